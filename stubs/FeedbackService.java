// Stand-in for the feedback service, reached as the HTTP proxy: java stubs/FeedbackService.java PORT
// [FOLDER [FAIL_HOST]]. Stores uploads and feedback (feedback.jsonl) in FOLDER; FAIL_HOST gets 503.
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.nio.file.StandardOpenOption.APPEND;
import static java.nio.file.StandardOpenOption.CREATE;

public class FeedbackService {

	public static void main(String[] args) throws IOException {
		Path folder = Files.createDirectories(Paths.get(args.length > 1 ? args[1] : "feedback-data"));
		String failHost = args.length > 2 ? args[2] : "";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String host = exchange.getRequestHeaders().getFirst("Host");
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			int code = 200;
			String answer;
			if (host.equals(failHost)) {
				code = 503;
				answer = "failing " + host;
			} else if (path.endsWith("/suggestionLogFile/upload")) {
				answer = storeUpload(folder, exchange.getRequestHeaders().getFirst("Content-Type"), body);
			} else if (path.endsWith("/suggestionLog/submit")) {
				String json = new String(body, UTF_8);
				Files.writeString(folder.resolve("feedback.jsonl"), json + "\n", CREATE, APPEND);
				answer = "stored " + json;
			} else {
				code = 404;
				answer = "no such path";
			}
			System.out.println(host + path + " -> " + code + " " + answer);
			byte[] out = answer.getBytes(UTF_8);
			exchange.sendResponseHeaders(code, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
	}

	private static String storeUpload(Path folder, String contentType, byte[] body) throws IOException {
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
		String text = new String(body, ISO_8859_1);
		int nameStart = text.indexOf("filename=\"") + 10;
		String name = Paths.get(text.substring(nameStart, text.indexOf('"', nameStart))).getFileName().toString();
		int start = text.indexOf("\r\n\r\n", nameStart) + 4;
		String stored = System.currentTimeMillis() + "-" + name;
		Files.write(folder.resolve(stored), text.substring(start, text.indexOf("\r\n--" + boundary, start)).getBytes(ISO_8859_1));
		return stored;
	}

}
