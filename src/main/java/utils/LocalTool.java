/*
 * Static helpers: fastjson streaming read and write of one object per file, the version string
 * from the version file under the install path, and an OS description built from DeviceUtil.
 */
package utils;

import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.JSONWriter;

import entity.VersionBean;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LocalTool {

	public static void main(String[] args) {
		System.out.println(getOS());
	}

	/**
	 * Resolves the install path plus UPDATE_FILE_VERSION_PATH; returns null when the file is
	 * absent, unparsable or holds no object, so callers must handle null.
	 */
	public static String getMRSVersion() {
		File versionFile = new File(PathUtil.getInstallPath()
				+ LocationConstant.UPDATE_FILE_VERSION_PATH);
		if (versionFile == null || !versionFile.exists()) {
			return null;
		}
		try {
			VersionBean vBean = LocalTool.readJsonObject(versionFile,
					VersionBean.class);
			if(vBean == null){
				return null;
			}
			return vBean.getVersion();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Replaces the file's contents with the object's JSON, but does nothing when the file does not
	 * already exist.
	 */
	public static <T> void writeJsonObject(File file, T object)
			throws IOException {
		if (file == null || !file.exists()) {
			return;
		}
		try (FileWriter fWriter = new FileWriter(file);
				JSONWriter writer = new JSONWriter(fWriter)) {
			writer.writeValue(object);
		}
	}

	/**
	 * Returns null for a missing file; read and parse errors propagate.
	 */
	public static <T> T readJsonObject(File file, Class<T> clazz)
			throws Exception {
		if (file == null || !file.exists()) {
			return null;
		}
		try (FileReader fReader = new FileReader(file);
				JSONReader reader = new JSONReader(fReader)) {
			return reader.readObject(clazz);
		}
	}

	private static int getOs() {
		return utils2.DeviceUtil.getOS();
	}

	/**
	 * Windows yields name, space, bitness and "bit"; Mac and Linux insert the version before the
	 * bitness; any other system gets "Name: ... Version: ..." with no bitness.
	 */
	public static String getOS() {
		String result;

		if (utils2.DeviceUtil.isWindows()) {// windows
			result = utils2.DeviceUtil.getOsName() + " "
					+ utils2.DeviceUtil.getOsBitness() + "bit";
		} else if (utils2.DeviceUtil.isMAC() || utils2.DeviceUtil.isLinux()) {
			result = utils2.DeviceUtil.getOsName() + " "
					+ utils2.DeviceUtil.getOsVersion() + " "
					+ utils2.DeviceUtil.getOsBitness() + "bit";
		} else {
			result = "Name: " + utils2.DeviceUtil.getOsName() + " "
					+ "Version: " + utils2.DeviceUtil.getOsVersion();
		}

		return result;
	}
}
