package com.syvovik;

import com.syvovik.core.ImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.impl.TextFont;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Bold and italic toggles of a font, with a menu that lets the element inherit a flag from its style again. The value
 * shown ({@link #getValue}) is the font with the flags the element shows, its own or inherited; a change writes the
 * flags to the element's font ({@link #getFont}).
 */
public abstract class AbstractFontPropertyEditor extends AbstractPropertyEditor<ReportElement, ITextFont> {
	Button boldButton;

	Button italicButton;

	public AbstractFontPropertyEditor() {
		super("Font style", IFont.Properties.FONT_BOLD, IFont.Properties.FONT_ITALIC, IFont.Properties.FONT_UNDERLINE,
				IFont.Properties.FONT_STRIKETHROUGH);
	}

	/**
	 * The font of the element the flags are written to.
	 */
	protected abstract ITextFont getFont(ReportElement element);

	/**
	 * The font with the flags the element shows (its own or inherited from its style).
	 */
	@Override
	public abstract ITextFont getValue(ReportElement element);

	@Override
	public void setValue(final ReportElement element, final ITextFont value, final Map<String, Object> properties) {
		final ITextFont font = getFont(element);
		font.setBold(value.getBold());
		font.setItalic(value.getItalic());
		font.setUnderline(value.getUnderline());
		font.setStrikethrough(value.getStrikethrough());
	}

	@Override
	public Control createControl(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		final RowLayout layout = new RowLayout(SWT.HORIZONTAL);
		layout.marginLeft = layout.marginTop = layout.marginRight = layout.marginBottom = 0;
		composite.setLayout(layout);
		this.boldButton = new Button(composite, SWT.TOGGLE);
		this.boldButton.setImage(ReportingCorePlugin.getImage(ImageKey.FONT_BOLD.name()));
		this.boldButton.addSelectionListener(new FontToggleSelectionListener(this));
		this.italicButton = new Button(composite, SWT.TOGGLE);
		this.italicButton.setImage(ReportingCorePlugin.getImage(ImageKey.FONT_ITALIC.name()));
		this.italicButton.addSelectionListener(new FontFlagSelectionListener(this));
		final Menu menu = new Menu(composite);
		final MenuItem bold = new MenuItem(menu, SWT.PUSH);
		bold.setText("Inherit bold");
		bold.addSelectionListener(new FontUnsetSelectionListener(this));
		final MenuItem italic = new MenuItem(menu, SWT.PUSH);
		italic.setText("Inherit italic");
		italic.addSelectionListener(new FontClearSelectionListener(this));
		final MenuItem strikethrough = new MenuItem(menu, SWT.PUSH);
		strikethrough.setText("Inherit strikethrough");
		strikethrough.addSelectionListener(new FontUnderlineListener(this));
		composite.setMenu(menu);
		this.boldButton.setMenu(menu);
		this.italicButton.setMenu(menu);
		return composite;
	}

	@Override
	protected void showValue(final ITextFont value) {
		this.boldButton.setSelection(isTrue(value == null ? null : value.getBold()));
		this.italicButton.setSelection(isTrue(value == null ? null : value.getItalic()));
	}

	@Override
	protected ITextFont getDefaultValue() {
		final ITextFont font = new TextFont();
		font.setBold(new BooleanValue(Boolean.FALSE, true));
		font.setItalic(new BooleanValue(Boolean.FALSE, true));
		font.setUnderline(new BooleanValue(Boolean.FALSE, true));
		font.setStrikethrough(new BooleanValue(Boolean.FALSE, true));
		return font;
	}

	@Override
	protected boolean isDefaultValue(final ITextFont value) {
		return value == null || !isSet(value.getBold()) && !isSet(value.getItalic()) && !isSet(value.getUnderline())
				&& !isSet(value.getStrikethrough());
	}

	/**
	 * A copy of the font shown, to change and apply.
	 */
	final ITextFont currentFont() {
		final ITextFont shown = getShownValue() == null ? getDefaultValue() : getShownValue();
		final ITextFont font = new TextFont();
		font.setBold(shown.getBold());
		font.setItalic(shown.getItalic());
		font.setUnderline(shown.getUnderline());
		font.setStrikethrough(shown.getStrikethrough());
		return font;
	}

	final ITextFont getCurrentFont() {
		return currentFont();
	}

	/**
	 * Applies the font's flags to the selected elements.
	 */
	final void applyFont(final ITextFont font) {
		changeValue(font);
	}

	private static boolean isTrue(final BooleanValue value) {
		return value != null && value.getValue() != null && value.getValue().booleanValue();
	}

	private static boolean isSet(final BooleanValue value) {
		return value != null && value.isSet();
	}
}
