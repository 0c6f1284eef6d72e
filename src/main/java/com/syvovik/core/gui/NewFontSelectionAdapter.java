/*
 * Adds a new font, named by the panel's generateFontName, to the panel's document, then refreshes
 * the font tree and selects the new font in it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.impl.ReportFont;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewFontSelectionAdapter extends SelectionAdapter {
		
		final NumericPanel owner;
		
		NewFontSelectionAdapter(NumericPanel owner) {
			this.owner = owner;
		}
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			
			ReportFont newFont = new ReportFont();
			
			String newName = owner.generateFontName();
			
			newFont.setName(newName);
			owner.document.addFont(newFont);
			
			// The refresh comes first so the tree has an item for the font before it is selected.
			owner.fontTree.refresh();
			owner.fontTree.setSelection(new TreeSelection(
					new TreePath(new Object[] {newFont})
				));
		}

	}
