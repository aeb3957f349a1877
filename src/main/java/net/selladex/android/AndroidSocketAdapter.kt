/*
 * Adapts Android's SSLSockets API to SocketAdapter for ALPN. It reports whether a socket is
 * supported, writes the application protocol list into the socket's SSL parameters, and reads the
 * negotiated protocol back. isSupported requires AndroidPlatform support and SDK 29 or higher, and
 * configureTls must run before the handshake for the protocols to be offered.
 */
package net.selladex.android

import compat.Platform
import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import http.Protocol
import platform.AndroidPlatform
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(socket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        socket.applicationProtocol.takeUnless { it == null || it == "" }

    override fun isSupported(): Boolean =
        AndroidPlatform.isSupported && Build.VERSION.SDK_INT >= 29

    @SuppressLint("NewApi")
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            Platform.prepareSocket(sslSocket)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols =
                AndroidPlatform.protocolNames(protocols).toTypedArray()
            // The edited parameters are written back, because changing the fetched object alone
            // does not reconfigure the socket.
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // IllegalArgumentException from the platform calls is rethrown as IOException, so
            // callers handle a single failure type.
            throw IOException("Android internal error", iae)
        }
    }
}
