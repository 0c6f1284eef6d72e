/*
 * Edits a report document's name with one labelled text field. createControl must run before
 * applyValue, since nameText is null until then. The field's modify listener sends each edit
 * through updateValue, while getValue and setValue read and write the name on the ReportDocument.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.model.structure.ReportDocument;

import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class ReportNameProperty extends BasePropertyEditor<ReportDocument, String>
{

	/**
	 * Package-visible so ReportNameModifyListener can read the current text.
	 */
	Text nameText = null;

	private static final String[] strings;

	static
	{
		final String[] encoded = { "", "" };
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
				key = 87;
				break;
			case 1:
				key = 62;
				break;
			case 2:
				key = 49;
				break;
			case 3:
				key = 103;
				break;
			default:
				key = 79;
				break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	public ReportNameProperty()
	{
		super("Report name",
				127);
	}

	@Override
	public Control createControl(Composite parent)
	{
		Composite composite = WidgetFactory.createTwoColumnComposite(parent);
		WidgetFactory.createLabel(composite, "Report name");
		nameText = WidgetFactory.createMultiLineText(composite);
		nameText.addModifyListener(new ReportNameModifyListener(this));
		return composite;
	}

	@Override
	public void applyValue(String value)
	{
		// SWT's Text.setText raises a modify event, so applying a value also sends it back through
		// ReportNameModifyListener to updateValue.
		nameText.setText(value);
	}

	@Override
	public void deactivate()
	{

	}

	@Override
	public String getValue(ReportDocument t)
	{
		return t.getName();
	}

	@Override
	public void setValue(ReportDocument document, String value,
			Map<String, Object> bag)
	{
		document.setName(value);

	}

}
