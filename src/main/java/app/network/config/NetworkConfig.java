/*
 * A RequestConfig that hands every conversion to the TextConverter it was built with. DEFAULT uses
 * the JSON NetworkConverter.
 */
package app.network.config;

import java.io.IOException;
import java.lang.reflect.Type;

import app.converter.TextConverter;
import app.request.RequestConfig;
import network.ApiResponse;

/** The shared request config: converts every response with its converter. */
public final class NetworkConfig implements RequestConfig {
    public static final NetworkConfig DEFAULT = new NetworkConfig(new NetworkConverter());

    private final TextConverter converter;

    public NetworkConfig(TextConverter converter) {
        this.converter = converter;
    }

    @Override
    public Object convert(Type type, ApiResponse response) throws IOException {
        // Exceptions from the converter, including those for non-2xx statuses, reach the caller
        // unchanged.
        return converter.convert(type, response);
    }
}
