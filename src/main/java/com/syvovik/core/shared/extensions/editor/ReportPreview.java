/*
 * Shows a filled report as a vertical column of page images inside a scrolled area. setDocument
 * renders each page with JasperReports to an AWT image and converts it to SWT image data. Every
 * SWT image is kept so that clear can dispose it before the next document is shown and on dispose.
 */
package com.syvovik.core.shared.extensions.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * The preview page of the report editor: fills the report through the editor's input and shows the filled pages,
 * one under the other.
 */
final class ReportPreview {

	private final SyvoVikReportEditor editor;

	private final ScrolledComposite scroller;

	private final Composite pages;

	/**
	 * SWT images hold native resources that their labels do not release, so they are kept here and
	 * disposed in clear.
	 */
	private final List<Image> images = new ArrayList<Image>();

	ReportPreview(final Composite parent, final SyvoVikReportEditor editor) {
		this.editor = editor;
		scroller = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		pages = new Composite(scroller, SWT.NONE);
		final RowLayout layout = new RowLayout(SWT.VERTICAL);
		layout.spacing = 10;
		pages.setLayout(layout);
		scroller.setContent(pages);
	}

	Control getControl() {
		return scroller;
	}

	/** @return the report filled with the active data source; null when it was not filled (the user was told why) */
	JasperPrint getJasperPrint() {
		return editor.getReportInput().fillReport();
	}

	/** Shows the pages of a filled report. */
	void setDocument(final JasperPrint print) {
		clear();
		try {
			// Pages render at zoom 1f. If rendering fails part way, the pages done so far stay
			// shown and the error is only logged.
			for (int i = 0; i < print.getPages().size(); i++) {
				final Image image = new Image(pages.getDisplay(), toImageData((BufferedImage) JasperPrintManager
						.printPageToImage(print, i, 1f)));
				images.add(image);
				new Label(pages, SWT.BORDER).setImage(image);
			}
		} catch (JRException e) {
			ReportingCorePlugin.logError(e.getMessage(), e);
		}
		// The scrolled composite does not size its content itself; setting the preferred size lets
		// the scroll bars reach every page.
		pages.setSize(pages.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	private static ImageData toImageData(final BufferedImage image) {
		final int width = image.getWidth();
		final int height = image.getHeight();
		// A direct 24-bit palette whose masks pick red, green and blue out of the packed ints that
		// getRGB returns. For example, 0xFF336699 gives red 0x33, green 0x66 and blue 0x99, and
		// the top alpha byte is ignored.
		final ImageData data = new ImageData(width, height, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		final int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			image.getRGB(0, y, width, 1, row, 0, width);
			data.setPixels(0, y, width, row, 0);
		}
		return data;
	}

	private void clear() {
		for (Control child : pages.getChildren()) {
			child.dispose();
		}
		for (Image image : images) {
			image.dispose();
		}
		images.clear();
	}

	void dispose() {
		if (!pages.isDisposed()) {
			clear();
		}
	}
}
