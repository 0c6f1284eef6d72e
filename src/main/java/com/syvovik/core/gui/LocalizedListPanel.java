/*
 * Panel that shows a bordered list inside a titled group, filled with the names from a
 * DateFormatChooser for a locale. Selection calls go straight to the inner ListViewer. The panel
 * is also the list's translator: labels pass through translate, which uses the current chooser.
 * setLocale swaps the chooser and reloads the list, so entries and their labels always come from
 * the same locale.
 */
package com.syvovik.core.gui;

import java.util.Locale;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;

import com.syvovik.core.Messages;

public final class LocalizedListPanel extends Composite implements
		ISelectionProvider, Translator {

	private ListViewer viewer;
	DateFormatChooser translator;

	public LocalizedListPanel(Composite parent, int style, Locale locale) {
		super(parent, style);
		setLayout(new FillLayout());

		Group group = new Group(this, SWT.NONE);
		group.setText(Messages.getString(groupTitleKey));
		group.setLayout(new FillLayout());

		List list = new List(group, SWT.BORDER);

		this.viewer = new ListViewer(list);
		this.viewer.setContentProvider(new ArrayContentProvider());
		// The label provider gets this panel as its translator, so labels use the chooser
		// installed by the most recent setLocale.
		this.viewer.setLabelProvider(new TextLabelProvider(this));

		// Must run after the viewer exists, since setLocale sets its input. It also leaves
		// translator non-null once construction finishes.
		setLocale(locale);
	}

	protected void checkSubclass() {
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		this.viewer.addSelectionChangedListener(listener);
	}

	@Override
	public ISelection getSelection() {
		return this.viewer.getSelection();
	}

	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		this.viewer.removeSelectionChangedListener(listener);
	}

	@Override
	public void setSelection(ISelection selection) {
		this.viewer.setSelection(selection);
	}

	@Override
	public String translate(String text) {
		return this.translator.translate(text);
	}

	@Override
	public void setLocale(Locale locale) {
		// The new chooser provides both the list entries and, through translate, how they are
		// labelled. The refresh redraws every row with the new labels.
		this.translator = new DateFormatChooser(locale);
		this.viewer.setInput(this.translator.getNames());
		this.viewer.refresh();
	}
	private static final String groupTitleKey = "".intern();
}
