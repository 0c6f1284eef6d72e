package com.syvovik.core.plugin;

import com.syvovik.core.DataSourceManager;
import com.syvovik.core.Messages;
import com.syvovik.core.gui.BusyReportFiller;
import com.syvovik.core.gui.ReportJobScheduler;
import com.syvovik.core.gui.eclipse.editor.TemplateFactory;
import com.syvovik.core.shared.extensions.OutlineExtension;
import com.syvovik.model.newds.DatasourceException;
import com.syvovik.model.structure.basic.BasicReportElementFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRFont;
import net.sf.jasperreports.engine.JRPropertiesUtil;
import net.sf.jasperreports.engine.JasperReportsContext;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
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
 * The activator of the report designer plug-in: its preferences, images and shells, and the services the designer
 * shares (settings, data sources and their helpers, element factory, outline extensions, filler, export jobs).
 */
public class ReportingCorePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.syvovik.reporting";

	/** The extension point of the outline's contributions ({@link OutlineExtension}s, attribute {@code class}). */
	public static final String OUTLINE_EXTENSION_POINT = "outlineExtensions";

	private static final String ICON_FOLDER = "icons/";

	private static final String ICON_SUFFIX = ".gif";

	private static ReportingCorePlugin plugin;

	/** The images when the plug-in does not run (outside the workbench). */
	private static ImageRegistry standaloneImages;

	private final ChangeBroadcaster changeBroadcaster = new ChangeBroadcaster();

	private UnitSettings unitSettings;

	private DataSourceManager dataSourceManager;

	private final DataSourceHelperRegistry helperRegistry = new DataSourceHelperRegistry();

	private BasicReportElementFactory elementFactory;

	private OutlineExtension[] outlineExtensions;

	private final BusyReportFiller reportFiller = new BusyReportFiller();

	private ReportJobScheduler exportManager;

	private TemplateFactory templateFactory;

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

	/**
	 * The path of an icon: an image key (the name of an ImageKey, IconKind... constant) names the file
	 * icons/&lt;key in lower case&gt;.gif; a string with a '/' or a '.' is a path already.
	 */
	static String iconPath(final String key) {
		if (key.indexOf('/') >= 0 || key.indexOf('.') >= 0) {
			return key;
		}
		return ICON_FOLDER + key.toLowerCase(Locale.ROOT) + ICON_SUFFIX;
	}

	/** The descriptor of an icon of this plug-in (a key or a path); the missing-image one when there is no file. */
	public static ImageDescriptor getImageDescriptor(final String key) {
		ImageDescriptor descriptor = plugin == null || key == null ? null
				: imageDescriptorFromPlugin(PLUGIN_ID, iconPath(key));
		return descriptor != null ? descriptor : ImageDescriptor.getMissingImageDescriptor();
	}

	/** The image of an icon (a key or a path), kept in the plug-in's image registry; never null. */
	public static Image getImage(final String key) {
		final String name = key == null ? "" : key;
		final ImageRegistry registry = imageRegistry();
		Image image = registry.get(name);
		if (image == null) {
			registry.put(name, getImageDescriptor(name));
			image = registry.get(name);
		}
		return image;
	}

	private static synchronized ImageRegistry imageRegistry() {
		if (plugin != null) {
			return plugin.getImageRegistry();
		}
		if (standaloneImages == null) {
			standaloneImages = new ImageRegistry(Display.getDefault());
		}
		return standaloneImages;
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
		final Status status = new Status(IStatus.ERROR, PLUGIN_ID, message == null ? "" : message, error);
		if (plugin != null) {
			plugin.getLog().log(status);
		} else {
			Platform.getLog(ReportingCorePlugin.class).log(status);
		}
	}

	/** The text of a key (see {@link Messages#getString(String)}). */
	public static String getResource(final String key) {
		return Messages.getString(key);
	}

	/** A string preference. */
	public String getString(final String key) {
		return getPreferenceStore().getString(key);
	}

	/** The default of a JasperReports property: as set in the preferences, else for JasperReports; or null. */
	public String getDefaultPropertyValue(final String propertyName) {
		if (propertyName == null || propertyName.isEmpty()) {
			return null;
		}
		if (getPreferenceStore().contains(propertyName)) {
			return getPreferenceStore().getString(propertyName);
		}
		return JRPropertiesUtil.getInstance(DefaultJasperReportsContext.getInstance()).getProperty(propertyName);
	}

	/** Whether fonts are embedded in PDF by default, in a JasperReports context (else the default one). */
	public Boolean getDefaultPdfEmbedded(final Object context) {
		final JasperReportsContext jasperContext = context instanceof JasperReportsContext
				? (JasperReportsContext) context : DefaultJasperReportsContext.getInstance();
		return Boolean.valueOf(JRPropertiesUtil.getInstance(jasperContext).getBooleanProperty(
				JRFont.DEFAULT_PDF_EMBEDDED));
	}

	/** Tells of changes to the plug-in's settings (the measurement unit). */
	public ChangeBroadcaster getChangeBroadcaster() {
		return changeBroadcaster;
	}

	public ChangeBroadcaster getChangeNotifier() {
		return changeBroadcaster;
	}

	/** The settings kept in the preference store: measurement unit, script imports. */
	public synchronized UnitSettings getUnitSettings() {
		if (unitSettings == null) {
			unitSettings = new UnitSettings(getPreferenceStore(), changeBroadcaster);
		}
		return unitSettings;
	}

	public UnitSettings getSettings() {
		return getUnitSettings();
	}

	public UnitSettings getPreferences() {
		return getUnitSettings();
	}

	/** The data sources, loaded from the plug-in's state location on first use. */
	public synchronized DataSourceManager getDataSourceRegistry() {
		if (dataSourceManager == null) {
			dataSourceManager = new DataSourceManager();
			try {
				dataSourceManager.initialize();
			} catch (final DatasourceException e) {
				logError(e.getMessage(), e);
			}
		}
		return dataSourceManager;
	}

	public DataSourceManager getDataSourceManager() {
		return getDataSourceRegistry();
	}

	/** The kinds of data source (their helpers). */
	public DataSourceHelperRegistry getHelperRegistry() {
		return helperRegistry;
	}

	public DataSourceHelperRegistry getDataSourceHelperRegistry() {
		return helperRegistry;
	}

	public DataSourceHelperRegistry getDataSourceHelperManager() {
		return helperRegistry;
	}

	/** The factory of the report elements the palette creates. */
	public synchronized BasicReportElementFactory getElementFactory() {
		if (elementFactory == null) {
			elementFactory = new BasicReportElementFactory();
		}
		return elementFactory;
	}

	public BasicReportElementFactory getElementRegistry() {
		return getElementFactory();
	}

	public BasicReportElementFactory getModelFactory() {
		return getElementFactory();
	}

	/** The contributions to the outline (extension point {@value #OUTLINE_EXTENSION_POINT}). */
	public synchronized OutlineExtension[] getOutlineExtensions() {
		if (outlineExtensions == null) {
			outlineExtensions = createExtensions(OUTLINE_EXTENSION_POINT, OutlineExtension.class)
					.toArray(new OutlineExtension[0]);
		}
		return outlineExtensions;
	}

	/** Fills reports for the preview. */
	public BusyReportFiller getReportFiller() {
		return reportFiller;
	}

	/** Runs the export jobs (compile, fill, write the file). */
	public synchronized ReportJobScheduler getExportManager() {
		if (exportManager == null) {
			exportManager = new ReportJobScheduler();
		}
		return exportManager;
	}

	/** Creates new report templates. */
	public synchronized TemplateFactory getTemplateFactory() {
		if (templateFactory == null) {
			templateFactory = new TemplateFactory();
		}
		return templateFactory;
	}

	/** What new reports take their defaults from: the plug-in's preferences. */
	public IPreferenceStore getDefaults() {
		return getPreferenceStore();
	}

	public IPreferenceStore getDesignContext() {
		return getDefaults();
	}

	/**
	 * The objects contributed to an extension point of this plug-in (attribute {@code class} of its elements), of the
	 * given type; contributions that cannot be created are logged and left out.
	 */
	static <T> List<T> createExtensions(final String pointName, final Class<T> type) {
		final List<T> result = new ArrayList<T>();
		if (Platform.getExtensionRegistry() == null) {
			return result;
		}
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID,
				pointName)) {
			try {
				final Object extension = element.createExecutableExtension("class");
				if (type.isInstance(extension)) {
					result.add(type.cast(extension));
				}
			} catch (final CoreException e) {
				logError(e.getMessage(), e);
			}
		}
		return result;
	}
}
