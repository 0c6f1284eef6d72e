package com.syvovik.core.gui;

/**
 * The kinds of value an image expression may give, named as the expression dialog's type combo shows them, with
 * the Java class of each.
 */
public enum ComboContentProvider {
	File("java.io.File"),
	String("java.lang.String"),
	URL("java.net.URL"),
	InputStream("java.io.InputStream"),
	Image("java.awt.Image"),
	Renderable("net.sf.jasperreports.engine.Renderable");

	private final java.lang.String className;

	ComboContentProvider(final java.lang.String className) {
		this.className = className;
	}

	/** @return the class of the expression's value */
	public java.lang.String getClassName() {
		return className;
	}

	/** @return the classes of all the kinds, for the expression editor's type list */
	public java.lang.String[] getClassNames() {
		final ComboContentProvider[] kinds = values();
		final java.lang.String[] names = new java.lang.String[kinds.length];
		for (int i = 0; i < kinds.length; i++) {
			names[i] = kinds[i].className;
		}
		return names;
	}
}
