package app.converter;

import app.request.RequestConfig;

/** A converter that reads the response body as text. */
public interface TextConverter extends RequestConfig {
}
