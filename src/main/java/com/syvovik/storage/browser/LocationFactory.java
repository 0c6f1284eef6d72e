package com.syvovik.storage.browser;

import com.syvovik.storage.Item;
import com.syvovik.storage.PropertiesTarget;
import com.syvovik.storage.StorageException;
import com.syvovik.storage.plugin.StoragePlugin;

import org.eclipse.ui.IMemento;

/**
 * Saves the item selected in the storage browser in the view's memento and finds it again.
 */
public final class LocationFactory {

	private static final String LOCATION = "location";

	private LocationFactory() {
	}

	/** Keeps the path of the item. */
	public static void saveLocation(final IMemento memento, final Item item) {
		memento.putString(LOCATION, item.getPath());
	}

	/** The item kept, or null when none was kept or it is no longer in the storage. */
	public static Item loadLocation(final IMemento memento) {
		String path = memento.getString(LOCATION);
		if (path == null) {
			return null;
		}
		for (PropertiesTarget target : StoragePlugin.getDefault().getModel().getTargets()) {
			try {
				Item item = target.getRepository().findItem(path);
				if (item != null) {
					return item;
				}
			} catch (StorageException e) {
				// a location that is no longer a directory holds nothing
			}
		}
		return null;
	}
}
