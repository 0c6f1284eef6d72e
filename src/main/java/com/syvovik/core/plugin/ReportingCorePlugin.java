package com.syvovik.core.plugin;

import java.util.Locale;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the report designer plug-in: its preferences, images and shells.
 */
public class ReportingCorePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.syvovik.reporting";

	private static ReportingCorePlugin plugin;

	public ReportingCorePlugin() {
		plugin = this;
	}

	@Override
	public void start(final BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(final BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static ReportingCorePlugin getDefault() {
		return plugin;
	}

	/** The shell of the active workbench window, else the display's active shell. */
	public static Shell getActiveShell() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null) {
				return window.getShell();
			}
		}
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		return display.getActiveShell();
	}

	public static Shell getShell() {
		return getActiveShell();
	}

	/** The descriptor of an icon of this plug-in (a path under icons/); the missing-image one when there is no file. */
	public static ImageDescriptor getImageDescriptor(final String path) {
		ImageDescriptor descriptor = plugin == null ? null : imageDescriptorFromPlugin(PLUGIN_ID, path);
		return descriptor != null ? descriptor : ImageDescriptor.getMissingImageDescriptor();
	}

	/** The image of an icon, kept in the plug-in's image registry. */
	public static Image getImage(final String path) {
		ImageRegistry registry = plugin.getImageRegistry();
		Image image = registry.get(path);
		if (image == null) {
			registry.put(path, getImageDescriptor(path));
			image = registry.get(path);
		}
		return image;
	}

	public static Image loadImage(final String path) {
		return getImage(path);
	}

	public String getPreference(final String key) {
		return getPreferenceStore().getString(key);
	}

	public String getStringPreference(final String key) {
		return getPreferenceStore().getString(key);
	}

	public Boolean getBooleanPreference(final String key) {
		return Boolean.valueOf(getPreferenceStore().getBoolean(key));
	}

	public Integer getInteger(final String key) {
		return Integer.valueOf(getPreferenceStore().getInt(key));
	}

	public Locale getLocale() {
		return Locale.getDefault();
	}

	public static void showError(final String title, final String message) {
		MessageDialog.openError(getActiveShell(), title, message);
	}

	public static void showMessage(final String title, final String message) {
		MessageDialog.openInformation(getActiveShell(), title, message);
	}

	public static void logError(final String message, final Throwable error) {
		plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message, error));
	}
}
