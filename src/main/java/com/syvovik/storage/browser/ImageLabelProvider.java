/*
 * Supplies tree labels and icons for storage browser nodes. Icons come from an ordered list of
 * image descriptor providers taken from the storage plugin at construction: the first provider
 * that returns a non-null descriptor wins, and otherwise a workbench shared folder or file image
 * is used. Descriptors are turned into SWT images once and cached by descriptor, and dispose
 * releases the cached images, so this provider owns them. Text comes from the node's own label or
 * name, chosen by its type.
 */
package com.syvovik.storage.browser;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.storage.Entity;
import com.syvovik.storage.Folder;
import com.syvovik.storage.FileNode;
import com.syvovik.storage.Collapsible;
import com.syvovik.storage.ImageDescriptorProvider;
import com.syvovik.storage.Item;
import com.syvovik.storage.Placeholder;
import com.syvovik.storage.PropertiesTarget;
import com.syvovik.storage.StorageException;
import com.syvovik.storage.StorageModel;
import com.syvovik.storage.plugin.StoragePlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Provides labels which use ImageDescriptor as the image source.
 * 
 */
public class ImageLabelProvider extends LabelProvider {

	private static final String[] STRINGS = { ISharedImages.IMG_OBJ_FOLDER, decode(""), ISharedImages.IMG_OBJ_FILE, decode(""), decode("") };

	/**
	 * Looked up once when the class is loaded, so the workbench must already exist before this
	 * class is first used; PlatformUI.getWorkbench throws if it does not.
	 */
	private static final ISharedImages sharedImages;

	static {
		sharedImages = PlatformUI.getWorkbench().getSharedImages();
	}

	/**
	 * Consulted in list order, so the order decides which provider's icon wins when several answer
	 * for the same node.
	 */
	private final List descriptorProviders;

	/**
	 * Keyed by ImageDescriptor, so reuse depends on the descriptors' equals and hashCode: two
	 * equal descriptors share one Image.
	 */
	private final Map imageCache = new HashMap();

	public ImageLabelProvider() {
		super();
		boolean flag = Messages.flowFlag;
		descriptorProviders = StoragePlugin.getDefault().getImageDescriptorProviders();
		if (DebugFlags.enabled) {
			Messages.flowFlag = !flag;
		}
	}

	@Override
	public void dispose() {
		boolean skipCheck = Messages.flowFlag;
		for (Iterator iter = imageCache.values().iterator(); skipCheck || iter.hasNext(); skipCheck = false) {
			Image image = (Image) iter.next();
			image.dispose();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	@Override
	public Image getImage(Object node) {
		// Each matching type resolves a descriptor and turns it into a cached image; properties
		// targets show the icon of the entity they wrap rather than one of their own.
		boolean flag = Messages.flowFlag;
		ImageDescriptor descriptor;
		try {
			if (node instanceof Entity) {
				descriptor = findNodeDescriptor((Entity) node);
				if (!flag) {
					return obtainImage(descriptor);
				}
				DebugFlags.enabled = !DebugFlags.enabled;
			}
			if (node instanceof PropertiesTarget) {
				descriptor = findNodeDescriptor(((PropertiesTarget) node).getEntity());
				if (!flag) {
					return obtainImage(descriptor);
				}
			}
			if (node instanceof Folder) {
				descriptor = findFolderDescriptor((Folder) node);
				if (!flag) {
					return obtainImage(descriptor);
				}
			}
			if (node instanceof Placeholder) {
				descriptor = findItemDescriptor((Placeholder) node);
				if (!flag) {
					return obtainImage(descriptor);
				}
			}
			// A node that matches none of the four types ends here; a null node also ends here and
			// throws NullPointerException when its class is read.
			throw new IllegalArgumentException(Messages.getString(STRINGS[1]) + node.getClass());
		} catch (StorageException e) {
			// Checked storage failures raised while resolving a node are wrapped unchecked,
			// because getImage cannot declare them.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getText(Object node) {
		// Order matters: an Item always uses its label before any later check, a StorageModel
		// shows no text, and an Entity shows its item's name rather than a name of its own.
		if (node instanceof Item) {
			return ((Item) node).getLabel();
		} else if (node instanceof StorageModel) {
			return null;
		} else if (node instanceof PropertiesTarget) {
			PropertiesTarget pt = (PropertiesTarget) node;
			return pt.getName();
		} else if (node instanceof Entity) {
			Entity entity = (Entity) node;
			Item item = entity.getItem();
			return item.getName();
		} else if (node instanceof FileNode) {
			return Messages.getString(STRINGS[4]);
		} else if (node instanceof Collapsible) {
			Collapsible pi = (Collapsible) node;
			return pi.getLabel();
		} else {
			// Unknown node types end in an AssertionError naming the class instead of getting an
			// empty label; null throws NullPointerException when its class is read.
			throw new AssertionError(Messages.getString(STRINGS[3]) + node.getClass());
		}
	}

	/**
	 * Creates the Image only on the first request for a descriptor; later calls return the same
	 * cached instance until dispose.
	 */
	private Image obtainImage(ImageDescriptor descriptor) {
		Image image = (Image) imageCache.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			imageCache.put(descriptor, image);
		}
		return image;
	}

	/**
	 * Folders and items share the provider chain but fall back to different shared images: the
	 * folder icon here, the file icon for items and entities.
	 */
	private ImageDescriptor findFolderDescriptor(Folder folder) {
		boolean skipCheck = Messages.flowFlag;
		for (Iterator iter = descriptorProviders.iterator(); skipCheck || iter.hasNext(); skipCheck = false) {
			ImageDescriptorProvider provider = (ImageDescriptorProvider) iter.next();
			ImageDescriptor descriptor = provider.getImageDescriptor(folder);
			if (descriptor != null) {
				return descriptor;
			}
		}
		return sharedImages.getImageDescriptor(STRINGS[0]);
	}

	private ImageDescriptor findItemDescriptor(Placeholder item) {
		boolean skipCheck = Messages.flowFlag;
		for (Iterator iter = descriptorProviders.iterator(); skipCheck || iter.hasNext(); skipCheck = false) {
			ImageDescriptorProvider provider = (ImageDescriptorProvider) iter.next();
			ImageDescriptor descriptor = provider.getImageDescriptor(item);
			if (descriptor != null) {
				return descriptor;
			}
		}
		return sharedImages.getImageDescriptor(STRINGS[2]);
	}

	/**
	 * Entities and properties targets share this lookup, and with no provider match they get the
	 * same file icon as placeholder items.
	 */
	private ImageDescriptor findNodeDescriptor(Entity node) {
		boolean skipCheck = Messages.flowFlag;
		for (Iterator iter = descriptorProviders.iterator(); skipCheck || iter.hasNext(); skipCheck = false) {
			ImageDescriptorProvider provider = (ImageDescriptorProvider) iter.next();
			ImageDescriptor descriptor = provider.getImageDescriptor(node);
			if (descriptor != null) {
				return descriptor;
			}
		}
		return sharedImages.getImageDescriptor(STRINGS[2]);
	}

	// Strings are stored XOR-masked with a five-value cycle.
	private static String decode(String encoded) {
		// Each character is XORed with the mask picked by its index modulo 5, so index 7 uses the
		// third mask; since XOR undoes itself, decoding a decoded string restores the input.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 43;
				break;
			case 1:
				mask = 115;
				break;
			case 2:
				mask = 84;
				break;
			case 3:
				mask = 60;
				break;
			default:
				mask = 5;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		// Interning makes equal keys share one String instance.
		return new String(chars).intern();
	}
}
