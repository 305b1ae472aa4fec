/*
 * Classifies the host as Windows or Linux, 32 or 64 bit, from DeviceUtil's numeric OS code and
 * bitness string; isWindows and isLinux compare against that result.
 */
package utils2;

public class OsTypeTool {
	
	public enum OsType {
		WIN_32("win_32"), WIN_64("win_64"), LINUX_32("linux_32"), LINUX_64(
				"linux_64");
		/**
		 * toString returns this lowercase tag, so WIN_64 prints as win_64.
		 */
		String metaData;

		OsType(String metaData) {
			this.metaData = metaData;
		}

		@Override
		public String toString() {
			return metaData;
		}
	}
	
	
	/**
	 * Returns null for any other code or bitness; bitness is matched ignoring case, and each call
	 * queries DeviceUtil afresh.
	 */
	public static OsType getOsDetail(){
		OsType current = null;
		// 1 stands for Windows, 2 for Linux
		int osType = DeviceUtil.getOS();
		String osBit = DeviceUtil.getOsBitness();
		if (osType == 1 && "32".equalsIgnoreCase(osBit)) {
			current = OsType.WIN_32;
		} else if (osType == 1 && "64".equalsIgnoreCase(osBit)) {
			current = OsType.WIN_64;
		} else if (osType == 2 && "32".equalsIgnoreCase(osBit)) {
			current = OsType.LINUX_32;
		} else if (osType == 2 && "64".equalsIgnoreCase(osBit)) {
			current = OsType.LINUX_64;
		} else {
			return null;
		}
		return current;
	}
	
	public static boolean isWindows(){
		if(getOsDetail() == OsType.WIN_32 || getOsDetail() == OsType.WIN_64 ){
			return true;
		}
		return false;
	}
	
	public static boolean isLinux(){
		if(getOsDetail() == OsType.LINUX_32 || getOsDetail() == OsType.LINUX_64 ){
			return true;
		}
		return false;
	}

}
