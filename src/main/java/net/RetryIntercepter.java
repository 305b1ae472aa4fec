/*
 * OkHttp interceptor that routes requests by tag: uploads go to an attachment endpoint, commits to
 * a submit endpoint. Each is tried against its PUBLIC_ URL and, if that throws or returns a
 * non-2xx status, once more against its PRIVATE_ URL, keeping the caller's method, headers and
 * body.
 */
package net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import utils.LogUtil;

public class RetryIntercepter implements Interceptor {

	/**
	 * Request tags the caller attaches so intercept can pick the endpoint pair.
	 */
	public static final String TAG_UPLOAD_FILE = "TAG_UPLOAD_FILE";
	public static final String TAG_COMMIT_MESSAGE = "TAG_COMMIT_MESSAGE";

	public static final String PUBLIC_BODY_URL = "http://api.feedback-service.example/app/api/suggestionLog/submit";
	public static final String PUBLIC_ATTACHMENT_URL = "http://api.feedback-service.example/app/api/suggestionLogFile/upload";
	public static final String PRIVATE_BODY_URL = "http://203.0.113.10:168/app/api/suggestionLog/submit";
	public static final String PRIVATE_ATTACHMENT_URL = "http://203.0.113.10:168/app/api/suggestionLogFile/upload";

	public Response intercept(Chain chain) throws IOException {
		Response result = null;
		// A tag that is not a String throws ClassCastException at this cast.
		String tag = (String) chain.request().tag();
		if (TAG_UPLOAD_FILE.equals(tag)) {
			result = proceedUploadFile(chain, chain.request());
		} else if (TAG_COMMIT_MESSAGE.equals(tag)) {
			result = proceedCommitMessage(chain, chain.request());
		}
		return result;
	}

	private Response proceedUploadFile(Chain chain, Request request)
			throws IOException {
		Request firstRequest = request.newBuilder().url(PUBLIC_ATTACHMENT_URL)
				.build();
		LogUtil.d("request:" + firstRequest.toString());
		Response response = null;
		// An IOException from the first attempt is only logged, leaving response null so the
		// fallback runs.
		try {
			response = chain.proceed(firstRequest);
		} catch (IOException e) {
			LogUtil.d("first request fail: " + e.getMessage());
		}

		if ((response == null) || !response.isSuccessful()) {
			LogUtil.d("retry another Url");
			// The failed response is closed before proceeding again, since OkHttp rejects a second
			// proceed while the earlier body is still open.
			if (response != null) {
				response.close();
			}
			Request secondRequest = request.newBuilder()
					.url(PRIVATE_ATTACHMENT_URL).build();
			LogUtil.d("request:" + secondRequest.toString());
			// Errors from this second attempt propagate to the caller.
			response = chain.proceed(secondRequest);
		}
		return response;
	}

	private Response proceedCommitMessage(Chain chain, Request request)
			throws IOException {
		Request firstRequest = request.newBuilder().url(PUBLIC_BODY_URL)
				.build();
		LogUtil.d("request:" + firstRequest.toString());
		Response response = null;

		try {
			response = chain.proceed(firstRequest);
		} catch (IOException e) {
			LogUtil.d("first request fail: " + e.getMessage());
		}

		// Same fallback as proceedUploadFile, with the body URLs.
		if ((response == null) || !response.isSuccessful()) {
			LogUtil.d("retry another Url");
			if (response != null) {
				response.close();
			}
			Request secondRequest = request.newBuilder().url(PRIVATE_BODY_URL)
					.build();
			LogUtil.d("request:" + secondRequest.toString());
			response = chain.proceed(secondRequest);
		}
		return response;
	}

}
