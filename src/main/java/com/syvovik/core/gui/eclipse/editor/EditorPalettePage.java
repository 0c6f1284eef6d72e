/*
 * A palette page for a separate view that shares its viewer with the editor's flyout composite. If
 * the composite already exists, the page registers its viewer as the composite's external viewer
 * on creation and removes it again before dispose. Otherwise
 * AbstractPaletteEditor.createPartControl hands the stored page's viewer to the composite later.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.views.palette.PaletteViewerPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Seite, welche die Palette des Editors in eigener View darstellt.
 */
public class EditorPalettePage extends PaletteViewerPage {

	final AbstractPaletteEditor owner;

	public EditorPalettePage(AbstractPaletteEditor abstractPaletteEditor, PaletteViewerProvider provider) {
		super(provider);
		this.owner = abstractPaletteEditor;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		if (owner.paletteComposite != null) {
			owner.paletteComposite.setExternalViewer(viewer);
		}
	}

	public void dispose() {
		if (owner.paletteComposite != null) {
			owner.paletteComposite.setExternalViewer(null);
		}
		super.dispose();
	}

	public PaletteViewer getPaletteViewer() {
		return viewer;
	}

}
