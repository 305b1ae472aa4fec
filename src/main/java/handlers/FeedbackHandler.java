/*
 * Command-handler counterpart of FeedbackAction: execute opens the same FeedbackDialog with the
 * same three Messages strings and returns null, as a handler with no result to report.
 */
package handlers;

import feedback.FeedbackDialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

public class FeedbackHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		openDialog();
		return null;
	}

	private void openDialog() {

		// Skipped when no active window exists to supply a parent shell.
		if (PlatformUI.getWorkbench() == null
				|| PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null) {
			return;
		}

		FeedbackDialog dialog = new FeedbackDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(),
				Messages.FeedbackHandler_0, Messages.FeedbackHandler_1,
				Messages.FeedbackHandler_2);
		dialog.open();

	}

}
