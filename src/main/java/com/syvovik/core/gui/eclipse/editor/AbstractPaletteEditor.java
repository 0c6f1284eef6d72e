package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Basis-Klasse fuer Editoren mit Palette.
 */
public abstract class AbstractPaletteEditor extends GraphicalEditor {

	/** Composite welches den bearbeitbaren Bereich und Palette zu einer Einheit verknuepft. */
	FlyoutPaletteComposite paletteComposite;

	/** Provider der Palette. */
	private PaletteViewerProvider paletteProvider;

	/** Page, welche die Palette in eigener View darstellt. */
	private EditorPalettePage palettePage;

	/** Haengt den Drop-Listener der Palette an den graphischen Viewer. */
	protected void initializeGraphicalViewer() {
		paletteComposite.hookDropTargetListener(getGraphicalViewer());
	}

	/** Hook, um die Palette-Providerklasse auszutauschen.
	 * 
	 * @return Provider, welcher eine Paletteninstanz haelt.
	 */
	protected PaletteViewerProvider createPaletteProvider() {
		return new PaletteViewerProvider(getEditDomain());
	}

	/** Hook, um Palette auszutauschen.
	 * 
	 * @return Page, welche in extra View ausgelagert werden kann.
	 */
	protected EditorPalettePage createPalettePage() {
		return new EditorPalettePage(this, getPaletteProvider());
	}

	/** Erzeugt das Flyout-Composite mit Palette und graphischem Bereich. */
	public void createPartControl(Composite parent) {
		paletteComposite = new FlyoutPaletteComposite(parent, SWT.NONE, getSite().getPage(), getPaletteProvider(),
				getFlyoutPreferences());
		super.createPartControl(paletteComposite);
		paletteComposite.setGraphicalControl(getGraphicalControl());

		// Eventuelle Page an Composite uebergeben
		if (palettePage != null) {
			paletteComposite.setExternalViewer(palettePage.getPaletteViewer());
			palettePage = null;
		}
	}

	/** Erfragen von Adaptern, hier die optionale Palette.
	 * 
	 * @return Geladene Palette Page, falls vorhanden.
	 */
	public Object getAdapter(Class type) {
		if (type == PalettePage.class) {
			if (paletteComposite == null) {
				this.palettePage = createPalettePage();
				return this.palettePage;
			} else {
				return createPalettePage();
			}
		}
		return super.getAdapter(type);
	}

	/** Hook fuer graphische Control. Da diese hierarchisch durch das
	 * FlyoutPaletteComposite gewrappt wird, sollte man dies explizit anfragen
	 * koennen.
	 * 
	 * @return Control, welches den graphischen Arbeitsbereich haelt.
	 */
	protected Control getGraphicalControl() {
		return getGraphicalViewer().getControl();
	}

	public static int flipCount;

	/** Einstellungen des Flyout-Composites. */
	protected abstract FlyoutPaletteComposite.FlyoutPreferences getFlyoutPreferences();

	/** Instanz fuer Palette.
	 * 
	 * @return Wurzel der Palette.
	 */
	protected abstract PaletteRoot createPaletteRoot();

	/** Instanz des Providers; wird beim ersten Zugriff erzeugt.
	 * 
	 * @return Provider der Palette.
	 */
	protected final PaletteViewerProvider getPaletteProvider() {
		if (paletteProvider == null) {
			paletteProvider = createPaletteProvider();
		}
		return paletteProvider;
	}

	/** Ruestet ein DefaultEditDomain mit der Palette aus.
	 * 
	 * @param domain
	 *            Domain des Editors.
	 */
	protected void setEditDomain(DefaultEditDomain domain) {
		super.setEditDomain(domain);
		getEditDomain().setPaletteRoot(createPaletteRoot());
	}

	/** Composite mit Palette und graphischem Bereich.
	 * 
	 * @return Composite, falls schon erzeugt.
	 */
	public FlyoutPaletteComposite getPaletteComposite() {
		return paletteComposite;
	}

}
