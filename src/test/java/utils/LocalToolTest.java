/*
 * Checks LocalTool's system description, its JSON file reading and writing, and that every message
 * field found a text.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import entity.VersionBean;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

import utils2.OsTypeTool;

public class LocalToolTest {

	@Test
	public void describesThisLinuxMachine() {
		// Expects a 64-bit Linux host, described as "Linux", os.version and "64bit".
		assertEquals("Linux " + System.getProperty("os.version") + " 64bit", LocalTool.getOS());
		assertEquals(OsTypeTool.OsType.LINUX_64, OsTypeTool.getOsDetail());
		assertTrue(OsTypeTool.isLinux());
	}

	@Test
	public void writesAndReadsJsonOfExistingFilesOnly() throws Exception {
		File file = File.createTempFile("version", ".json");
		VersionBean bean = new VersionBean();
		bean.setVersion("1.2.3");
		LocalTool.writeJsonObject(file, bean);
		assertEquals("1.2.3", LocalTool.readJsonObject(file, VersionBean.class).getVersion());
		file.delete();
		// The file was deleted, so writeJsonObject creates nothing and readJsonObject then gives
		// null.
		LocalTool.writeJsonObject(file, bean);
		assertFalse(file.exists());
		assertNull(LocalTool.readJsonObject(file, VersionBean.class));
	}

	@Test
	public void loadsEveryMessage() throws Exception {
		for (Class<?> messages : new Class<?>[] { handlers.Messages.class, Messages.class }) {
			for (Field field : messages.getFields()) {
				String value = (String) field.get(null);
				// NLS gives a field with no matching key a text starting "NLS missing message", so
				// this finds keys missing from the properties files.
				assertFalse(field.getName(), value.startsWith("NLS missing message"));
			}
		}
	}

}
