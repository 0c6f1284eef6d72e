/*
 * Tests StorageModel against a real temporary folder. setUp puts a sales folder with Q1.jrxml and
 * a notes.txt file in it, then builds the model and takes the repository root of its first target.
 * setUp then registers one listener on the model and one on the root. Both record each callback as
 * a short string naming the folder or item, so the tests can assert the exact order of events next
 * to the changes on disk.
 */
package com.syvovik.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageModelTest {

	/**
	 * JUnit gives each test a new empty folder, so the files created in setUp never carry over
	 * from another test.
	 */
	@TempDir
	Path dir;

	private StorageModel model;
	private RepositoryNode root;
	private final List<String> storageEvents = new ArrayList<>();
	private final List<String> locationEvents = new ArrayList<>();

	@BeforeEach
	void setUp() throws Exception {
		Files.createDirectory(dir.resolve("sales"));
		Files.writeString(dir.resolve("sales").resolve("Q1.jrxml"), "<jasperReport/>");
		Files.writeString(dir.resolve("notes.txt"), "notes");
		model = new StorageModel(dir.toFile());
		// All tests work through this root node of the model's first target.
		root = model.getTargets().get(0).getRepository();
		model.addStorageModelListener(new StorageModelListener() {
			@Override
			public void onElementChanged(final Entity element, final Folder parent) {
				storageEvents.add("changed " + name(parent));
			}

			@Override
			public void onRefresh(final Entity entity) {
				storageEvents.add("refresh " + name(entity));
			}

			@Override
			public void onChange(final Entity entity) {
				storageEvents.add("change " + name(entity));
			}
		});
		root.addListener(new ModelListener() {
			@Override
			public void onChildrenChanged(final Entity entity) {
				locationEvents.add("children " + name(entity));
			}

			@Override
			public void onRefreshNeeded(final Entity entity) {
				locationEvents.add("refresh " + name(entity));
			}

			@Override
			public void elementChanged(final Entity entity, final Folder folder) {
				locationEvents.add("changed " + name(folder));
			}
		});
	}

	private String name(final Object folder) {
		// Items are named by their own name and the root by "/". Anything else shows up as "?".
		return folder instanceof Item ? ((Item) folder).getName() : folder.equals(root) ? "/" : "?";
	}

	private static List<String> names(final Folder folder) {
		final List<String> names = new ArrayList<>();
		for (final Item item : folder.getChildren()) {
			names.add(item.getName());
		}
		return names;
	}

	@Test
	void listsFoldersAndReportsOfTheLocation() throws StorageException {
		// Both the plain file and the folder are listed as children of the root.
		assertEquals(List.of("notes.txt", "sales"), names(root));
		final ArchiveItem sales = (ArchiveItem) root.getChild("sales");
		final Item report = sales.getChild("Q1.jrxml");
		assertTrue(report instanceof Placeholder);
		assertEquals(sales, report.getParent());
		assertEquals(root, sales.getParent());
		assertEquals(report, root.findItem(report.getPath()));
		assertEquals(report, sales.findEntry(report.getPath()));
		// A file that lies outside sales cannot be found from sales.
		assertNull(sales.findEntry(dir.resolve("notes.txt").toString()));
		assertEquals(root, model.findRepository(root.getId()));
		assertEquals(model.getTargets().get(0), model.findRepository(root.getId()).getTarget());
		// no icon files: every storage element gets the missing-image placeholder, never null
		assertEquals(ImageDescriptor.getMissingImageDescriptor(), new ImageDescriptorProvider().getImageDescriptor(report));
	}

	@Test
	void createsRenamesAndDeletesFoldersAndNotifies() throws StorageException {
		final ArchiveItem archive = root.createFolder("archive");
		assertTrue(new File(dir.toFile(), "archive").isDirectory());
		assertTrue(root.hasChild("archive"));
		// Creating a second folder with the same name must fail.
		assertThrows(StorageException.class, () -> root.createFolder("archive"));
		assertEquals(List.of("changed /"), storageEvents);
		// The root listener gets both an element change and a children change for the one
		// creation.
		assertEquals(List.of("changed /", "children /"), locationEvents);

		storageEvents.clear();
		archive.createFolder("2015");
		archive.rename("old");
		assertFalse(root.hasChild("archive"));
		assertTrue(new File(dir.toFile(), "old/2015").isDirectory());
		// Creating 2015 inside archive notifies archive. The rename then notifies the root first,
		// then archive itself.
		assertEquals(List.of("changed archive", "changed /", "change archive"), storageEvents);

		storageEvents.clear();
		root.getChild("old").delete(false);
		assertFalse(new File(dir.toFile(), "old").exists());
		assertEquals(List.of("changed /"), storageEvents);
		// The root item itself cannot be deleted.
		assertThrows(StorageException.class, () -> root.getItem().delete(true));
	}

	@Test
	void renamesAndDeletesReportsAndNotifies() throws StorageException, IOException {
		final ArchiveItem sales = (ArchiveItem) root.getChild("sales");
		sales.getChild("Q1.jrxml").rename("Q2.jrxml");
		assertEquals(List.of("Q2.jrxml"), names(sales));
		// A name containing a slash is rejected.
		assertThrows(StorageException.class, () -> sales.getChild("Q2.jrxml").rename("a/b"));

		final Placeholder report = (Placeholder) sales.getChild("Q2.jrxml");
		Files.writeString(dir.resolve("sales").resolve("Q2.jrxml"), "<jasperReport name=\"Q2\"/>");
		report.load();
		// storageEvents was not cleared in this test, so this list covers both the rename and the
		// load that follows the rewritten file.
		assertEquals(List.of("changed sales", "refresh sales"), storageEvents);

		storageEvents.clear();
		report.remove(false);
		assertTrue(names(sales).isEmpty());
		// The report is already gone after remove, so deleting it again must fail.
		assertThrows(StorageException.class, () -> report.delete(false));
		assertEquals(List.of("changed sales"), storageEvents);
		// locationEvents is never cleared here, so it holds every event of the test, from the
		// rename through the removal.
		assertEquals(List.of("changed sales", "children sales", "refresh sales", "changed sales", "children sales"),
				locationEvents);
	}
}
