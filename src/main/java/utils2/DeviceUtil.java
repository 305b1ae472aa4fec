package utils2;

/**
 * Describes the running system from the JVM's os.name, os.version and os.arch.
 */
public class DeviceUtil {

	public static boolean isWindows() {
		return getOsName().toLowerCase().startsWith("windows");
	}

	public static boolean isMAC() {
		return getOsName().toLowerCase().startsWith("mac");
	}

	public static boolean isLinux() {
		return getOsName().toLowerCase().startsWith("linux");
	}

	/**
	 * 1 stands for Windows, 2 for Linux and 0 for any other system.
	 */
	public static int getOS() {
		if (isWindows()) {
			return 1;
		}
		return isLinux() ? 2 : 0;
	}

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	public static String getOsVersion() {
		return System.getProperty("os.version");
	}

	/**
	 * "64" for a 64-bit JVM (amd64, x86_64, aarch64 and the like), else "32".
	 */
	public static String getOsBitness() {
		return System.getProperty("os.arch").contains("64") ? "64" : "32";
	}

}
