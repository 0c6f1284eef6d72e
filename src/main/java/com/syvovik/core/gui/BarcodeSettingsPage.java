/*
 * Wizard page listing every barcode type of the Barbecue and Barcode4J libraries as clickable
 * labels, each label carrying its library, type and sample name as widget data. The selection
 * fields drive both page completion and the settings that getSettings builds.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.components.BarbecueBarcodeSettings;
import com.syvovik.model.structure.components.Barcode4JBarcodeSettings;
import com.syvovik.model.structure.components.IBarcodeSettings;
import com.syvovik.model.structure.enums.BarbecueBarcodeTypes;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;

/**
 * Lets the user pick the kind of a new barcode: one label per barcode type of each library
 * (Barbecue, Barcode4J); a click on a label selects it (see {@link BarcodeLabelMouseListener}).
 */
public class BarcodeSettingsPage extends WizardPage {

	/** Label data keys: the library of the type, the type, a sample code. */
	static final String LIBRARY_KEY = "library";
	static final String TYPE_KEY = "type";
	static final String VALUE_KEY = "value";
	static final String BARBECUE = "barbecue";
	static final String BARCODE4J = "barcode4j";

	/**
	 * These start null and are never assigned in this class, so the page stays incomplete until
	 * they are set from outside it.
	 */
	CLabel selectedLabel;
	Enum<?> selectedType;
	String selectedValue;

	public BarcodeSettingsPage() {
		super("barcode");
		setTitle("Barcode");
		setDescription("Choose the kind of barcode.");
	}

	/**
	 * Throws ClassCastException if the page sits in any wizard other than a NewReportWizard.
	 */
	NewReportWizard getBarcodeWizard() {
		return (NewReportWizard) getWizard();
	}

	/** The settings of the chosen type, or null while none is chosen. */
	public IBarcodeSettings getSettings() {
		// Barbecue settings always get the DRAW_TEXT option; Barcode4J settings take only the
		// type.
		if (selectedType instanceof BarbecueBarcodeTypes) {
			return new BarbecueBarcodeSettings((BarbecueBarcodeTypes) selectedType,
					BarbecueBarcodeSettings.Option.DRAW_TEXT);
		}
		if (selectedType instanceof Barcode4JBarcodeTypes) {
			return new Barcode4JBarcodeSettings((Barcode4JBarcodeTypes) selectedType);
		}
		return null;
	}

	@Override
	public boolean isPageComplete() {
		// Completion depends only on the chosen type, not on the chosen label or sample value.
		return selectedType != null;
	}

	@Override
	public void createControl(final Composite parent) {
		final ScrolledComposite scrolled = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.BORDER);
		final Composite content = new Composite(scrolled, SWT.NONE);
		// Two equal-width columns, so the Barbecue and Barcode4J groups sit side by side.
		content.setLayout(new GridLayout(2, true));
		content.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		final Group barbecue = createGroup(content, "Barbecue");
		// One label per enum constant, in declaration order; the label text and the sample value
		// are both the type's Jasper name.
		for (final BarbecueBarcodeTypes type : BarbecueBarcodeTypes.values()) {
			createLabel(barbecue, BARBECUE, type, type.toJasper());
		}
		final Group barcode4j = createGroup(content, "Barcode4J");
		for (final Barcode4JBarcodeTypes type : Barcode4JBarcodeTypes.values()) {
			createLabel(barcode4j, BARCODE4J, type, type.toJasper());
		}
		scrolled.setContent(content);
		scrolled.setExpandHorizontal(true);
		scrolled.setExpandVertical(true);
		// Without a minimum size the expanding scrolled composite would shrink the content to the
		// visible area and never show the vertical scroll bar.
		scrolled.setMinSize(content.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		setControl(scrolled);
	}

	private static Group createGroup(final Composite parent, final String text) {
		final Group group = new Group(parent, SWT.NONE);
		group.setText(text);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		return group;
	}

	private void createLabel(final Composite parent, final String library, final Enum<?> type,
			final String name) {
		final CLabel label = new CLabel(parent, SWT.NONE);
		label.setText(name);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label.setData(LIBRARY_KEY, library);
		label.setData(TYPE_KEY, type);
		label.setData(VALUE_KEY, name);
		label.addMouseListener(new BarcodeLabelMouseListener(this, label));
	}
}
