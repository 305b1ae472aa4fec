/*
 * Collects feedback text and an optional file path in a dialog and posts them when OK is pressed.
 * A non-empty path is uploaded first as a multipart form, and the answer body to that upload
 * becomes the "file" field of the JSON feedback, next to content, os and version. A non-2xx answer
 * or an I/O failure in either request leaves the dialog open with an error box. Only a full
 * success shows the information box and closes the dialog.
 */
package feedback;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;

import net.RetryIntercepter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import utils.LocalTool;
import utils.Messages;

/**
 * Lets the user write feedback and attach a file, and sends both to the feedback service through
 * RetryIntercepter: the file first, then the feedback with the system description and the IDE's
 * version.
 */
public class FeedbackDialog extends TitleAreaDialog {

	private final String windowTitle;
	private final String title;
	private final String message;
	/**
	 * Package-private, so the test can fill them directly; both are null until createDialogArea
	 * has run.
	 */
	Text feedbackText;
	Text fileText;

	public FeedbackDialog(Shell parentShell, String windowTitle, String title,
			String message) {
		super(parentShell);
		this.windowTitle = windowTitle;
		this.title = title;
		this.message = message;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(windowTitle);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(message);
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Three columns hold the label, the path field and the Browse button in one row; the
		// feedback text spans all three above them.
		container.setLayout(new GridLayout(3, false));

		feedbackText = new Text(container, SWT.MULTI | SWT.BORDER | SWT.WRAP
				| SWT.V_SCROLL);
		GridData textData = new GridData(GridData.FILL_BOTH);
		textData.horizontalSpan = 3;
		textData.heightHint = 150;
		feedbackText.setLayoutData(textData);

		new Label(container, SWT.NONE).setText(Messages.MessageDialogUtil_4);
		fileText = new Text(container, SWT.BORDER);
		fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button browse = new Button(container, SWT.PUSH);
		browse.setText(Messages.MessageDialogUtil_5);
		browse.addListener(SWT.Selection, event -> {
			String path = new FileDialog(getShell(), SWT.OPEN).open();
			// FileDialog.open gives null on cancel, so a cancelled browse keeps the path already
			// typed.
			if (path != null) {
				fileText.setText(path);
			}
		});
		return area;
	}

	@Override
	protected void okPressed() {
		// Trimmed, so text of only spaces counts as empty: a warning box is shown, nothing is sent
		// and the dialog stays open.
		String text = feedbackText.getText().trim();
		if (text.isEmpty()) {
			MessageDialog.openWarning(getShell(), Messages.MessageDialogUtil_0,
					Messages.MessageDialogUtil_1);
			return;
		}
		try {
			// An empty path after trimming skips the upload and sends only the feedback.
			send(text, fileText.getText().trim());
		} catch (IOException e) {
			MessageDialog.openError(getShell(), Messages.MessageDialogUtil_0,
					NLS.bind(Messages.MessageDialogUtil_3, e.getMessage()));
			// Returning without super.okPressed keeps the dialog and its text, so the user can
			// send again.
			return;
		}
		MessageDialog.openInformation(getShell(), Messages.MessageDialogUtil_0,
				Messages.MessageDialogUtil_2);
		super.okPressed();
	}

	private void send(String text, String path) throws IOException {
		// Built anew for each send, so no connection pool outlives the dialog.
		OkHttpClient client = new OkHttpClient.Builder().addInterceptor(
				new RetryIntercepter()).build();
		JSONObject feedback = new JSONObject();
		feedback.put("content", text);
		feedback.put("os", LocalTool.getOS());
		feedback.put("version", LocalTool.getMRSVersion());
		if (!path.isEmpty()) {
			File file = new File(path);
			RequestBody upload = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addFormDataPart("file", file.getName(), RequestBody.create(
							MediaType.parse("application/octet-stream"), file))
					.build();
			// If the upload fails, post throws here and the feedback itself is never posted.
			feedback.put("file", post(client, RetryIntercepter.PUBLIC_ATTACHMENT_URL,
					RetryIntercepter.TAG_UPLOAD_FILE, upload));
		}
		post(client, RetryIntercepter.PUBLIC_BODY_URL,
				RetryIntercepter.TAG_COMMIT_MESSAGE, RequestBody.create(
						MediaType.parse("application/json; charset=utf-8"),
						feedback.toJSONString()));
	}

	/**
	 * Answers the body of a 2xx answer; any other answer is an IOException.
	 */
	private static String post(OkHttpClient client, String url, String tag,
			RequestBody body) throws IOException {
		Request request = new Request.Builder().url(url).tag(tag).post(body)
				.build();
		// try-with-resources closes the response on both the error and the success path.
		try (Response response = client.newCall(request).execute()) {
			if (!response.isSuccessful()) {
				// The message reads like "503 Service Unavailable" and is bound into the error box
				// text.
				throw new IOException(response.code() + " " + response.message());
			}
			return response.body().string();
		}
	}

}
