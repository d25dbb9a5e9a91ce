/*
 * Wraps a Bouncy Castle JSSE socket for the SocketAdapter interface, setting ALPN names through
 * BCSSLParameters and reading the negotiated protocol from BCSSLSocket. Availability is taken from
 * BouncyCastleSupport, but isSupported returns false for every socket, in both the adapter and its
 * companion factory, so configure leaves sockets unchanged. The factory builds a new adapter for
 * each socket it is asked to create.
 */
package app.tls

import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket
import app.platform.BouncyCastleSupport
import app.platform.ProtocolListConverter
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return false
    }

    override fun isAvailable(): Boolean {
        return BouncyCastleSupport.isAvailable()
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast requires a BCSSLSocket, and any other socket type throws ClassCastException; an
        // empty protocol is mapped to null.
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun configure(sslSocket: SSLSocket, hostname: String?, protocols: List<@JvmSuppressWildcards Protocol>) {
        if (isSupported(sslSocket)) {
            val bcSocket: BCSSLSocket = sslSocket as BCSSLSocket
            // The parameters are read from the socket, given the ALPN names and then set back on
            // it with setParameters.
            val parameters: BCSSLParameters = bcSocket.parameters

            val names = ProtocolListConverter.alpnProtocolNames(protocols).toTypedArray()
            parameters.applicationProtocols = names

            bcSocket.setParameters(parameters)
        }
    }

    companion object {

        val adapterFactory: SocketAdapterFactory.Factory
            get() = ADAPTER_FACTORY

        private val ADAPTER_FACTORY: SocketAdapterFactory.Factory = object : SocketAdapterFactory.Factory {
            // Availability is queried, but no socket is ever claimed
            override fun isSupported(sslSocket: SSLSocket): Boolean {
                BouncyCastleSupport.isAvailable()
                return false
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }
}
