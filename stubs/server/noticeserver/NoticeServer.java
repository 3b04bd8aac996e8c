/*
 * Stand-in for the notice server (notice-server.example), which can't be had here: a small HTTPS
 * server that serves the files of one folder on 127.0.0.1:443, with the certificate for
 * notice-server.example in stubs/notice-server.p12. stubs/hosts points the name at this machine
 * and stubs/truststore.p12 trusts the certificate (see the surefire argLine in pom.xml).
 */
package noticeserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NoticeServer {
	private final HttpsServer server;

	/** Starts serving the files under root; stop() ends it. */
	public NoticeServer(File root) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(System.getProperty("stubs.dir", "stubs"), "notice-server.p12"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		final Path base = root.toPath().toAbsolutePath().normalize();
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> {
			Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(base) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
