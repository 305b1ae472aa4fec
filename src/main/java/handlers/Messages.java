/*
 * Localized strings for the feedback dialog, filled by NLS from the handlers.messages bundle when
 * the class first loads.
 */
package handlers;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "handlers.messages";

	private Messages() {
	}

	public static String FeedbackHandler_0;
	public static String FeedbackHandler_1;
	public static String FeedbackHandler_2;
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
