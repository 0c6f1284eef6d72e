/*
 * Composite holding two labelled list viewers filled from name lists that depend on the locale. It
 * acts as one selection provider that joins the two selections with a space. The list labels come
 * from Messages, using keys built in the static block. setLocale rebuilds the translator and both
 * name sources. The constructor calls setLocale last, after both viewers exist, and a later call
 * swaps in inputs for the new locale.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;

import java.util.Locale;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

public class DualListSelector extends Composite implements ISelectionProvider, Translator {

	/**
	 * Message keys: index 0 labels the first list and index 1 labels the second.
	 */
	private static final String[] labels;
	private ListViewer firstViewer;
	private ListViewer secondViewer;
	/**
	 * Name source for the first list, replaced on each setLocale call.
	 */
	DateFormatChooser firstProvider;
	/**
	 * Name source for the second list, replaced on each setLocale call.
	 */
	DateFormatter secondProvider;
	/**
	 * Target of translate, replaced on each setLocale call.
	 */
	private CurrentDateFormatter labelProvider;
	private List firstList;
	private List secondList;

	// Decodes the obfuscated label keys.
	static {
		String[] encoded = { "", "" };
		String[] decoded = new String[2];
		// Each character of each key is XORed with one of five fixed values chosen by its index
		// modulo 5, and each result is interned.
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int i = 0;
			while (i < chars.length) {
				int key;
				switch (i % 5) {
				case 0:
					key = 49;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 10;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
				i++;
			}
			decoded[n] = new String(chars).intern();
		}
		labels = decoded;
	}

	public DualListSelector(Composite parent, int style, Locale locale) {
		super(parent, style);
		// The default GridLayout has one column, so the widgets stack top to bottom: label, list,
		// label, list.
		setLayout(new GridLayout());
		new Label(this, SWT.NONE).setText(Messages
				.getString(labels[0]));
		firstList = new List(this, SWT.BORDER);
		// Both lists grab the extra space in both directions, so they share the height that the
		// labels leave over.
		firstList.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		firstViewer = new ListViewer(firstList);
		firstViewer.setContentProvider(new ArrayContentProvider());
		// Both label providers receive this composite, which implements Translator.
		firstViewer.setLabelProvider(new ReportLocalizerLabelProvider(this));
		new Label(this, SWT.NONE).setText(Messages
				.getString(labels[1]));
		secondList = new List(this, SWT.BORDER);
		secondList.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		secondViewer = new ListViewer(secondList);
		secondViewer.setContentProvider(new ArrayContentProvider());
		secondViewer.setLabelProvider(new PropertyLabelProvider(this));
		setLocale(locale);
	}

	/**
	 * Left empty so that this Composite subclass is allowed; SWT's default checkSubclass throws
	 * for subclasses outside SWT.
	 */
	protected void checkSubclass() {
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// The listener is added to both viewers, so a change in either list notifies it.
		firstViewer.addSelectionChangedListener(listener);
		secondViewer.addSelectionChangedListener(listener);
	}

	@Override
	public ISelection getSelection() {
		// The combined selection is empty unless both lists have a selection.
		if (StructuredSelection.EMPTY.equals(firstViewer.getSelection())
				|| StructuredSelection.EMPTY
						.equals(secondViewer.getSelection())) {
			return StructuredSelection.EMPTY;
		}
		// Only the first selected element of each list is used, and it must be a String; for
		// example, first A and second B give the single element "A B".
		String first = (String) ((StructuredSelection) firstViewer
				.getSelection()).getFirstElement();
		String second = (String) ((StructuredSelection) secondViewer
				.getSelection()).getFirstElement();
		return new StructuredSelection(first + " " + second);
	}

	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		// The listener must be removed from both viewers, matching addSelectionChangedListener.
		firstViewer.removeSelectionChangedListener(listener);
		secondViewer.removeSelectionChangedListener(listener);
	}

	@Override
	public void setSelection(ISelection selection) {
	}

	@Override
	public String translate(String string) {
		return labelProvider.translate(string);
	}

	@Override
	public void setLocale(Locale locale) {
		// The translator is rebuilt first, then each viewer gets new input from its freshly built
		// provider and is refreshed.
		labelProvider = new CurrentDateFormatter(locale);
		firstProvider = new DateFormatChooser(locale);
		firstViewer.setInput(firstProvider.getNames());
		firstViewer.refresh();
		secondProvider = new DateFormatter(locale);
		secondViewer.setInput(secondProvider.getNames());
		secondViewer.refresh();
	}

}
