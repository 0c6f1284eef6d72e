/*
 * Acts as both content provider and label provider for a two-column tree table. A
 * CrosstabCellModel input supplies its cells as the rows, and any other object has no children.
 * Column 0 shows a cell's name, column 1 shows its value, and no column shows an image.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class TreeTableLabelProvider extends LabelProvider implements ITableLabelProvider, ITreeContentProvider {

	private static final Object[] emptyChildren = new Object[0];

	@Override
	public void inputChanged(Viewer paramViewer, Object paramObject1, Object paramObject2) {
	}

	@Override
	public Object[] getElements(Object paramObject) {
		// The viewer input is treated like any node, so an input that is not a CrosstabCellModel
		// yields an empty table.
		return getChildren(paramObject);
	}

	@Override
	public Object[] getChildren(Object paramObject) {
		
		if (paramObject instanceof CrosstabCellModel) {
			CrosstabCellModel modelobj = (CrosstabCellModel) paramObject;
			return modelobj.getCells().toArray();
		}
		
		return emptyChildren;
	}

	@Override
	public Object getParent(Object paramObject) {
		return null;
	}

	@Override
	public boolean hasChildren(Object paramObject) {

		// Builds the full child array just to test its length, so each check copies the cell list.
		if (getChildren(paramObject).length > 0)
			return true;

		return false;
	}

	@Override
	public Image getColumnImage(Object paramObject, int paramInt) {
		return null;
	}

	private static final String emptyText;

	// decodes the default column text
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 110;
				break;
			case 1:
				key = 91;
				break;
			case 2:
				key = 90;
				break;
			case 3:
				key = 99;
				break;
			default:
				key = 22;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		emptyText = new String(chars).intern();
	}
	
	@Override
	public String getColumnText(Object paramObject, int cnt) {

		// Every row element must be a WizardFieldCell; the cast fails for anything else, including
		// a nested CrosstabCellModel.
		WizardFieldCell cell = (WizardFieldCell)paramObject;
		
		switch (cnt) {
		case 0:
			
			return cell.getName();
		case 1:
			
			return cell.getValue();
		default:
			break;
		}

		return emptyText;
	}

}
