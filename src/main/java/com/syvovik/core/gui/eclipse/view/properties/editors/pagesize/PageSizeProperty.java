/*
 * Edits a report document's page size through a group holding a size-name combo, an orientation
 * combo and width and height text fields. createControl builds the widgets, wires the listener
 * classes to them and subscribes to the plugin's change broadcaster; clear unsubscribes.
 * applyValue stores the current size in the package-visible pageSize field. The listeners read
 * that field to build the next value before calling updateValue, so applyValue must run before any
 * of them fires. validate rejects sizes above a fixed maximum or too narrow for the document's
 * margins and columns.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.NumericVerifyListener;
import com.syvovik.core.gui.eclipse.view.properties.PropertyResult;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.core.plugin.ChangeBroadcaster;
import com.syvovik.core.plugin.ChangeListener;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PageSize;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.util.Severity;

import java.util.Map;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public final class PageSizeProperty extends BasePropertyEditor<ReportDocument, PageSize>
{

	/**
	 * Filled once by the static block, each slot passed through decode; validate reads slots 8 to
	 * 11 and populateOrientation reads slots 5 and 6.
	 */
	private static final String[] strings;
	public static boolean flag;

	static
	{
		final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
		{
			strings[n] = decode(encoded[n]);
		}
	}

	// Strings are stored XOR-ed with a repeating five-value key
	private static String decode(final String s)
	{
		final char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++)
		{
			int key;
			switch (n % 5)
			{
			case 0:
				key = 27;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 115;
				break;
			default:
				key = 14;
				break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Last value given to applyValue, null before that; the listeners derive each new size from
	 * this field, not from the text fields.
	 */
	PageSize pageSize;

	/**
	 * A single instance is kept so that clear removes the same object createControl added.
	 */
	private final ChangeListener changeListener = new PageSizeChangeListener(this);

	private Text heightField;

	private Text widthField;

	/**
	 * widthText holds the size names and heightText the two orientation entries, while widthField
	 * and heightField hold the numbers.
	 */
	private Combo widthText;
	private Combo heightText;

	public PageSizeProperty()
	{
		super("Page size", 26);
	}

	@Override
	public Control createControl(final Composite parent)
	{
		final Group composite = WidgetFactory.createTwoColumnGroup(parent, "Page size");

		
		WidgetFactory.createLabel(composite, "Size");
		widthText = WidgetFactory.createCombo(composite);
		populateSizes();
		WidgetFactory.createLabel(composite, "Orientation");
		heightText = WidgetFactory.createCombo(composite);
		populateOrientation();

		WidgetFactory.createLabel(composite, "Height");
		WidgetFactory.createLabel(composite, "Width");

		heightField = WidgetFactory.createMultiLineText(composite);
		widthField = WidgetFactory.createMultiLineText(composite);

		widthField.addVerifyListener(new NumericVerifyListener());
		heightField.addVerifyListener(new NumericVerifyListener());

		// Listeners are attached only once all four widgets exist, because registerListeners uses
		// each of them.
		registerListeners();

		// Each createControl call needs a matching clear, or this listener stays registered with
		// the broadcaster.
		getBroadcaster().addChangeListener(changeListener);

		return composite;
	}

	@Override
	public void clear()
	{
		getBroadcaster().removeChangeListener(changeListener);
	}

	private ChangeBroadcaster getBroadcaster()
	{
		return ReportingCorePlugin.getDefault().getChangeBroadcaster();
	}

	@Override
	public PageSize getValue(final ReportDocument reportDocument)
	{
		return reportDocument.getPageSize();
	}

	@Override
	public Object compareValues(final PageSize a, final PageSize b)
	{
		// Callers must not rely on compareValues for this editor; it always throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public void setValue(final ReportDocument t, final PageSize pageSize,
			final Map<String, Object> bag)
	{
		t.setPageSize(pageSize);
	}

	@Override
	public void applyValue(final PageSize pageSize)
	{
		this.pageSize = pageSize;

		widthField.setText(String.valueOf(this.pageSize.getWidth().getValue()));
		heightField.setText(String.valueOf(this.pageSize.getHeight().getValue()));

		// Index 0 is portrait and index 1 is landscape, the order populateOrientation adds them.
		if (this.pageSize.isPortrait())
		{
			heightText.select(0);
		}
		else
		{
			heightText.select(1);
		}

		// A custom size appears as an extra last item in the size combo; a standard size drops
		// that item and selects its own name.
		if (this.pageSize.isCustom())
		{
			selectCustomSize(this.pageSize);
		}
		else
		{
            // Get list items
            String[] items = widthText.getItems();

            // If we have a custom entry, remove it
            if (items[items.length - 1].equals(PageSize.CUSTOM_NAME))
                widthText.remove(items.length - 1);

			// Match the name
			int n = 0;
            // items was read before the removal, but the removed entry was last, so the indices of
            // the standard names still match the combo. The loop ends only by finding the size's
            // name.
            while (true)
            {
                if (items[n].equals(this.pageSize.getName()))
                {
                    // Select it
                    widthText.select(n);
                    break;
                }
                n++;
            }
		}
	}

	@Override
	public void deactivate()
	{

	}

	/**
	 * Shared bound for width and height; validate rejects a length strictly greater than it, so a
	 * length equal to it passes.
	 */
	private static final Length maxLength = new Length(10000F, 2);

	/**
	 * The checks run in order and the first failure is returned: height over the maximum, width
	 * over the maximum, width not above the horizontal margins, then content width inside the
	 * margins narrower than the columns width. Only a value that passes all of them comes back as
	 * a result carrying it.
	 */
	@Override
	public PropertyResult<PageSize> validate(
			final ReportDocument document,
			final PageSize value, final Map<String, Object> bag)
	{
		if (value.getHeight().compareTo(maxLength) > 0)
			return new PropertyResult<PageSize>(Severity.ERROR, strings[8], null);

		if (value.getWidth().compareTo(maxLength) > 0)
			return new PropertyResult<PageSize>(Severity.ERROR, strings[9], null);

		final Length h = document.getColumnsWidth();
		final Length pl = value.getContentWidth(document.getMargins());

		// Checked before the content-width test, so a page no wider than its margins gets its own
		// message rather than the columns one.
		if (value.getWidth().compareTo(document.getMargins().getHorizontal()) <= 0)
			return new PropertyResult<PageSize>(Severity.ERROR, strings[11], null);

		if (pl.compareTo(h) < 0)
			return new PropertyResult<PageSize>(Severity.ERROR, strings[10],
					null);

		return new PropertyResult<PageSize>(value);
	}

	/**
	 * Slot 6 is added first and slot 5 second, fixing index 0 as portrait and index 1 as landscape
	 * for applyValue and PageSizeOrientationListener.
	 */
	private void populateOrientation()
	{
		heightText.add(strings[6]);
		heightText.add(strings[5]);
	}

	/**
	 * Each standard name is stored both as an item and as a data key on the combo, so
	 * PageSizeSizeListener can map the selected text back to its PageSize.
	 */
	private void populateSizes()
	{
        for (PageSize pageSize : PageSize.getStandardSizes())
		{
			widthText.add(pageSize.getName());
			widthText.setData(pageSize.getName(), pageSize);
		}
		
	}

	/**
	 * Selects the last item if it already holds this size's name; otherwise appends the name and
	 * selects it. The appended name is not stored as combo data.
	 */
	private void selectCustomSize(final PageSize pageSize)
	{
		final String custom = widthText.getItem(widthText.getItemCount() - 1);
		if (custom.equals(pageSize.getName()))
		{
			widthText.select(widthText.getItemCount() - 1);
		}
		else
		{
			widthText.add(pageSize.getName());
			widthText.select(widthText.getItemCount() - 1);
		}
	}

	/**
	 * This editor is passed twice to each length listener, as owner and as the PropertyEditor for
	 * LengthEditListener. Each length listener handles both key and focus events on its field.
	 */
	private void registerListeners()
	{
		final PageSizeHeightListener micHeightListener = new PageSizeHeightListener(this, this,
				getContext());
		final PageSizeWidthListener micWidthListener = new PageSizeWidthListener(this, this, getContext());
		heightField.addKeyListener(micHeightListener);
		heightField.addFocusListener(micHeightListener);
		widthField.addKeyListener(micWidthListener);
		widthField.addFocusListener(micWidthListener);
		widthText.addSelectionListener(new PageSizeSizeListener(this));
		heightText.addSelectionListener(new PageSizeOrientationListener(this));
	}

}
