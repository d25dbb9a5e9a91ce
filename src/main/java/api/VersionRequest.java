package api;

import app.cloud.CloudApi;

/** Version details of an app: GET with appId and os. */
public final class VersionRequest extends CloudApi {
    public VersionRequest() {
        super("versions");
    }
}
