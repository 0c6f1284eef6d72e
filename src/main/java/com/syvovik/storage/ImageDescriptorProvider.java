package com.syvovik.storage;

import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Gives the icons of the storage's elements. Each key names an icon path under icons/; a missing icon file gives
 * the workbench's missing-image descriptor.
 */
public class ImageDescriptorProvider {

	public static final String LOCATION = "icons/storage/location.png";
	public static final String FOLDER = "icons/storage/folder.png";
	public static final String REPORT = "icons/storage/report.png";
	public static final String FILE = "icons/storage/file.png";

	/** The icon of a location, folder or file of the storage; null for any other element. */
	public ImageDescriptor getImageDescriptor(final Object element) {
		final String key;
		if (element instanceof PropertiesTarget) {
			key = LOCATION;
		} else if (element instanceof Folder) {
			key = FOLDER;
		} else if (element instanceof Placeholder) {
			key = ((Placeholder) element).isReport() ? REPORT : FILE;
		} else {
			return null;
		}
		return descriptor(key);
	}

	/** The descriptor of an icon path, never null. */
	protected ImageDescriptor descriptor(final String key) {
		final ImageDescriptor descriptor = ReportingCorePlugin.getImageDescriptor(key);
		return descriptor != null ? descriptor : ImageDescriptor.getMissingImageDescriptor();
	}
}
