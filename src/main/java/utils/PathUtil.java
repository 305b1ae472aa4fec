/*
 * Returns the Eclipse install location as an absolute path with a trailing separator.
 */
package utils;

import java.io.File;

import org.eclipse.core.runtime.Platform;

public class PathUtil {
	
	public static String getInstallPath() {
		return new File(Platform.getInstallLocation().getURL().getFile())
				.getAbsolutePath()
				+ File.separator;
	}
	
}
