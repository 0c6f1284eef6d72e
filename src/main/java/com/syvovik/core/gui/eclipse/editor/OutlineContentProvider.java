/*
 * Supplies the outline tree from the report model and merges in children contributed by the
 * plugin's registered outline extensions. getChildren dispatches by type. A template yields, in
 * order, the document elements before the body, the body's extension children, the elements after
 * the body and the document-level extension children. A container yields its elements, and a
 * ChildReportElement is a leaf. Anything else is treated as a ReportElement whose children come
 * from the first extension that answers. getParent likewise asks the extensions first, and the
 * roots and hasChildren both go through getChildren.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.OutlineExtension;
import com.syvovik.model.Util;
import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IReportElementContainer;
import com.syvovik.model.structure.ReportBody;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportTemplate;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** Content-Provider fuer die Outline, welcher die registrierten
 * Outline-Erweiterungen einbezieht. */
public final class OutlineContentProvider implements ITreeContentProvider {

	/** Kodierter Anfang der Assertion-Meldung fuer den Body. */
	private static final String BODY_ASSERTION_PREFIX = decode("");

	/** Leere Kinder. */
	private static final Object[] EMPTY_CHILDREN = new Object[] {};

	/** {@inheritDoc} */
	public void dispose() {
	}

	/** {@inheritDoc} */
	public Object[] getChildren(Object parentElement) {
		// The checks run in this order, so an object that is both a template and a container is
		// treated as a template. The final branch casts, so an object that is none of these types
		// and not a ReportElement throws ClassCastException.
		if (isReportTemplate(parentElement)) {
			// 1. Prio: Template liefert die Kinder des Dokuments
			return getTemplateChildren(parentElement);
		} else if (isReportElementContainer(parentElement)) {
			// 2. Prio: Elementcontainer liefert seine Elemente
			return getContainerChildren((IReportElementContainer) parentElement);
		} else if (isChildReportElement(parentElement)) {
			// 3. Prio: ChildReportElements haben keine Kinder
			return EMPTY_CHILDREN;
		} else {
			// Muss Element sein: Kinder aus den Erweiterungen.
			return getElementChildren((ReportElement) parentElement);
		}
	}

	private boolean isReportElementContainer(Object element) {
		return element instanceof IReportElementContainer;
	}

	private static boolean isChildReportElement(Object element) {
		return element instanceof ChildReportElement;
	}

	/** {@inheritDoc} */
	public Object[] getElements(Object inputElement) {
		// The input object itself is not shown as a node; its children become the roots.
		return getChildren(inputElement);
	}

	/** {@inheritDoc} */
	public Object getParent(Object element) {

		// Zuerst die Erweiterungen nach dem Elternelement fragen.
		if (element instanceof ReportElement) {
			// Extension order decides the result, because the first non-null parent is returned
			// and later extensions are not asked.
			final OutlineExtension[] elementExtensions = ReportingCorePlugin.getDefault().getOutlineExtensions();
			for (int i = 0; i < elementExtensions.length; i++) {
				// Erste Erweiterung mit Ergebnis gewinnt.
				final ReportElement parentForElement = elementExtensions[i]
						.getParentElement((ReportElement) element);
				if (parentForElement != null) {
					return parentForElement;
				}
			}

			// Sonst das Elternelement des Elements selbst
			return ((ReportElement) element).getParent();
		} else {
			// With assertions disabled, an input that is not a ReportElement simply gets null as
			// its parent.
			assert false : element.getClass();
			return null;
		}
	}

	/** {@inheritDoc} */
	public boolean hasChildren(Object element) {
		// Builds the full child array only to test its length, so every call repeats the extension
		// lookups.
		final Object[] children = getChildren(element);
		return children.length > 0;
	}

	/** {@inheritDoc} */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	private void collectDocumentExtensions(ReportDocument doc, List result) {
		final OutlineExtension[] outlineExtensions = ReportingCorePlugin.getDefault().getOutlineExtensions();
		for (int i = 0; i < outlineExtensions.length; i++) {
			// Every extension contributes here, and null collections are skipped. Example:
			// extensions returning [a], null and [b, c] add a, b and c in that order.
			final Collection docChildren = outlineExtensions[i].getDocumentChildren(doc);
			if (docChildren != null) {
				result.addAll(docChildren);
			}
		}
	}

	private void collectBodyExtensions(ReportBody body, List result) {
		final OutlineExtension[] outlineExtensions = ReportingCorePlugin.getDefault().getOutlineExtensions();
		for (int i = 0; i < outlineExtensions.length; i++) {
			// Unlike document children, only the first extension with a non-null collection
			// contributes, and later ones are not asked. If none answers, the assertion below
			// fails and its message includes the body's name.
			final Collection bodyChildren = outlineExtensions[i].getBodyChildren(body);
			if (bodyChildren != null) {
				result.addAll(bodyChildren);
				return;
			}
		}
		assert false : BODY_ASSERTION_PREFIX + body.getName();
	}

	private Object[] getElementChildren(ReportElement element) {
		final OutlineExtension[] outlineExtensions = ReportingCorePlugin.getDefault().getOutlineExtensions();
		for (int i = 0; i < outlineExtensions.length; i++) {
			// The first non-null array is returned as it is. If no extension answers, an empty
			// array comes back and the element shows as a leaf.
			final Object[] elementChildren = outlineExtensions[i].getElementChildren(element);
			if (elementChildren != null) {
				return elementChildren;
			}
		}
		return new Object[0];
	}

	private Object[] getContainerChildren(IReportElementContainer element) {
		List result = new LinkedList();
		final Iterator iterator = element.getElements().iterator();
		while (iterator.hasNext()) {
			// Each container element must be a ReportElement, otherwise this cast throws.
			final ReportElement child = (ReportElement) iterator.next();
			result.add(child);
		}
		return result.toArray();
	}

	private Object[] getTemplateChildren(Object parentElement) {
		final ReportTemplate template = (ReportTemplate) parentElement;
		final ReportDocument doc = template.getDocument();
		List result = new LinkedList();

		// Vor dem Body
		Util.addElementsBeforeBody(doc, result);

		// Body
		final ReportBody body = doc.getBody();
		// These four steps fix the order of nodes under a template: the body's extension children
		// sit between the elements before and after the body, and the document extension children
		// come last.
		collectBodyExtensions(body, result);

		// Nach dem Body
		Util.addElementsAfterBody(doc, result);

		// Erweiterungen zum Dokument
		collectDocumentExtensions(doc, result);

		return result.toArray();
	}

	private boolean isReportTemplate(Object element) {
		return element instanceof ReportTemplate;
	}

	/** Entschluesselt eine XOR-kodierte Zeichenkette. */
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys selected by index modulo 5, so the keys
		// repeat every five characters. The result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 120;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 70;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
