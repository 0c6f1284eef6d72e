package com.syvovik;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** The licence gate stays in force: without a licence, saving, filling and opening are refused. */
class EditorNotifierTest {

	@Test
	void refusesWithoutALicence() {
		assertFalse(EditorNotifier.isRegistered());
		assertThrows(IllegalStateException.class, EditorNotifier::notifySave);
		assertThrows(IllegalStateException.class, EditorNotifier::notifyEditors);
		assertThrows(IllegalStateException.class, EditorNotifier::notifyEditorOpened);
	}
}
