package com.syvovik;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.syvovik.core.gui.BusyReportFiller;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The licence gate stays in force: without a licence, saving, filling and opening are refused. */
class EditorNotifierTest {

	/** The gate's refusal dialog would block on a display another test left open on this thread. */
	@BeforeEach
	void closeLeftDisplay() {
		if (Display.getCurrent() != null) {
			Display.getCurrent().dispose();
		}
	}

	@Test
	void refusesWithoutALicence() {
		// This passes only when no licence is installed in the test environment.
		assertFalse(EditorNotifier.isRegistered());
		assertThrows(IllegalStateException.class, EditorNotifier::notifySave);
		assertThrows(IllegalStateException.class, EditorNotifier::notifyEditors);
		assertThrows(IllegalStateException.class, EditorNotifier::notifyEditorOpened);
	}

	/** A refused fill (Preview) tells the user, fills nothing and gives no print, so the editor goes back to Design. */
	@Test
	void refusedFillGivesNoPrint() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			shell.open();
			// This is queued before the fill. The refusal dialog's event loop runs it and closes
			// the active shell, the dialog, so the test does not block.
			Display.getDefault().asyncExec(() -> Display.getDefault().getActiveShell().close());
			// Null arguments suffice, because the refusal comes before any of them is used.
			assertNull(new BusyReportFiller().fillReport(null, null, null));
		} finally {
			// Disposed even when the assertion fails, so later tests on this thread find no shell
			// left open.
			shell.dispose();
		}
	}
}
