/*
 * Relative file and folder names for update, component and upgrade-tool data, joined with the
 * platform separator; callers prefix them with a base, as LocalTool does with
 * PathUtil.getInstallPath().
 */
package utils;

import java.io.File;

public class LocationConstant {

	/**
	 * Fields are static but not final; the derived paths are built once at class load and do not
	 * follow later reassignment of the folder fields.
	 */
	public static String COMPONENT_FOLDER = "update";
	public static String COMPONENT_DEPENDENCY_FILE = "COMPONENTS_INFO";
	public static String COMPONENT_DEPENDENCY_FILE_PATH = COMPONENT_FOLDER
			+ File.separator + COMPONENT_DEPENDENCY_FILE;

	public static String COMPONENT_IGNORE_FILE = "COMPONENTS_IGNORE";
	public static String COMPONENT_IGNORE_FILE_PATH = COMPONENT_FOLDER
			+ File.separator + COMPONENT_IGNORE_FILE;

	public static String UPDATE_FOLDER = "update";
	public static String UPDATE_FILE_VERSION_PATH = UPDATE_FOLDER
			+ File.separator + "MOUNRIVER_VERSION";
	public static String UPDATE_FILE_IGNORE_PATH = UPDATE_FOLDER
			+ File.separator + "MOUNRIVER_IGNORE";
	public static String UPDATE_FILE_DAILY_PATH = UPDATE_FOLDER
			+ File.separator + "DAILY_CHECK";

	public static String UPGRADE_TOOL_FOLDER = "ExTool";
	public static String UPGRADE_TOOL_CONFIG_FILE = "update.ini";
	public static String UPGRADE_TOOL_EN = "ExecuteUpdate_En.exe";
	public static String UPGRADE_TOOL_CN = "ExecuteUpdate.exe";
	
	public static String OFFLINE_CONTENT_FILE = "fileList.txt";

}
