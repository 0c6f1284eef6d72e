package com.syvovik.storage;

import java.io.File;
import java.util.Locale;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * A file inside a report location: a report (see {@link #REPORT_SUFFIX}) or another file. It remembers the state of
 * its file (time and size) from when it was last read.
 */
public class Placeholder extends Item {

	/** The suffix of report files. */
	public static final String REPORT_SUFFIX = ".jrxml";

	private long modified;
	private long length;

	Placeholder(final Entity parent, final File file) {
		super(parent, file);
		this.modified = file.lastModified();
		this.length = file.length();
	}

	boolean isReport() {
		return getName().toLowerCase(Locale.ROOT).endsWith(REPORT_SUFFIX);
	}

	/**
	 * Reads the state of the file again; the listeners learn when it changed since it was last read.
	 *
	 * @throws StorageException when the file is gone or cannot be read
	 */
	public void load() throws StorageException {
		if (!this.file.isFile() || !this.file.canRead()) {
			throw new StorageException("Cannot read " + getPath());
		}
		if (readState()) {
			location().fireRefresh(getParent());
		}
	}

	/** Reads the state of the file again (after it was written) and tells the listeners to show it anew. */
	public void refresh() {
		readState();
		location().fireChildrenChanged(getParent());
		location().fireRefresh(getParent());
	}

	/** Opens the file in the workbench's editor for it (the report editor for reports). */
	public void open() throws StorageException {
		load();
		final IWorkbenchWindow window = PlatformUI.isWorkbenchRunning()
				? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
		final IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null) {
			throw new StorageException("No workbench page to open " + getPath() + " in");
		}
		try {
			IDE.openEditorOnFileStore(page, EFS.getLocalFileSystem().getStore(this.file.toURI()));
		} catch (final PartInitException e) {
			throw new StorageException("Cannot open " + getPath(), e);
		}
	}

	/** Deletes the file, as {@link #delete(boolean)} (used once a dragged report has been moved). */
	public void remove(final boolean force) throws StorageException {
		delete(force);
	}

	private boolean readState() {
		final long newModified = this.file.lastModified();
		final long newLength = this.file.length();
		final boolean changed = newModified != this.modified || newLength != this.length;
		this.modified = newModified;
		this.length = newLength;
		return changed;
	}
}
