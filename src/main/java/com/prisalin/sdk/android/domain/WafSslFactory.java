/*
 * Wraps a default TLS socket factory and limits every socket it creates to TLS 1.1 and 1.2. The
 * internal factory comes from an SSLContext initialized with default managers. Each createSocket
 * overload delegates to it and then passes the result through enableSocket. Cipher-suite queries
 * are forwarded unchanged. ApiFactory installs this factory only on API 21 and below.
 */
package com.prisalin.sdk.android.domain;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class WafSslFactory extends SSLSocketFactory {

    /**
     * Protocol name for SSLContext.getInstance. The versions actually enabled come from the two
     * constants below.
     */
    private static final String TLS_ALGORITHM = "TLS";

    private static final String TLSV12 = "TLSv1.2";

    private static final String TLSV11 = "TLSv1.1";

    private SSLSocketFactory internalFactory;

    public WafSslFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance(TLS_ALGORITHM);
            // The nulls select the platform's default key managers, trust managers and secure
            // random.
            sslContext.init(null, null, null);
            // Stays null if either exception below is caught.
            internalFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String[] getDefaultCipherSuites() {
        return internalFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return internalFactory.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an existing socket, such as one already connected through a proxy, and then
     * narrows its protocols.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket newSocket = internalFactory.createSocket(socket, host, port, autoClose);
        return enableSocket(newSocket);
    }

    /**
     * Non-SSL sockets are returned untouched. SSL sockets get exactly TLS 1.1 and 1.2 enabled,
     * replacing whatever the factory enabled, so older protocols such as TLS 1.0 are turned off.
     */
    private Socket enableSocket(Socket socket) {
        String protocolVersions[] = new String[]{TLSV11, TLSV12};
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocolVersions);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = internalFactory.createSocket(host, port);
        return enableSocket(socket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket socket = internalFactory.createSocket(host, port, localHost, localPort);
        return enableSocket(socket);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = internalFactory.createSocket(host, port);
        return enableSocket(socket);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = internalFactory.createSocket(address, port, localAddress, localPort);
        return enableSocket(socket);
    }
}
