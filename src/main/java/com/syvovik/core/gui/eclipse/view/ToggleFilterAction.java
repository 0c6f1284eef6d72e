/*
 * Checkable view-menu action that switches the template tree between showing and hiding hidden
 * parameters and variables. Checked means hidden items are shown; unchecked installs the
 * HiddenItemFilter as the viewer's only filter. The state is stored in the plugin preference store
 * under contentsShowHidden as the string form of a boolean; the constructor restores it and every
 * run writes it back.
 */
package com.syvovik.core.gui.eclipse.view;

import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ToggleFilterAction extends Action {
	/**
	 * Fetched from the plugin's default instance while the action is being built, so that instance
	 * must already exist at that point.
	 */
	private final IPreferenceStore preferenceStore = ReportingCorePlugin.getDefault().getPreferenceStore();
	private final TreeViewer viewer;
	private final ViewerFilter filter = new HiddenItemFilter(this);
	private static final String[] lookupStrings;

	static {
		// Fills both table slots at class load: each pass XORs every character with a key chosen
		// by its position modulo 5 and interns the result; step becomes 0 after the first pass, so
		// the second pass leaves the loop.
		final String[] strings = new String[2];
		int index = 0;
		String encoded = "";
		int step = -1;
		while (true) {
			final char[] chars = encoded.toCharArray();
			final int length = chars.length;
			int position = 0;
			// strings of at most one character skip the first bounds check
			boolean skipCheck = length == 1;
			while (skipCheck || position < length) {
				skipCheck = false;
				final int key;
				switch (position % 5) {
				case 0: {
					key = 124;
					break;
				}
				case 1: {
					key = 36;
					break;
				}
				case 2: {
					key = 36;
					break;
				}
				case 3: {
					key = 27;
					break;
				}
				default: {
					key = 88;
					break;
				}
				}
				chars[position] = (char)(chars[position] ^ key);
				++position;
			}
			strings[index] = new String(chars).intern();
			if (step == 0) {
				break;
			}
			index = 1;
			encoded = "";
			step = 0;
		}
		lookupStrings = strings;
	}

	public ToggleFilterAction(final TreeViewer viewer) {
		super(Messages.getString("Show Hidden Items"));
		this.viewer = viewer;
		// Runs last because it may install the filter on the viewer assigned just above.
		this.restoreChecked();
	}

	@Override
	public void run() {
		// Checked after the toggle means show hidden items, so the filter is removed; unchecked
		// replaces all of the viewer's filters with this one.
		if (this.isChecked()) {
			this.viewer.removeFilter(this.filter);
			if (ComboContentProvider.guard != 0) {
				this.viewer.setFilters(new ViewerFilter[] { this.filter });
			}
		}
		else {
			this.viewer.setFilters(new ViewerFilter[] { this.filter });
		}
		// The refresh applies the changed filter, and the new state is then saved as true or false
		// for the next restoreChecked.
		this.viewer.refresh();
		this.preferenceStore.setValue("contentsShowHidden", String.valueOf(this.isChecked()));
	}

	private void restoreChecked() {
		// A missing key defaults to true, which shows hidden items; a stored string other than
		// true (case ignored) reads as false.
		final boolean b = this.preferenceStore.contains("contentsShowHidden") ? Boolean.valueOf(this.preferenceStore.getString("contentsShowHidden")) : true;
		this.setChecked(b);
		// When hidden items are to be hidden, the filter replaces any filters already on the
		// viewer.
		if (!b) {
			this.viewer.setFilters(new ViewerFilter[] { this.filter });
		}
	}
}
