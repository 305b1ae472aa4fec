/*
 * Action delegate whose run opens a FeedbackDialog parented on the active workbench window's
 * shell, filled from three Messages strings; the other callbacks are empty, so the action keeps no
 * state.
 */
package handlers;

import feedback.FeedbackDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

public class FeedbackAction implements IWorkbenchWindowActionDelegate {

	public void run(IAction action) {
		openDialog();
	}

	public void selectionChanged(IAction action, ISelection selection) {

	}

	public void dispose() {

	}

	public void init(IWorkbenchWindow window) {
	}

	private void openDialog() {

		// Returns silently when there is no active window, since the dialog needs its shell as
		// parent.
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
