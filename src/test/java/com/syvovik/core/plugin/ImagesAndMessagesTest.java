package com.syvovik.core.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.syvovik.core.CoreMessages;
import com.syvovik.core.ImageKey;
import com.syvovik.core.LabelBundle;
import com.syvovik.core.MessageKey;
import com.syvovik.core.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * The first commit has no icons and lost its texts: an image key without a file gives the missing-image placeholder,
 * never null; the keys the code looks up have texts in the plug-in's bundle, and a lost literal stands for itself.
 */
class ImagesAndMessagesTest {

	@Test
	void aMissingIconIsThePlaceholder() {
		// Creating an SWT image needs a Display, so one is made sure of before getImage runs.
		Display.getDefault();
		assertSame(ImageDescriptor.getMissingImageDescriptor(),
				ReportingCorePlugin.getImageDescriptor(ImageKey.ADD.name()));
		assertSame(ImageDescriptor.getMissingImageDescriptor(), ReportingCorePlugin.getImageDescriptor(null));

		final Image image = ReportingCorePlugin.getImage(ImageKey.DELETE_OBJECT.name());
		assertNotNull(image);
		assertFalse(image.isDisposed());
		// The second lookup gives the identical Image, so images are kept per key rather than made
		// on each call.
		assertSame(image, ReportingCorePlugin.getImage(ImageKey.DELETE_OBJECT.name()));
		// The placeholder made here belongs to the test and is disposed at once; only its size is
		// compared with the kept image.
		final Image placeholder = ImageDescriptor.getMissingImageDescriptor().createImage();
		assertEquals(placeholder.getBounds(), image.getBounds());
		placeholder.dispose();
		assertNotNull(ReportingCorePlugin.getImage(""));
	}

	/** Every key that the menus, commands, palette, export job and subreport dialog look up has a text. */
	@Test
	void theKeysTheCodeLooksUpHaveTexts() {
		final List<Enum<?>> keys = new ArrayList<>(List.of(MessageKey.values()));
		keys.addAll(List.of(LabelBundle.values()));
		keys.addAll(List.of(CoreMessages.values()));
		keys.addAll(List.of(Messages.values()));
		for (final Enum<?> key : keys) {
			// A key without a text comes back as its own name (see the "Folder:" check), so a
			// different result proves the bundle has a text; the third argument names the failing
			// key.
			assertNotEquals(key.name(), ReportingCorePlugin.getResource(key.name()), key.name());
		}
		assertEquals("Shift Column Left", MessageKey.TABLE_SHIFT_COLUMN_LEFT_NAME.getMessage());
		assertEquals("Subreport", ReportingCorePlugin.getResource("FilePathDialog.title"));
		assertEquals("Folder:", ReportingCorePlugin.getResource("Folder:"), "a key without a text is its own text");
		// An empty key gives an empty text, not an error.
		assertEquals("", ReportingCorePlugin.getResource(""));
	}
}
