package net;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The JVM's HTTP proxy in tests: records "host path body" and answers "answer N" (N counts requests)
 * with the host's status in codes (200 by default; 0 drops the connection).
 */
public class ProxyServer {

	public final List<String> requests = new CopyOnWriteArrayList<>();
	public final Map<String, Integer> codes = new ConcurrentHashMap<>();
	private final HttpServer server;

	public ProxyServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String host = exchange.getRequestHeaders().getFirst("Host");
			requests.add(host + exchange.getRequestURI().getPath() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), UTF_8));
			int code = codes.getOrDefault(host, 200);
			if (code != 0) {
				byte[] answer = ("answer " + requests.size()).getBytes(UTF_8);
				exchange.sendResponseHeaders(code, answer.length);
				exchange.getResponseBody().write(answer);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
	}

}
