/*
 * Drives FeedbackDialog against a ProxyServer that is the JVM's HTTP proxy, with the platform
 * started so LocalTool can find a version file. open clears the recorded requests and status
 * codes, so each test sees only its own traffic. The message boxes that okPressed opens run their
 * own event loop, so pressOk first sets a timer that closes and counts them. messages is an
 * instance field, and JUnit makes a new instance for each test.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.ProxyServer;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.BeforeClass;
import org.junit.Test;

import utils.LocalTool;
import utils.LocationConstant;

public class FeedbackDialogTest {

	private static ProxyServer server;
	private int messages;

	// The platform, started as the workbench would, on an install folder with a version file.
	@BeforeClass
	public static void startPlatform() throws Exception {
		File install = Files.createTempDirectory("install").toFile();
		File version = new File(install, LocationConstant.UPDATE_FILE_VERSION_PATH);
		version.getParentFile().mkdir();
		Files.writeString(version.toPath(), "{\"version\":\"1.2.3\"}");
		// Set before startup so the platform takes the temporary folder, with its version 1.2.3,
		// as its install area.
		System.setProperty("osgi.install.area", install.getPath());
		InternalPlatform.getDefault().start(EclipseStarter.startup(new String[0], null));
		// Sets http.proxyHost and http.proxyPort, so the dialog's requests reach this server
		// whatever their URL.
		server = new ProxyServer();
	}

	private FeedbackDialog open() {
		server.requests.clear();
		server.codes.clear();
		FeedbackDialog dialog = new FeedbackDialog(new Shell(Display.getDefault()), "", "", "");
		// Without blocking, open returns at once and the test can call okPressed itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private void pressOk(FeedbackDialog dialog) {
		// Runs 300 ms later inside the modal loop of a message box and closes every MessageDialog
		// then open.
		Display.getDefault().timerExec(300, () -> {
			for (Shell shell : Display.getDefault().getShells()) {
				if (shell.getData() instanceof MessageDialog) {
					messages++;
					((MessageDialog) shell.getData()).close();
				}
			}
		});
		dialog.okPressed();
	}

	@Test
	public void sendsTheFileThenTheFeedback() throws Exception {
		File file = File.createTempFile("trace", ".log");
		Files.writeString(file.toPath(), "stack trace");
		FeedbackDialog dialog = open();
		dialog.feedbackText.setText("The build hangs");
		dialog.fileText.setText(file.getPath());
		pressOk(dialog);
		// A null shell means the dialog closed, which happens only after both posts succeed.
		assertNull(dialog.getShell());
		assertEquals(1, messages);
		String upload = server.requests.get(0), feedback = server.requests.get(1);
		assertTrue(upload, upload.contains("suggestionLogFile/upload") && upload.contains(file.getName())
				&& upload.contains("stack trace"));
		// "answer 1" is the proxy's answer to the upload, carried in the feedback's file field.
		assertTrue(feedback, feedback.contains("suggestionLog/submit") && feedback.contains("The build hangs")
				&& feedback.contains(LocalTool.getOS()) && feedback.contains("1.2.3") && feedback.contains("answer 1"));
	}

	@Test
	public void keepsTheDialogOnEmptyTextAndFailedSend() throws Exception {
		FeedbackDialog dialog = open();
		// The text is empty, so only the warning box appears and no request is made.
		pressOk(dialog);
		assertEquals(0, server.requests.size());
		dialog.feedbackText.setText("Lost");
		server.codes.put("api.feedback-service.example", 503);
		// Both the public and the private host fail, so send throws and the error box is shown.
		server.codes.put("203.0.113.10:168", 503);
		pressOk(dialog);
		assertEquals(2, messages);
		// One attempt on each host: the public one and its retry on the private one.
		assertEquals(2, server.requests.size());
		assertEquals("Lost", dialog.feedbackText.getText());
		assertNotNull(dialog.getShell());
	}

}
