/*
 * An OkHttp interceptor that wraps network exceptions thrown while a request proceeds. Each one
 * becomes the matching Moji exception, carrying the request, the original message and the original
 * cause.
 */
package app.network.callback;

import com.zalveno.parse_compat.exception.MojiConnectException;
import com.zalveno.parse_compat.exception.MojiException;
import com.zalveno.parse_compat.exception.MojiInterruptedIOException;
import com.zalveno.parse_compat.exception.MojiSocketTimeoutException;
import com.zalveno.parse_compat.exception.MojiUnknownHostException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Turns a failure to get any response into the matching MojiException. */
public final class RequestHandler implements Interceptor {
    /**
     * The interceptor has no fields, so one shared instance can be added to any client.
     */
    public static final RequestHandler INSTANCE = new RequestHandler();

    private RequestHandler() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The catches are tried in order. SocketTimeoutException extends InterruptedIOException,
        // so it must be listed before it, or timeouts would be reported as interrupted IO. Any
        // other IOException passes through unwrapped.
        try {
            return chain.proceed(request);
        } catch (MojiException e) {
            // Exceptions that are already Moji exceptions are rethrown as they are, so they are
            // not wrapped a second time.
            throw e;
        } catch (UnknownHostException e) {
            throw new MojiUnknownHostException(request, e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            throw new MojiSocketTimeoutException(request, e.getMessage(), e);
        } catch (ConnectException e) {
            throw new MojiConnectException(request, e.getMessage(), e);
        } catch (InterruptedIOException e) {
            throw new MojiInterruptedIOException(request, e.getMessage(), e);
        }
    }
}
