package com.syvovik.model.common;

import java.io.File;

/**
 * What the editor of a report knows about where the report lives, handed to the (de)serializer: the folder of the
 * report, against which relative resource paths (images, subreports) are resolved, and the class loader of the
 * classes of fields, parameters and scriptlets.
 */
public class EditorContext {

	private File baseDirectory;

	public File getBaseDirectory() {
		return baseDirectory;
	}

	public void setBaseDirectory(final File baseDirectory) {
		this.baseDirectory = baseDirectory;
	}

	/** The class loader of the report's classes (fields, parameters, scriptlets): the plug-in's. */
	public ClassLoader getClassLoader() {
		return EditorContext.class.getClassLoader();
	}

	/** The file a path of the report names: an absolute path as it is, a relative one in the report's folder. */
	public File resolve(final String path) {
		File file = new File(path);
		return file.isAbsolute() || baseDirectory == null ? file : new File(baseDirectory, path);
	}
}
