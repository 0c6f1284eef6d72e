package com.syvovik.core.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.syvovik.core.ImageKey;
import com.syvovik.core.MessageKey;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

/**
 * The first commit has no icons and lost its message keys: an image key without a file gives the missing-image
 * placeholder, never null, and a key without text stands for itself (the plug-in is not running here).
 */
class ImagesAndMessagesTest {

	@Test
	void aMissingIconIsThePlaceholder() {
		Display.getDefault();
		assertSame(ImageDescriptor.getMissingImageDescriptor(),
				ReportingCorePlugin.getImageDescriptor(ImageKey.ADD.name()));
		assertSame(ImageDescriptor.getMissingImageDescriptor(), ReportingCorePlugin.getImageDescriptor(null));

		final Image image = ReportingCorePlugin.getImage(ImageKey.DELETE_OBJECT.name());
		assertNotNull(image);
		assertFalse(image.isDisposed());
		assertSame(image, ReportingCorePlugin.getImage(ImageKey.DELETE_OBJECT.name()));
		final Image placeholder = ImageDescriptor.getMissingImageDescriptor().createImage();
		assertEquals(placeholder.getBounds(), image.getBounds());
		placeholder.dispose();
		assertNotNull(ReportingCorePlugin.getImage(""));
	}

	@Test
	void aKeyWithoutTextIsItsOwnText() {
		assertEquals("ExportMessages.success", ReportingCorePlugin.getResource("ExportMessages.success"));
		assertEquals("", ReportingCorePlugin.getResource(""));
		assertEquals("TOOL_ENTRY_CROSSTAB_DESCRIPTION", MessageKey.TOOL_ENTRY_CROSSTAB_DESCRIPTION.getMessage());
	}
}
