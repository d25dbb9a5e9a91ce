/*
 * Converts a network response into a value of the requested type by handing it to the service
 * resolved from the response's call, and turns unexpected failures into a ConvertException that
 * carries the raw response.
 */
package app.convert;

import app.cloud2.ServiceResolverKt;

import com.zalveno.parse_compat.exception.ConvertException;
import com.zalveno.parse_compat.exception.MojiException;

import java.lang.reflect.Type;
import java.util.concurrent.CancellationException;

import network.ApiResponse;

public abstract class ResponseConverterKt {
    public static final Object convert(ApiResponse response, Type type) {
        try {
            try {
                // Cancellation and MojiException pass through unchanged so callers still see them
                // as such; any other throwable is wrapped with the raw response for context.
                return ServiceResolverKt.resolveService(response.getCall()).convert(type, response);
            } catch (CancellationException e) {
                throw e;
            } catch (MojiException e2) {
                throw e2;
            } catch (Throwable th) {
                throw new ConvertException(response.getRaw(), "An unexpected error occurred in the converter", th, null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it, as the Kotlin exceptions are unchecked there.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
