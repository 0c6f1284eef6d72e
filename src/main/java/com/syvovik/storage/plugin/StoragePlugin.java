package com.syvovik.storage.plugin;

import com.syvovik.storage.ImageDescriptorProvider;
import com.syvovik.storage.StorageModel;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * The storage part of the plug-in: a singleton of this bundle (not a bundle activator) holding the storage model of
 * the user's report location and the providers of the storage icons.
 */
public final class StoragePlugin {

	private static StoragePlugin instance;

	private final StorageModel model;
	private final List<ImageDescriptorProvider> imageDescriptorProviders;

	private StoragePlugin() {
		this.model = new StorageModel(defaultLocation());
		this.imageDescriptorProviders = Collections.singletonList(new ImageDescriptorProvider());
	}

	public static synchronized StoragePlugin getDefault() {
		if (instance == null) {
			instance = new StoragePlugin();
		}
		return instance;
	}

	public StorageModel getModel() {
		return this.model;
	}

	public StorageModel getStorageModel() {
		return this.model;
	}

	public List<ImageDescriptorProvider> getImageDescriptorProviders() {
		return this.imageDescriptorProviders;
	}

	/** The report location: the workspace's directory when a workspace is open, else the user's home directory. */
	private static File defaultLocation() {
		try {
			final IPath location = ResourcesPlugin.getWorkspace().getRoot().getLocation();
			if (location != null) {
				return location.toFile();
			}
		} catch (final IllegalStateException e) {
			// no workspace open: outside a running workbench
		}
		return new File(System.getProperty("user.home"));
	}
}
