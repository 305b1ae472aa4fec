/*
 * Console debug logger prefixing each line with the time as hours:minutes:seconds:milliseconds and
 * a full-width colon.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

	private static SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());

	/**
	 * Synchronized because the shared SimpleDateFormat is not thread-safe.
	 */
	public static synchronized String getCurrentTime() {
		Date now = new Date();
		return format.format(now);
	}

	public static void d(String content) {
		System.out.println(getCurrentTime() + "：" + content);
	}

}
