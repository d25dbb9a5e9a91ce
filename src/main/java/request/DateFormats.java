package request;

import app.cloud.CloudApi;

/** Asks to bind a sign-in by its authName alone (apps other than Kaiwa). */
public final class DateFormats extends CloudApi {
    public DateFormats() {
        super("account/auth-request");
    }
}
