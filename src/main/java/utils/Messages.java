/*
 * Six localized strings keyed by their field names, filled by NLS from the utils.messages bundle
 * when the class first loads.
 */
package utils;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "utils.messages";

	private Messages() {
	}

	public static String MessageDialogUtil_0;
	public static String MessageDialogUtil_1;
	public static String MessageDialogUtil_2;
	public static String MessageDialogUtil_3;
	public static String MessageDialogUtil_4;
	public static String MessageDialogUtil_5;
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
