package network;

import okhttp3.Request;
import okhttp3.Response;

/** A received HTTP response, handed to the converters together with the request it answers. */
public final class ApiResponse {
    private final Response raw;

    public ApiResponse(Response raw) {
        this.raw = raw;
    }

    public Request getCall() {
        return raw.request();
    }

    public Response getRaw() {
        return raw;
    }
}
