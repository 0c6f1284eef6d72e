/*
 * A property editor applies one of the document's report fonts to an element's font by copying
 * face, size, style and PDF attributes into it. activate attaches documentListener to the
 * template's current document and refills the combo; fillFonts moves fontListener from the
 * previously listed fonts to the current ones, so changes to any listed font, or to the document's
 * set of fonts, are reported to UpdateListener. The combo's item indexes match the fonts list.
 * showValue selects the first report font that matches the element's font in name, size and style;
 * PDF attributes are ignored there.
 */
package com.syvovik;

import com.syvovik.core.gui.NumericPanel;
import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.IReportFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.impl.TextFont;
import com.syvovik.model.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Applies one of the report fonts of the document to the font of the elements: its properties are copied to the
 * element's font. The button opens the dialog that edits the report fonts. The list follows the report fonts: the
 * editor listens to the document's fonts ({@link #fontListener} to each font).
 */
public abstract class FontPropertyEditor extends AbstractPropertyEditor<ReportElement, ITextFont> {
	/**
	 * Listens to the report fonts of the document and refreshes the editor when one changes.
	 */
	public final PropertyListener fontListener = new UpdateListener(this, IFont.Properties.values());

	/**
	 * Attached only to the current document; detach removes it before another document takes its
	 * place.
	 */
	private final PropertyListener documentListener = new UpdateListener(this, ReportDocument.Properties.FONTS);

	/**
	 * Kept in the same order as the combo items, so a combo index looks up its font here; each
	 * entry carries fontListener while it is listed.
	 */
	private final List<IReportFont> fonts = new ArrayList<IReportFont>();

	private ReportDocument document;

	private Combo combo;

	public FontPropertyEditor() {
		super("Report font", IFont.Properties.values());
	}

	/**
	 * The font of the element.
	 */
	protected abstract ITextFont getFont(ReportElement element);

	@Override
	protected ITextFont readValue(final ReportElement element) {
		return getFont(element);
	}

	/**
	 * value must not be null; its attributes are copied into the element's existing font rather
	 * than replacing that font object.
	 */
	@Override
	public void setValue(final ReportElement element, final ITextFont value, final Map<String, Object> properties) {
		final ITextFont font = getFont(element);
		font.setFontName(value.getFontName());
		font.setFontSize(value.getFontSize());
		font.setBold(value.getBold());
		font.setItalic(value.getItalic());
		font.setUnderline(value.getUnderline());
		font.setStrikethrough(value.getStrikethrough());
		font.setPdfFontName(value.getPdfFontName());
		font.setPdfEncoding(value.getPdfEncoding());
		font.setPdfEmbedded(value.getPdfEmbedded());
	}

	@Override
	public Control createControl(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		final GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = 0;
		composite.setLayout(layout);
		this.combo = new Combo(composite, SWT.READ_ONLY | SWT.DROP_DOWN);
		this.combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				final int index = FontPropertyEditor.this.combo.getSelectionIndex();
				if (index >= 0 && index < FontPropertyEditor.this.fonts.size()) {
					// Passes a fresh TextFont copy of the chosen report font, not the report font
					// itself.
					changeValue(copy(FontPropertyEditor.this.fonts.get(index)));
				}
			}
		});
		final Button button = new Button(composite, SWT.PUSH);
		button.setText("...");
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				if (FontPropertyEditor.this.document != null) {
					new NumericPanel(button.getShell(), FontPropertyEditor.this.document).open();
					// The dialog edits the report fonts, so clear refills the combo and reloads
					// the shown value from the document afterwards.
					clear();
				}
			}
		});
		return composite;
	}

	@Override
	public void activate() {
		final ReportTemplate template = getTemplate();
		final ReportDocument current = template == null ? null : template.getDocument();
		// Listeners are only moved when the document differs, so activating twice on the same
		// document adds no second documentListener.
		if (current != this.document) {
			detach();
			this.document = current;
			if (this.document != null) {
				this.document.addPropertyListener(this.documentListener);
			}
		}
		// Refilled on every activation, even when the document is unchanged.
		fillFonts();
	}

	@Override
	public void clear() {
		fillFonts();
		// Reloading is skipped when nothing is selected, since there is no element value to show.
		if (getContext() != null && !getContext().getSelectedElements().isEmpty()) {
			reload();
		}
	}

	@Override
	protected void showValue(final ITextFont value) {
		if (this.combo == null || this.combo.isDisposed()) {
			return;
		}
		// The first match wins: two report fonts that differ only in PDF attributes both match,
		// and the earlier one is selected.
		for (int index = 0; index < this.fonts.size(); index++) {
			if (value != null && sameFont(this.fonts.get(index), value)) {
				this.combo.select(index);
				return;
			}
		}
		// Reached when value is null or no report font matches, leaving the combo blank.
		this.combo.deselectAll();
	}

	@Override
	protected boolean isDefaultValue(final ITextFont value) {
		return value == null;
	}

	private void fillFonts() {
		// Listeners are removed from the old fonts first, so a font that is listed again carries
		// fontListener only once.
		for (final IReportFont font : this.fonts) {
			font.removePropertyListener(this.fontListener);
		}
		this.fonts.clear();
		if (this.document != null) {
			this.fonts.addAll(this.document.getFonts().values());
		}
		for (final IReportFont font : this.fonts) {
			font.addPropertyListener(this.fontListener);
		}
		if (this.combo != null && !this.combo.isDisposed()) {
			// Item i is the name of fonts.get(i), which keeps the combo index and the list index
			// the same.
			final String[] names = new String[this.fonts.size()];
			for (int index = 0; index < names.length; index++) {
				names[index] = this.fonts.get(index).getName();
			}
			this.combo.setItems(names);
		}
	}

	private void detach() {
		if (this.document != null) {
			this.document.removePropertyListener(this.documentListener);
		}
		for (final IReportFont font : this.fonts) {
			font.removePropertyListener(this.fontListener);
		}
		this.fonts.clear();
	}

	private static ITextFont copy(final IFont font) {
		final ITextFont copy = new TextFont();
		copy.setFontName(font.getFontName());
		copy.setFontSize(font.getFontSize());
		copy.setBold(font.getBold());
		copy.setItalic(font.getItalic());
		copy.setUnderline(font.getUnderline());
		copy.setStrikethrough(font.getStrikethrough());
		copy.setPdfFontName(font.getPdfFontName());
		copy.setPdfEncoding(font.getPdfEncoding());
		copy.setPdfEmbedded(font.getPdfEmbedded());
		return copy;
	}

	/**
	 * Compares name, size, bold, italic, underline and strikethrough through Util.areEqual; the
	 * PDF name, encoding and embedding flag take no part.
	 */
	private static boolean sameFont(final IFont first, final IFont second) {
		return Util.areEqual(first.getFontName(), second.getFontName())
				&& Util.areEqual(first.getFontSize(), second.getFontSize())
				&& Util.areEqual(first.getBold(), second.getBold())
				&& Util.areEqual(first.getItalic(), second.getItalic())
				&& Util.areEqual(first.getUnderline(), second.getUnderline())
				&& Util.areEqual(first.getStrikethrough(), second.getStrikethrough());
	}
}
