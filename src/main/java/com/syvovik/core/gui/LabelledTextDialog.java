/*
 * Information dialog that shows two read-only values, each beside a localized label, followed by a
 * wrapping description and a separator, with only an OK button. The constructor only stores the
 * title, the values and the description. JFace later calls configureShell to set the window text,
 * createDialogArea to build the content and set the title-area title, and
 * createButtonsForButtonBar to add the button. Label texts are looked up through Messages using
 * keys from the labels array.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LabelledTextDialog extends TitleAreaDialog
{
	private String title;
	private String firstValue;
	private String secondValue;
	private String description;
	
	private static final String [] labels = new String [] {
        "",
        "",
        ""
	};
	
	public LabelledTextDialog(Shell parentShell, String title, String value1, String value2, String descr)
	{
		super(parentShell);
		
		this.title = title;
		this.firstValue = value1;
		this.secondValue = value2;
		this.description = descr;
	}
	
	
    protected Control createDialogArea(Composite parent)
	{
        Composite area = (Composite)super.createDialogArea(parent);
        Composite holder = new Composite(area, SWT.NONE);
        GridLayout containerLayout = new GridLayout();
        containerLayout.marginTop = 5;
        containerLayout.marginRight = 5;
        containerLayout.marginLeft = 5;
        containerLayout.marginBottom = 5;
        // Two columns put each label beside its text box, and the full-width rows below span both
        // columns.
        containerLayout.numColumns = 2;
        holder.setLayout(containerLayout);
        holder.setLayoutData(new GridData(GridData.FILL_BOTH));

        new Label(holder, SWT.NONE).setText( Messages.getString(labels[1]) ); //top label
        Text text1 = new Text(holder, SWT.BORDER | SWT.READ_ONLY);
        text1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // SWT Text and Label reject a null string with IllegalArgumentException, so both values
        // and the description must be non-null before the dialog opens.
        text1.setText(firstValue);

        new Label(holder, SWT.NONE).setText(Messages.getString(labels[0])); //bottom label
        Text text2 = new Text(holder, SWT.BORDER | SWT.READ_ONLY);
        text2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        text2.setText(secondValue);

        // This empty label spans both columns and acts as a spacer row between the value rows and
        // the description.
        new Label(holder, SWT.NONE).setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));

        Label description = new Label(holder, SWT.WRAP);
        description.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        // The description cell grabs the spare space in both directions, so the wrapped text grows
        // with the dialog.
        description.setText(this.description);

        new Label(area, SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData(new GridData(SWT.FILL,
                SWT.CENTER, true, false));

        setTitle(title);

        return area;
    }

    protected void createButtonsForButtonBar(Composite parent)
	{
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true); //supply OK only
    }

    protected Point getInitialSize()
	{
        // The dialog starts at a fixed size in pixels, 452 wide by 304 high.
        return new Point(452, 304);
    }

    protected void configureShell(Shell newShell)
	{
        super.configureShell(newShell);
        newShell.setText(Messages.getString(labels[2]));
    }

}
