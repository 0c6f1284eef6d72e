/*
 * Prompts for a date parameter, optionally with a time. It shows a date picker, a check box, and a
 * time picker that is enabled only while the box is checked. withTime sets the box's starting
 * state. getValue combines the picker fields into a java.util.Date.
 */
package com.syvovik.core.shared.ui.parameters;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IReportParameter;

import java.util.GregorianCalendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;

/**
 * Composant GUI pour la saisie d'une date
 * 
 */
public class DateValue extends AbstractParameterComposite {

	public DateValue(final Composite parent, final IReportParameter param, final boolean withTime) {
		super(parent, param);
		this.withTime = withTime;
		this.setLayout(new GridLayout(3, false));
		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		this.label = new Label(this, SWT.NONE);
		this.label.setText(param.getName());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = false;
		data.horizontalAlignment = SWT.LEFT;
		this.label.setLayoutData(data);
		// Two empty labels fill the rest of the first row of the three-column grid. This puts the
		// date picker, the check box and the time picker together on the second row.
		new Label(this, SWT.NONE);
		new Label(this, SWT.NONE);
		this.dateField = new DateTime(this, SWT.BORDER | SWT.DROP_DOWN | SWT.LONG);
		this.timeToggle = new Button(this, SWT.CHECK);
		this.timeToggle.setSelection(this.withTime);
		this.timeField = new DateTime(this, SWT.BORDER | SWT.TIME | SWT.LONG);
		this.timeField.setEnabled(this.withTime);
		this.initListeners();
		if (DebugFlags.enabled) {
			AbstractParameterComposite.debug = !AbstractParameterComposite.debug;
		}
	}

	private void initListeners() {
		this.timeToggle.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				timeField.setEnabled(timeToggle.getSelection());
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue() {
		// DateTime months and GregorianCalendar months both count from zero, so the month passes
		// straight through; March is 2 in both. This constructor sets the time to midnight.
		final GregorianCalendar calendar = new GregorianCalendar(dateField.getYear(), this.dateField.getMonth(),
				this.dateField.getDay());
		// The box's current state decides, not withTime, so the user's toggle wins. When the box
		// is unchecked, the time stays 00:00:00 in the default time zone.
		if (this.timeToggle.getSelection()) {
			calendar.set(GregorianCalendar.HOUR_OF_DAY, this.timeField.getHours());
			calendar.set(GregorianCalendar.MINUTE, this.timeField.getMinutes());
			calendar.set(GregorianCalendar.SECOND, this.timeField.getSeconds());
		}
		return calendar.getTime();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	private DateTime dateField;
	DateTime timeField;
	Button timeToggle;
	private Label label;
	private boolean withTime;

}
