package com.syvovik.core.shared.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The format pattern dialog on a real Shell, under a default locale without a country (LANG=C.UTF-8). */
class FormatPatternDialogTest {

	/** Picks the first sample of each list of the control (date and time has two). */
	private static void chooseFirst(final Control control) {
		if (control instanceof List) {
			choose((List) control, 0);
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				chooseFirst(child);
			}
		}
	}

	private static void choose(final List list, final int index) {
		list.select(index);
		// select() raises no Selection event, so one is sent by hand for the dialog's listener to
		// run.
		list.notifyListeners(SWT.Selection, new Event());
	}

	/** Each category (number, date, time, date and time, currency, percent) is named, shown and gives a pattern. */
	@Test
	void everyCategoryGivesAPattern() {
		// The default locale is saved and then set to English, so names and samples do not depend
		// on the machine; the finally block restores it.
		final Locale locale = Locale.getDefault();
		final Shell shell = new Shell(Display.getDefault());
		try {
			Locale.setDefault(Locale.ENGLISH);
			final FormatPatternDialog dialog = new FormatPatternDialog(shell);
			// Without blocking, create() builds the controls and returns without running a modal
			// loop.
			dialog.setBlockOnOpen(false);
			dialog.create();
			assertEquals(6, dialog.categoryList.getItemCount());
			assertTrue(dialog.categoryList.getBounds().width > 0);
			for (int category = 0; category < dialog.categoryList.getItemCount(); category++) {
				assertFalse(dialog.categoryList.getItem(category).isEmpty());
				choose(dialog.categoryList, category);
				// panels is indexed like categoryList, so each category's own panel gets its first
				// samples picked.
				chooseFirst(dialog.panels[category]);
				assertFalse(dialog.patternText.getText().isEmpty(), dialog.categoryList.getItem(category));
			}
			dialog.close();
		} finally {
			Locale.setDefault(locale);
			shell.dispose();
		}
	}
}
