package com.syvovik;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.eclipse.swt.widgets.Display;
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
		assertFalse(EditorNotifier.isRegistered());
		assertThrows(IllegalStateException.class, EditorNotifier::notifySave);
		assertThrows(IllegalStateException.class, EditorNotifier::notifyEditors);
		assertThrows(IllegalStateException.class, EditorNotifier::notifyEditorOpened);
	}
}
