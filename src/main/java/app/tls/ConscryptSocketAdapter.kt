/*
 * Drives Conscrypt sockets through the SocketAdapter interface using Conscrypt's static helpers.
 * configure turns on session tickets and sets the ALPN names, and getSelectedProtocol reads back
 * the negotiated one. Each call first checks Conscrypt.isConscrypt, so other sockets are left
 * alone and yield null. The companion factory claims a socket only when Conscrypt support is
 * available and the socket is a Conscrypt one, then builds a new adapter.
 */
package app.tls

import org.conscrypt.Conscrypt
import app.platform.ConscryptSupport
import app.platform.ProtocolListConverter
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return ConscryptSupport.isAvailable()
    }

    /**
     * Conscrypt's value is returned as it is, with no mapping of an empty string to null.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return when {
            isSupported(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
            else -> null
        }
    }

    override fun configure(sslSocket: SSLSocket, hostname: String?, protocols: List<@JvmSuppressWildcards Protocol>) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val names = ProtocolListConverter.alpnProtocolNames(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, names)
        }
    }

    companion object {

        val adapterFactory: SocketAdapterFactory.Factory
            get() = ADAPTER_FACTORY

        private val ADAPTER_FACTORY: SocketAdapterFactory.Factory = object : SocketAdapterFactory.Factory {
            override fun isSupported(sslSocket: SSLSocket): Boolean {
                return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
