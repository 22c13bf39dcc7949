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

/**
 * Wraps the default TLS socket factory and limits every SSL socket it creates to TLSv1.1 and
 * TLSv1.2.
 */
public class WafSslFactory extends SSLSocketFactory {

    private static final String TLS_ALGORITHM = "TLS";

    private static final String TLSV12 = "TLSv1.2";

    private static final String TLSV11 = "TLSv1.1";

    private SSLSocketFactory internalFactory;

    public WafSslFactory() {
        try {
            // Passing null key managers, trust managers and random source selects the platform
            // defaults for each.
            SSLContext sslContext = SSLContext.getInstance(TLS_ALGORITHM);
            sslContext.init(null, null, null);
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

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // Layers TLS over an already connected socket, as happens with proxy tunnels, so this
        // socket needs the same protocol limit.
        Socket newSocket = internalFactory.createSocket(socket, s, i, b);
        return enableSocket(newSocket);
    }

    /**
     * Replaces the enabled protocol list rather than adding to it. Sockets that are not SSLSocket
     * pass through unchanged. Every createSocket overload must route through here.
     */
    private Socket enableSocket(Socket socket) {
        String protocolVersions[] = new String[]{TLSV11, TLSV12};
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocolVersions);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException, UnknownHostException {
        Socket socket = internalFactory.createSocket(s, i);
        return enableSocket(socket);
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException, UnknownHostException {
        Socket socket = internalFactory.createSocket(s, i, inetAddress, i1);
        return enableSocket(socket);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket socket = internalFactory.createSocket(inetAddress, i);
        return enableSocket(socket);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        Socket socket = internalFactory.createSocket(inetAddress, i, inetAddress1, i1);
        return enableSocket(socket);
    }
}
