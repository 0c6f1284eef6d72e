/*
 * Supplies both the content and the labels for a JFace tree of report styles. A ReportDocument
 * input yields the document styles that have no d(). A Style yields its conditional styles c(),
 * followed by the document styles whose d() names it; when C() is true those are further filtered
 * by template. Text, icons, tooltips and fonts depend on the element type and on the C() flag. The
 * two derived fonts are created lazily, cached in fields and released in dispose. Root and child
 * lookups read the document given to the constructor.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.impl.ConditionalStyle;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.model.structure.impl.StyleTemplate;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public final class StyleTreeProvider extends ColumnLabelProvider implements
		ITreeContentProvider {

	/**
	 * Its y() array is scanned on every root and child lookup. It stays null when the no-argument
	 * constructor is used.
	 */
	private ReportDocument document = null;

	/**
	 * The bold and italic fonts are owned by this provider: they are created on first use in
	 * getFont and disposed in dispose.
	 */
	private Font boldFont;
	private Font italicFont;
	/**
	 * getToolTipText uses indexes 0 and 1, and getText uses indexes 2, 3 and 4.
	 */
	private static final String[] labels = new String[]{decode(""), decode(""), decode(""), decode(""), decode("")}
			;


	public StyleTreeProvider() {
		super();
	}

	public StyleTreeProvider(ReportDocument document) {
		super();
		this.document = document;
	}


	/**
	 * Decodes a label obfuscated with a rotating XOR key.
	 */
	private static String decode(String encoded) {
		// Each character is XORed with one of five fixed keys chosen by its index modulo 5, so
		// indexes 0, 5 and 10 share a key. The result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 102;
				break;
			case 2:
				key = 22;
				break;
			case 3:
				key = 105;
				break;
			default:
				key = 58;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object
	 * )
	 */
	public Object[] getChildren(Object parentElement) {
		// Starts empty, so a null parent or an unrecognised type returns no children.
		Object[] children = new Object[]{};

		if (parentElement == null) {
			return children;
		}

		if (parentElement instanceof ReportDocument) {
			children = getRootStyles();
		} else if (parentElement instanceof ConditionalStyle) {
			// conditional styles have no children
		} else if (parentElement instanceof Style) {
			// conditional styles first, then inheriting styles

			ArrayList conditionalChildren = new ArrayList();

			// Conditional styles are added before the inheriting styles, so they are listed first
			// under each style.
			for (ConditionalStyle child : ((Style) parentElement).c()) {
				conditionalChildren.add(child);
			}

			Style[] inherited = getChildStyles((Style) parentElement);
			for (Style inheritance : inherited) {
				conditionalChildren.add(inheritance);
			}

			children = conditionalChildren.toArray();

		}

		return children;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object
	 * )
	 */
	public Object getParent(Object element) {
		return null;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.
	 * Object)
	 */
	public boolean hasChildren(Object element) {

		// Builds the full child list just to test its size, so each call for a Style rescans every
		// document style.
		if (getChildren(element).length > 0) {
			return true;
		}

		return false;

	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java
	 * .lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface
	 * .viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.LabelProvider#getText(java.lang.
	 * Object)
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof ConditionalStyle) {
			Expression exp = ((ConditionalStyle) element).getConditionExpression();
			// A condition without an expression falls back to labels[2].
			return exp != null ? exp.a() : labels[2];
		} else if (element instanceof Style
				&& !((Style) element).C()) {
			return ((Style) element).a();
		} else if (element instanceof Style
				&& ((Style) element).C()) {
			return ((Style) element).a()
					+ labels[3] + ((Style) element).D()
							.a().a().replace("", "") + "";
		}

		return labels[4] + element.getClass();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.
	 * Object)
	 */
	@Override
	public Image getImage(Object element) {

		if (element instanceof ConditionalStyle) {
			return ReportingCorePlugin
					.getImage(ImageKey.STYLE_CONDITION.name());
		} else if (element instanceof Style) {
			// Styles with C() true get the external icon; all other styles get the internal one.
			return ((Style) element).C() ? ReportingCorePlugin
					.getImage(ImageKey.STYLE_EXTERNAL.name()) : ReportingCorePlugin
					.getImage(ImageKey.STYLE_INTERNAL.name());
		}

		return super.getImage(element);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.CellLabelProvider#getFont(java.lang.Object)
	 */
	@Override
	public Font getFont(Object element) {

		// Finds the root style through the active editor's ReportTemplate adapter and then the
		// document's B(). The element is compared to it by identity.
		Style rootStyle = ((ReportTemplate) ((SyvoVikReportEditor) PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor())
				.getAdapter(ReportTemplate.class))
				.getDocument()
				.B();

		// The system font belongs to the display, so it is returned as is and never disposed here.
		Font font = Display.getCurrent().getSystemFont();
		if (element == rootStyle) {

			// Built only once, from the system font's data with its style bits changed. Every
			// later call for the root reuses the cached font.
			if (boldFont == null) {

				FontData[] fd = Display.getCurrent().getSystemFont()
						.getFontData();

				if (((Style) element).C()) {
					// Only the first FontData entry is restyled, but the font is built from the
					// whole array.
					fd[0].setStyle(SWT.BOLD | SWT.ITALIC);
					if (PropertiesPanel.controlState != 0) {
						fd[0].setStyle(SWT.BOLD);
					}

				} else {
					fd[0].setStyle(SWT.BOLD);
				}
				boldFont = new Font(Display.getCurrent(), fd);

			}

			font = boldFont;

		} else {
			// Non-root styles with C() true are shown in italic; all other elements use the system
			// font.
			if (element instanceof Style && ((Style) element).C()) {
				if (italicFont == null) {
					FontData[] fd = Display.getCurrent().getSystemFont()
							.getFontData();
					fd[0].setStyle(SWT.ITALIC);
					italicFont = new Font(Display.getCurrent(), fd);
				}

				font = italicFont;
			}
		}
		return font;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.CellLabelProvider#getToolTipText(java.lang.
	 * Object)
	 */
	@Override
	public String getToolTipText(Object element) {
		String result = null;
		if (element instanceof ConditionalStyle) {
			result = ((ConditionalStyle) element).getConditionExpression() != null ? ((ConditionalStyle) element)
					.getConditionExpression().a()
					: null;
		} else if (element instanceof Style) {
			// Conditional styles show their expression text, or null when they have none. Styles
			// show one of two labels, chosen by C().
			result = ((Style) element).C() ? labels[0]
					: labels[1];
		}
		return result;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.BaseLabelProvider#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();
		// The isDisposed checks keep a second dispose call from disposing the same font again.
		if (boldFont != null && !boldFont.isDisposed()) {
			boldFont.dispose();
		}

		if (italicFont != null && !italicFont.isDisposed()) {
			italicFont.dispose();
		}

	}


	/**
	 * A style counts as a child when its d().a() equals the parent's a(); this matches by name,
	 * not by identity. A style with C() true must also share the parent's D() template, or list
	 * that template in its own D().c(). For example, a parent with template T and a style whose
	 * template S has T in S.c() is included.
	 */
	private Style[] getChildStyles(Style parent) {
		Style[] styles = this.document.y();

		ArrayList result = new ArrayList();

		for (Style style : styles) {

			// check for the parent
			if (style.d() != null
					&& style.d().a().equals(parent.a())) {

				// style references only same template
				if (style.C()) {
					if (style.D() == parent.D() || usesTemplateOf(style, parent)) {
						result.add(style);
						if (PropertiesPanel.controlState != 0) {
							result.add(style);
						}
					}
				} else {
					result.add(style);
				}
			}

		}

		Style[] children = (Style[]) result
				.toArray(new Style[result.size()]);
		return children;
	}


	private boolean usesTemplateOf(Style style, Style parent) {
		// Returns true at the first template in style.D().c() that is identical to the parent's
		// template.
		StyleTemplate parentsTPL = parent.D();

		for (StyleTemplate styleTPL : style.D()
				.c()) {
			if (styleTPL == parentsTPL) {
				return true;
			}
		}

		return false;
	}


	private Style[] getRootStyles() {

		Style[] styles = this.document.y();

		ArrayList result = new ArrayList();

		// styles without a parent

		for (Style style : styles) {

			// A null d() marks a style as a tree root, directly under the document.
			if (style.d() == null) {
				result.add(style);
			}

		}

		return (Style[]) result.toArray(new Style[result
				.size()]);
	}
}
