package app.request;

import java.io.IOException;
import java.lang.reflect.Type;

import network.ApiResponse;

/** Turns a response into an object of the requested type; a request may carry its own as a tag. */
public interface RequestConfig {
    Object convert(Type type, ApiResponse response) throws IOException;
}
