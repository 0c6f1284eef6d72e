/*
 * Gives a JFace tree viewer both content and labels for a List input. A List supplies its elements
 * as children, and any other object is a leaf. Parent lookup is not supported. A ProposalSource is
 * labelled with its signature and drawn with its category's disabled icon. Any other element gets
 * the localized fallback text followed by its class name.
 */
package com.syvovik.core;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class ListTreeContentProvider
	extends LabelProvider
	implements ITreeContentProvider {

	private static final Object[] EMPTY_CHILDREN = new Object[0];

	private static final String FALLBACK_TEXT_KEY = decode("");

	/*
	 * Decodes a string constant masked with a repeating five-value XOR key.
	 */
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 48;
				break;
			case 1:
				key = 60;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 104;
				break;
			default:
				key = 121;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public Object[] getChildren(Object element) {
		// toArray returns a new array, so changes made to the list later are not seen until the
		// viewer asks again.
		if (element instanceof List)
			return ((List<?>) element).toArray();
		return EMPTY_CHILDREN;
	}

	public Object getParent(Object element) {
		// Always null; elements are never mapped back to the list that holds them.
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full child array only to test its length, so an empty List and any non-List
		// both give false.
		return getChildren(element).length > 0;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

	@Override
	public String getText(Object element) {
		if (!(element instanceof ProposalSource)) {
			// A null element throws NullPointerException here, because instanceof fails and
			// getClass is then called on null.
			return Messages.getString(FALLBACK_TEXT_KEY) + element.getClass().getName();
		}
		return ((ProposalSource) element).getSignature();
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof ProposalSource)
			return ((ProposalSource) element).getCategory().getDisabledIcon();
		return null;
	}
}
