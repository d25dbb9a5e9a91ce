/*
 * Adapts Android's platform TLS to the SocketAdapter interface. It claims the sockets that
 * SSLSockets reports as supported, enables session tickets and sets ALPN protocol names when
 * configuring, and reads back the negotiated protocol. buildIfSupported returns an instance only
 * when ALPN is supported and the API level is at least 29.
 */
package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import app.platform.ProtocolListConverter
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return Companion.isAvailable()
    }

    /**
     * An empty protocol string is mapped to null, so callers get a single value meaning nothing
     * was negotiated.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun configure(sslSocket: SSLSocket, hostname: String?, protocols: List<@JvmSuppressWildcards Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.getSSLParameters()
            val names = ProtocolListConverter.alpnProtocolNames(protocols).toTypedArray()
            sslParameters.applicationProtocols = names
            sslSocket.setSSLParameters(sslParameters)
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }

    }

    companion object {

        fun buildIfSupported(): SocketAdapter? {
            return if (isAvailable()) AndroidSocketAdapter() else null
        }

        fun isAvailable(): Boolean {
            return ProtocolListConverter.isAlpnSupported() &&
                    Build.VERSION.SDK_INT >= 29
        }
    }
}
