/*
 * Proxy selector that sends connections direct, exposed through one shared INSTANCE; non-null URIs
 * get NO_PROXY and reported connection failures are ignored.
 */
package app.net;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    private NoProxySelector() {
    }

    @Override
    public List<Proxy> select(URI uri) {
        // A list holding only NO_PROXY tells the caller to connect directly without any proxy.
        if (uri != null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }
}
