/*
 * Provides a TLS context whose trust manager checks server certificate chains against the
 * platform's default trust store and logs the subject and issuer of the server's certificate.
 * HttpClient gives OkHttp getSslContext().getSocketFactory() and getTrustManager(), so both must
 * come from the same instance. The layered and unconnected createSocket forms delegate to that
 * context's own factory.
 */
package app.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.login.LogUtil;

/**
 * 使用系统信任库校验服务器证书的SSLSocketFactory
 *
 */
public class TrustingSocketFactory extends SSLSocketFactory {

	private SSLContext sslContext = SSLContext.getInstance("TLS");
	private TrustManager trustManager = null;

	public TrustingSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException {
		super();
		trustManager = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				try {
					// A null KeyStore loads the platform's default CA store; a
					// CertificateException from any of its managers propagates and fails the
					// handshake.
					TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
					tmf.init((KeyStore) null);
					for (TrustManager trustManager : tmf.getTrustManagers())
						((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (KeyStoreException e) {
					e.printStackTrace();
				}
				// chain[0] is the server's own certificate, and it is only logged here.
				X509Certificate cert = chain[0];
				String subject = cert.getSubjectDN().getName();
				String issuer = cert.getIssuerDN().getName();
				LogUtil.Companion.debugWithTag("checkServerTrusted", "subject=" + subject + ", issuer=" + issuer);
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};

		// No key managers are given, so no client certificate is offered; a null SecureRandom
		// means the default source is used.
		sslContext.init(null, new TrustManager[] { (X509TrustManager) trustManager }, null);
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return new String[0];
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return new String[0];
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException {
		// Wraps an already connected socket in TLS for host and port; autoClose decides whether
		// closing the TLS socket also closes the underlying one.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
			throws IOException {
		return null;
	}

	@Override
	public Socket createSocket(InetAddress address, int port) throws IOException {
		return null;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
			throws IOException {
		return null;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return null;
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	public SSLContext getSslContext() {
		return sslContext;
	}

	public X509TrustManager getTrustManager() {
		return (X509TrustManager) trustManager;
	}

}
