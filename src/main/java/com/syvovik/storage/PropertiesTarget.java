/*
 * Performs the file operations for one report-location directory and tells listeners about
 * changes. Folders and files are recreated from the file system on each call, so an item's parent
 * chain is rebuilt rather than cached. The second constructor shares the directory, name and
 * listener list, so every RepositoryNode made from a location notifies the same listeners. Each
 * change goes first to this location's listeners and then to the StorageModel.
 */
package com.syvovik.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;

/**
 * A report location of the storage: a directory of the local file system whose folders and files the storage
 * shows. It does the file operations of the items inside it and notifies the listeners of their changes.
 */
public class PropertiesTarget implements Collapsible {

	final StorageModel model;
	final File directory;
	private final String name;
	final List<ModelListener> listeners;

	PropertiesTarget(final StorageModel model, final File directory) {
		this.model = model;
		// The absolute, normalized form makes equals, hashCode and find's prefix test compare
		// paths in one shape, so "a/../b" and "b" are the same location.
		this.directory = directory.getAbsoluteFile().toPath().normalize().toFile();
		this.name = this.directory.getPath();
		this.listeners = new CopyOnWriteArrayList<ModelListener>();
	}

	/** A view of the same location (its state is shared). */
	PropertiesTarget(final PropertiesTarget target) {
		this.model = target.model;
		this.directory = target.directory;
		this.name = target.name;
		// The list itself is shared, not copied, so a listener added through any node reaches all
		// of them.
		this.listeners = target.listeners;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String getLabel() {
		return this.name;
	}

	/** The root folder of this location. */
	public Entity getEntity() throws StorageException {
		return getRepository();
	}

	/** The repository of this location, which finds its items and takes its listeners. */
	public RepositoryNode getRepository() throws StorageException {
		if (!this.directory.isDirectory()) {
			throw new StorageException("The report location " + this.name + " is not a directory");
		}
		// A new node is built on each call; node equality rests on the directory, so callers can
		// compare results.
		return new RepositoryNode(this);
	}

	/** The repository of this location, used to find items by path. */
	public RepositoryNode getProvider() {
		return new RepositoryNode(this);
	}

	public Permissions getPermissions() {
		// A missing directory also counts as read-only.
		return this.directory.isDirectory() && this.directory.canWrite() ? Permissions.READ_WRITE
				: Permissions.READ_ONLY;
	}

	@Override
	public boolean equals(final Object object) {
		// A RepositoryNode is a PropertiesTarget, so a node and its location compare equal when
		// their directories match.
		return object instanceof PropertiesTarget && ((PropertiesTarget) object).directory.equals(this.directory);
	}

	@Override
	public int hashCode() {
		return this.directory.hashCode();
	}

	@Override
	public String toString() {
		return this.name;
	}

	// File operations of the folders inside this location

	List<Item> list(final Entity folder, final File dir) {
		final File[] files = dir.listFiles();
		final List<Item> children = new ArrayList<Item>();
		// listFiles gives null when dir is not a directory or cannot be read; the result is then
		// an empty list, not an error.
		if (files == null) {
			return children;
		}
		// File's natural order sorts by pathname, so children come in a stable, name-based order.
		Arrays.sort(files);
		for (final File file : files) {
			if (!file.isHidden()) {
				children.add(itemFor(folder, file));
			}
		}
		return children;
	}

	Item child(final Entity folder, final File dir, final String childName) {
		if (!isValidName(dir, childName)) {
			return null;
		}
		final File file = new File(dir, childName);
		return file.exists() ? itemFor(folder, file) : null;
	}

	ArchiveItem createFolder(final Entity folder, final File dir, final String folderName) throws StorageException {
		checkName(dir, folderName);
		final File file = new File(dir, folderName);
		// An existing file or folder of that name is refused rather than reused.
		if (file.exists()) {
			throw new StorageException(file.getPath() + " already exists");
		}
		if (!file.mkdir()) {
			throw new StorageException("Cannot create the folder " + file.getPath());
		}
		fireChildrenChanged(folder);
		return new ArchiveItem(folder, file);
	}

	void delete(final Item item, final boolean force) throws StorageException {
		final File file = item.file;
		// The location's own root can never be deleted, even when forced.
		if (file.equals(this.directory)) {
			throw new StorageException("The report location " + this.name + " cannot be deleted");
		}
		if (!file.exists()) {
			throw new StorageException(file.getPath() + " does not exist");
		}
		if (!force && item.isReadOnly()) {
			throw new StorageException(file.getPath() + " is read-only");
		}
		try {
			deleteTree(file.toPath(), force);
		} catch (final IOException e) {
			throw new StorageException("Cannot delete " + file.getPath(), e);
		} finally {
			fireChildrenChanged(item.getParent());
		}
	}

	void rename(final Item item, final String newName) throws StorageException {
		final File file = item.file;
		if (file.equals(this.directory)) {
			throw new StorageException("The report location " + this.name + " cannot be renamed");
		}
		final File dir = file.getParentFile();
		checkName(dir, newName);
		// Names are checked before this shortcut, so an invalid name throws even when it matches
		// the current one.
		if (newName.equals(file.getName())) {
			return;
		}
		final File target = new File(dir, newName);
		try {
			// The target may exist yet be the same file, such as when only the letter case changes
			// on a file system that ignores case; that rename goes ahead.
			if (target.exists() && !Files.isSameFile(file.toPath(), target.toPath())) {
				throw new StorageException(target.getPath() + " already exists");
			}
			Files.move(file.toPath(), target.toPath());
		} catch (final IOException e) {
			throw new StorageException("Cannot rename " + file.getPath() + " to " + newName, e);
		}
		fireChildrenChanged(item.getParent());
		// A renamed folder gets its own change event as well, because its path and all paths under
		// it changed.
		if (item instanceof Entity) {
			this.model.fireChange((Entity) item);
		}
	}

	/** The item of a path inside this location (not the location itself), or null when there is none. */
	Item find(final String path) {
		if (path == null) {
			return null;
		}
		final Path file;
		try {
			// Normalizing resolves ".." first, so a path such as root/a/../../x cannot pass the
			// startsWith test below.
			file = new File(path).getAbsoluteFile().toPath().normalize();
		} catch (final InvalidPathException e) {
			return null;
		}
		final Path root = this.directory.toPath();
		if (!file.startsWith(root) || file.equals(root) || !Files.exists(file)) {
			return null;
		}
		Entity parent = new RepositoryNode(this);
		File dir = this.directory;
		Item item = null;
		// The chain is rebuilt one step at a time. For root /r and path /r/a/b.jrxml, "a" becomes
		// an ArchiveItem whose parent is a new node, and that item is then the parent of the
		// Placeholder for b.jrxml.
		for (final Path part : root.relativize(file)) {
			dir = new File(dir, part.toString());
			item = itemFor(parent, dir);
			if (item instanceof ArchiveItem) {
				parent = (ArchiveItem) item;
			}
		}
		return item;
	}

	// Events

	void fireChildrenChanged(final Entity folder) {
		final RepositoryNode root = new RepositoryNode(this);
		for (final ModelListener listener : this.listeners) {
			// Each listener gets elementChanged and then onChildrenChanged. A failure in one
			// listener does not stop the rest.
			safely(() -> {
				listener.elementChanged(root, folder);
				listener.onChildrenChanged(folder);
			});
		}
		this.model.fireElementChanged(root, folder);
	}

	void fireRefresh(final Entity folder) {
		for (final ModelListener listener : this.listeners) {
			safely(() -> listener.onRefreshNeeded(folder));
		}
		this.model.fireRefresh(folder);
	}

	/** Runs a listener's call; a failing listener (of a disposed view) is logged and does not stop the others. */
	static void safely(final ISafeRunnable call) {
		SafeRunner.run(call);
	}

	private static Item itemFor(final Entity folder, final File file) {
		if (file.isDirectory()) {
			return new ArchiveItem(folder, file);
		}
		return new Placeholder(folder, file);
	}

	private static boolean isValidName(final File dir, final String name) {
		// Names must be plain single components. Separators, "." and "..", blank names and NUL are
		// refused, so new File(dir, name) stays directly inside dir.
		if (name == null || name.trim().isEmpty() || name.equals(".") || name.equals("..")
				|| name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf(File.separatorChar) >= 0
				|| name.indexOf('\0') >= 0) {
			return false;
		}
		try {
			// The resolve is used only for its InvalidPathException, which catches names the
			// platform's file system rejects.
			dir.toPath().resolve(name);
			return true;
		} catch (final InvalidPathException e) {
			return false;
		}
	}

	private static void checkName(final File dir, final String name) throws StorageException {
		if (!isValidName(dir, name)) {
			throw new StorageException("'" + name + "' is not a valid name");
		}
	}

	private static void deleteTree(final Path root, final boolean force) throws IOException {
		Files.walkFileTree(root, new SimpleFileVisitor<Path>() {

			@Override
			public FileVisitResult visitFile(final Path file, final BasicFileAttributes attributes) throws IOException {
				// When forced, each file is made writable before it is removed, so read-only files
				// inside the tree do not stop the delete.
				if (force) {
					file.toFile().setWritable(true);
				}
				Files.delete(file);
				return FileVisitResult.CONTINUE;
			}

			@Override
			public FileVisitResult postVisitDirectory(final Path dir, final IOException failure) throws IOException {
				// An error met while listing the directory is rethrown instead of deleting a
				// directory that may still hold entries.
				if (failure != null) {
					throw failure;
				}
				Files.delete(dir);
				return FileVisitResult.CONTINUE;
			}
		});
	}
}
