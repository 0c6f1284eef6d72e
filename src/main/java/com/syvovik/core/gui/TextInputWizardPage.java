/*
 * Wizard page laid out in a two-column grid. It holds a localized label, a text field prefilled
 * with a localized message, a label spanning both columns, and a radio button that starts
 * unselected. The page is incomplete until createControl runs and builds these widgets, and the
 * getters read the widgets' current values, so they need createControl to have run first.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextInputWizardPage extends WizardPage
{
	private Text valueText;
	Text inputText;
	private Text extraText;

	public static final int FLAG_16 = 16;

	public static final int FLAG_32 = 32;

	public static final int FLAG_64 = 64;

	private Button checkBox;

	public TextInputWizardPage(String names, String name)
	{
		super(names, name, null);
		// Stays incomplete until createControl builds the widgets.
		setPageComplete(false);
	}

	/**
	 * <p>Returns the set Value.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getInputText()
	{
		return inputText.getText();
	}

	private static final String[] LOOKUP_STRINGS = {decode(""), decode(""), decode("")};

	public boolean isSelected()
	{
		// Reflects the radio button's current state and needs createControl to have run.
		return checkBox.getSelection();
	}

	/** {@inheritDoc} */
	@Override
	public void createControl(Composite composites)
	{
		int count = ControlCounter.count;
		Composite composite = new Composite(composites, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 5;
		composite.setLayout(gridLayout);
		// The label, the prefilled text and the button text all come from message keys held in
		// LOOKUP_STRINGS.
		WidgetFactory.createLabel(composite, Messages.getString(LOOKUP_STRINGS[0]));
		valueText = WidgetFactory.createText(composite, 2048);
		valueText.setText(Messages.getString(LOOKUP_STRINGS[1]));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning both columns keeps this label on a row of its own.
		gridData.horizontalSpan = 2;
		new Label(composite, 259).setLayoutData(gridData);

		checkBox = WidgetFactory.createRadioButton(composite, Messages.getString(LOOKUP_STRINGS[2]));
		checkBox.setSelection(false);

		setControl(composite);
		// Once the widgets exist, the page counts as complete.
		setPageComplete(true);

		// Only when DebugFlags.enabled is set does ControlCounter.count go up by one.
		if (DebugFlags.enabled)
		{
			count++;
			ControlCounter.count = count;
		}
	}

	public String getValueText()
	{
		// Valid only after createControl has created valueText.
		return valueText.getText();
	}

	public String getExtraText()
	{
		return extraText.getText();
	}

	/**
	 * Reverses the character-wise XOR applied to the string literals.
	 */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			int key;

			switch (i % 5)
			{
				case 0:
					key = 86;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 90;
					break;
				default:
					key = 12;
					break;
			}

			chars[i] = (char)(chars[i] ^ key);
		}

		return new String(chars).intern();
	}
}
