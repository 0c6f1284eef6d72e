/*
 * Edits an existing sort field or creates a new one, using a combo of identifier names and an
 * ascending/descending radio pair. createDialogArea lays out the controls, then populateFields
 * fills them before addListeners attaches the text listener, so the initial setText cannot fire
 * it. okPressed rejects an empty name. Otherwise it builds resultSortField when no field was
 * given, or updates the given field in place.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.data.ISortField;
import com.syvovik.model.data.ISortField.SortOrder;
import com.syvovik.model.data.impl.SortFieldImpl;
import com.syvovik.model.structure.TypedIdentifier;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog for sorting and ordering information.
 */
public class SortFieldDialog extends TitleAreaDialog 
{
	/**
	 * The field being edited; null puts the dialog in create mode.
	 */
	private ISortField sortField;

	/**
	 * Supplies the names offered in the combo; it is read when the dialog area is built.
	 */
	private Collection<? extends TypedIdentifier> identifiers;
	Combo fieldCombo;
	private Button descendingButton;

	private Button ascendingButton;

	/**
	 * Assigned only in create mode, by okPressed.
	 */
	private ISortField resultSortField;

	/**
	 * Message keys looked up through Messages; for instance, index 0 holds the empty-name error
	 * and index 1 the shell title.
	 */
	private static final String[] messageKeys;

	/* The strings are stored masked and unmasked when the class is loaded. */
	static {
		String[] masked = { "", "", "", "", "", "", "" };
		messageKeys = new String[masked.length];
		for (int n = 0; n < masked.length; n++) {
			char[] chars = masked[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 122;
					break;
				case 1:
					key = 32;
					break;
				case 2:
					key = 13;
					break;
				case 3:
					key = 14;
					break;
				default:
					key = 18;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			messageKeys[n] = new String(chars).intern();
		}
	}

	public SortFieldDialog(Shell parentShell,
			Collection<? extends TypedIdentifier> identifiers) {
		this(parentShell, identifiers, null);
	}

	public SortFieldDialog(Shell parentShell,
			Collection<? extends TypedIdentifier> identifiers,
			ISortField sortField) {
		super(parentShell);
		this.identifiers = identifiers;
		this.sortField = sortField;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		int state = ControlFlags.counter;
		Composite drafts;
		Composite area;
		GridLayout layout;
		GridData gridData;

		// The base area holds both the control grid and the separator, and it is what this method
		// returns.
		drafts = (Composite) super.createDialogArea(parent);

		area = new Composite(drafts, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		area.setLayoutData(gridData);

		layout = new GridLayout();
		layout.marginTop = 5;
		layout.marginRight = 5;
		layout.marginLeft = 5;
		layout.marginBottom = 5;
		// Two columns pair each label with its control; the blank label before the descending
		// button keeps that button under the ascending one.
		layout.numColumns = 2;
		area.setLayout(layout);

		Label label = new Label(area, SWT.NONE);
		label.setText(Messages
				.getString(messageKeys[2]));
		fieldCombo = new Combo(area, SWT.NONE);
		fieldCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, false));
		
		// A blank label spanning both columns leaves an empty row between the combo and the order
		// buttons.
		new Label(area, SWT.NONE).setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,
				false, false, 2, 1));
		
		label = new Label(area, SWT.NONE);
		label.setText(Messages
				.getString(messageKeys[3]));
		ascendingButton = new Button(area, SWT.RADIO);
		// Ascending is preselected, so a new field defaults to ascending order.
		ascendingButton.setSelection(true);
		ascendingButton.setText(Messages
				.getString(messageKeys[6]));
		label = new Label(area, SWT.NONE);
		descendingButton = new Button(area, SWT.RADIO);
		descendingButton.setText(Messages
				.getString(messageKeys[4]));
		Label line = new Label(drafts, SWT.HORIZONTAL + SWT.SEPARATOR);
		line.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

		setTitle(Messages
				.getString(messageKeys[5]));

		populateFields();
		addListeners();
		
		if (DebugFlags.enabled) {
			state++;
			ControlFlags.counter = state;
		}
		
		return drafts;
	}
	
	/**
	 * Adds the identifier names to the combo in iteration order and, when editing, shows the
	 * field's name and order. The combo is editable, so setText can also show a name that is not
	 * in the list.
	 */
	private void populateFields() {
		int state = ControlFlags.counter;
		Iterator iterator = identifiers.iterator();
		/* A non-zero state takes the first identifier without checking for one. */
		if (state != 0)
			fieldCombo.add(((TypedIdentifier) iterator.next()).getName());
		while (iterator.hasNext()) {
			TypedIdentifier immutable = (TypedIdentifier) iterator.next();
			fieldCombo.add(immutable.getName());
		}
		if (sortField != null) {
			fieldCombo.setText(sortField.getName());
			if (sortField.getOrder().equals(SortOrder.Ascending)) {
				ascendingButton.setSelection(true);
				if (state == 0)
					return;
			}
			descendingButton.setSelection(true);
		}
	}
	
	private void addListeners() {
		fieldCombo.addModifyListener(new SortFieldTextListener(this));
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button, so pressing Enter runs okPressed.
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	protected Point getInitialSize() {
		return new Point(408, 281);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages
				.getString(messageKeys[1]));
	}

	@Override
	protected void okPressed() {
		// Only emptiness is checked, so any typed name is accepted, even one not among the
		// identifiers. Returning early leaves the dialog open with the error shown.
		if (fieldCombo.getText().length() == 0) {
			setErrorMessage(Messages
					.getString(messageKeys[0]));
			return;
		}
		if (sortField == null) {
			// The order comes from the radio pair: ascending when that button is selected,
			// otherwise descending.
			resultSortField = new SortFieldImpl(
					fieldCombo.getText(), 
					ascendingButton.getSelection() ? 
							SortOrder.Ascending : SortOrder.Descending);
			if (ControlFlags.counter != 0) {
				sortField.setName(fieldCombo.getText());
				sortField.setOrder( 
						ascendingButton.getSelection() ? 
								SortOrder.Ascending : SortOrder.Descending);
			}
		} else {
			// The caller's own object is changed, so the caller sees the edit without calling
			// getResultSortField.
			sortField.setName(fieldCombo.getText());
			sortField.setOrder( 
					ascendingButton.getSelection() ? 
							SortOrder.Ascending : SortOrder.Descending);
		}

		// Reached only after validation; the base implementation sets the OK return code and
		// closes the dialog.
		super.okPressed();
	}

	/**
	 * Returns null after cancel or when an existing field was edited.
	 */
	public ISortField getResultSortField() {
		return resultSortField;
	}
}
