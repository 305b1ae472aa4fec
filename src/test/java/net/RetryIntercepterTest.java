/*
 * Checks RetryIntercepter through a fresh ProxyServer for each test. Every request is built for
 * PUBLIC_BODY_URL, yet the recorded paths show that the tag picks the upload or the submit path.
 * The public host is tried first, and the private host is tried when the public one answers with a
 * non-2xx status or drops the connection.
 */
package net;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RetryIntercepterTest {

	private static final String PUBLIC = "api.feedback-service.example/app/api/";
	private static final String PRIVATE = "203.0.113.10:168/app/api/";

	private final OkHttpClient client = new OkHttpClient.Builder()
			.addInterceptor(new RetryIntercepter()).build();
	private ProxyServer server;

	@Before
	public void startServer() throws IOException {
		server = new ProxyServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private Response post(String tag) throws IOException {
		return client.newCall(new Request.Builder().url(RetryIntercepter.PUBLIC_BODY_URL)
				.tag(tag).post(RequestBody.create(MediaType.parse("text/plain"), "x"))
				.build()).execute();
	}

	@Test
	public void successOnPublicAddressIsTheAnswer() throws IOException {
		assertEquals(200, post(RetryIntercepter.TAG_UPLOAD_FILE).code());
		assertEquals(List.of(PUBLIC + "suggestionLogFile/upload x"), server.requests);
	}

	@Test
	public void nonSuccessOnPublicAddressRetriesPrivateAddress() throws IOException {
		server.codes.put("api.feedback-service.example", 503);
		// "answer 2" because the private host's answer is the second request the proxy counts.
		assertEquals("answer 2", post(RetryIntercepter.TAG_COMMIT_MESSAGE).body().string());
		// All pooled connections are idle, so the 503 response was closed before the retry.
		assertEquals("the first answer is closed", client.connectionPool().connectionCount(),
				client.connectionPool().idleConnectionCount());
		assertEquals(List.of(PUBLIC + "suggestionLog/submit x", PRIVATE + "suggestionLog/submit x"),
				server.requests);
	}

	@Test
	public void failureOnPublicAddressRetriesPrivateAddress() throws IOException {
		// Status 0 makes the proxy drop the connection, which OkHttp reports as an IOException.
		server.codes.put("api.feedback-service.example", 0);
		assertEquals(200, post(RetryIntercepter.TAG_UPLOAD_FILE).code());
		// Only the last request is checked, so the number of attempts on the dropped public host
		// is not pinned.
		assertEquals(PRIVATE + "suggestionLogFile/upload x",
				server.requests.get(server.requests.size() - 1));
	}

	@Test(expected = IOException.class)
	public void failureOnPrivateAddressReachesCaller() throws IOException {
		server.codes.put("api.feedback-service.example", 0);
		server.codes.put("203.0.113.10:168", 0);
		// With both hosts dropping, the retry's failure is thrown to the caller.
		post(RetryIntercepter.TAG_COMMIT_MESSAGE);
	}

}
