package com.syvovik.core.gui;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader reports are compiled and filled with: the plug-in's own classes (its parent)
 * and the jars and directories of the user's class path, to which paths can be added later.
 */
public class PluginClassLoader extends URLClassLoader {

	static {
		ClassLoader.registerAsParallelCapable();
	}

	public PluginClassLoader(final URL[] urls, final ClassLoader parent) {
		super(urls, parent);
	}

	/** Adds a jar or directory to the paths searched, unless it is already one of them. */
	@Override
	public void addURL(final URL url) {
		for (final URL known : getURLs()) {
			if (known.equals(url)) {
				return;
			}
		}
		super.addURL(url);
	}
}
