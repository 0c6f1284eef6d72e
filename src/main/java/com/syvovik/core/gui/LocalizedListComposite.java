/*
 * SWT composite wrapping a bordered JFace list whose items are names from a DateFormatter, with
 * labels translated through that same formatter. Selection-provider calls are forwarded to the
 * inner ListViewer, so outside listeners see the list's selections as the composite's own.
 * setLocale rebuilds the formatter and resets the list input, and the constructor relies on it for
 * the first fill.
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
import org.eclipse.swt.widgets.List;

/**
 * List composite that can be refreshed to produce localized list.
 * 
 */

public class LocalizedListComposite extends Composite implements ISelectionProvider,
                                                                 Translator {

    /**
     * JFace list
     */

    private ListViewer listViewer;

    /**
     * Message constants provider
     */

    DateFormatter messages;

    /**
     * Creates the composite for the given locale.
     */

    public LocalizedListComposite(Composite parent, int style, Locale locale) {
        super(parent, style);
        // FillLayout makes the single list take the composite's whole area.
        this.setLayout(new FillLayout());

        List list = new List(this, SWT.BORDER);
        this.listViewer = new ListViewer(list);
        this.listViewer.setContentProvider(new ArrayContentProvider());
        // The label provider calls back into translate on this composite, so labels use whichever
        // messages instance is current.
        this.listViewer.setLabelProvider(new TranslatingLabelProvider(this));

        // This has to run after the viewer exists, because setLocale sets its input; it also
        // assigns messages, which translate needs before any label is drawn.
        this.setLocale(locale);
    }

    /**
     * The empty override lifts SWT's check that otherwise rejects subclasses of its widgets.
     */
    protected void checkSubclass() {
        // Allow subclassing.
    }

    @Override
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        this.listViewer.addSelectionChangedListener(listener);
    }

    @Override
    public ISelection getSelection() {
        return this.listViewer.getSelection();
    }

    @Override
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        this.listViewer.removeSelectionChangedListener(listener);
    }

    @Override
    public void setSelection(ISelection selection) {
        this.listViewer.setSelection(selection);
    }

    @Override
    public String translate(String name) {
        // Delegates to the formatter created by the latest setLocale call.
        return this.messages.translate(name);
    }

    /**
     * Reloads the messages for the given locale and refreshes the list.
     */

    @Override
    public void setLocale(Locale locale) {

        // Initialize messages

        this.messages = new DateFormatter(locale);

        // Refresh widget

        this.listViewer.setInput(this.messages.getNames());
        // Refreshing re-runs the label provider so the labels pick up the new locale's
        // translations.
        this.listViewer.refresh();
    }
}
