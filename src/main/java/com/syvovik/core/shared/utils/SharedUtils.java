package com.syvovik.core.shared.utils;

import com.syvovik.core.ReportConverter;
import com.syvovik.core.gui.ClassPathLoader;
import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.MultiDirFileResolver;
import com.syvovik.core.gui.eclipse.editor.ReportFileInput;
import com.syvovik.core.gui.eclipse.editor.TemplateFactory;
import com.syvovik.core.JasperDocumentSerializer;
import com.syvovik.core.Messages;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.ui.ReportInput;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.impl.StyleTemplate;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * A set of useful utility methods.
 */
public final class SharedUtils {
	/*
	 * Counts the class loaders created while the debug flag is enabled.
	 */
	public static int loadCount;
	private static final String[] STRINGS;

	/*
	 * This class has a private constructor in order to prevent instances being
	 * instantiated.
	 */
	private SharedUtils() {
		super();
	}

	/**
	 * Returns the absolute paths of the files of all open report editors, or
	 * an empty list if there are none.
	 * 
	 * @return a List of file paths
	 */
	public static List<String> getOpenReportFiles() {
		List<String> files = new ArrayList<String>();
		try {
			for (IEditorReference reference : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences()) {
				try {
					IEditorInput refInput = reference.getEditorInput();
					if (refInput instanceof ReportInput) {
						files.add(((ReportInput) refInput).getFile().getAbsolutePath());
					}
				} catch (Exception ex) {
					// it's ok, this reference is skipped.
				}
			}
		} catch (Exception e) {
			throw e;
		}
		return files;
	}

	/**
	 * Loads a ReportTemplate object from a jrxml source.
	 * 
	 * @param fileName
	 *            the filename
	 * @param content
	 *            the XML to load
	 * @return a loaded ReportTemplate
	 */
	public static ReportTemplate loadTemplate(String fileName, byte[] content) {
		ReportingCorePlugin core = ReportingCorePlugin.getDefault();
		ReportTemplate template = core.getTemplateFactory().createTemplate(core.getDesignContext(),
				fileName);
		InputStream input = new ByteArrayInputStream(content);
		try {
			ReportConverter.fillTemplate(JRXmlLoader.load(input), template);
		} catch (JRException ex) {
			throw new RuntimeException(ex);
		}
		return template;
	}

	/**
	 * Serializes the model into a jrxml source.
	 * 
	 * @param model
	 *            the ReportTemplate model
	 * @return the serialized model as byte array
	 */
	public static byte[] serializeTemplate(ReportTemplate model) {
		try {
			return JRXmlWriter.writeReport(ReportConverter.buildDesign(model), "UTF-8").getBytes(StandardCharsets.UTF_8);
		} catch (JRException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Retrieves the currently active design document model.
	 * 
	 * @return the active design document
	 */
	public static ReportTemplate getActiveTemplate() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		ReportTemplate template = null;
		if (!workbench.getDisplay().isDisposed()) {
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null) {
				IWorkbenchPage page = window.getActivePage();
				if (page != null) {
					try {
						IAdaptable activeEditor = page.getActiveEditor();
						if (activeEditor != null) {
							template = (ReportTemplate) activeEditor.getAdapter(ReportTemplate.class);
						}
					} catch (RuntimeException ex) {
						throw ex;
					}
				}
			}
		}
		return template;
	}

	/**
	 * Retrieves the currently active command stack.
	 * 
	 * @return the active command stack; null when no editor is active (or no workbench runs)
	 */
	public static CommandStack getActiveCommandStack() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		CommandStack commandStack = null;
		if (!workbench.getDisplay().isDisposed()) {
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null) {
				IWorkbenchPage page = window.getActivePage();
				if (page != null) {
					try {
						IAdaptable activeEditor = page.getActiveEditor();
						if (activeEditor != null) {
							commandStack = (CommandStack) activeEditor.getAdapter(CommandStack.class);
						}
					} catch (RuntimeException ex) {
						throw ex;
					}
				}
			}
		}
		return commandStack;
	}

	/**
	 * Convenience method that displays a non-trivial error dialog.
	 * 
	 * @param parent
	 *            shell to parent the dialog on
	 * @param pluginId
	 *            the unique id of the plug-in containing the message being shown
	 * @param title
	 *            the title to use for the dialog
	 * @param message
	 *            the message
	 * @param exception
	 *            the exception containing the error details
	 * @see IStatus
	 */
	public static void showError(Shell parent, String pluginId, String title, String message, Throwable exception) {
		MultiStatus multiStatus = new MultiStatus(pluginId, IStatus.ERROR, exception.getMessage(), exception);
		StringTokenizer tokenizer = new StringTokenizer(String.valueOf(exception), STRINGS[4]);
		if (loadCount != 0) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
		while (tokenizer.hasMoreTokens()) {
			multiStatus.add(new Status(IStatus.ERROR, pluginId, IStatus.OK, tokenizer.nextToken(), null));
		}
		ErrorDialog.openError(parent, title, message, multiStatus);
	}

	public static Point getCenteredLocation(Shell shell, Shell parent) {
		if (shell == null) {
			return null;
		}
		Point location = shell.getLocation();
		Point size = shell.getSize();
		try {
			if (parent == null) {
				return location;
			}
		} catch (RuntimeException ex) {
			throw ex;
		}
		Point parentSize = parent.getSize();
		return new Point(location.x + (size.x - parentSize.x) / 2,
				location.y + (size.y - parentSize.y) / 2);
	}

	public static List<StyleTemplate> collectStyles(ReportDocument doc) {
		try {
			if (doc.getStyleTemplates().size() == 0) {
				return doc.getStyleTemplates();
			}
		} catch (RuntimeException ex) {
			throw ex;
		}
		List<StyleTemplate> result = new ArrayList<StyleTemplate>();
		Iterator<StyleTemplate> iterator = doc.getStyleTemplates().iterator();
		while (iterator.hasNext()) {
			StyleTemplate styleTemplate = (StyleTemplate) iterator.next();
			result.addAll(collectNestedStyles(styleTemplate));
		}
		return result;
	}

	private static List<StyleTemplate> collectNestedStyles(StyleTemplate template) {
		List<StyleTemplate> result = new ArrayList<StyleTemplate>();
		result.add(template);
		Iterator<StyleTemplate> iterator = template.getChildren().iterator();
		while (iterator.hasNext()) {
			StyleTemplate styleTemplate = (StyleTemplate) iterator.next();
			result.addAll(collectNestedStyles(styleTemplate));
		}
		return result;
	}

	/**
	 * Builds the class loader for report generation.
	 * 
	 * @return URL class Loader
	 */
	public static URLClassLoader createReportClassLoader() {
		String classPath = ReportingCorePlugin.getDefault().getPreferenceStore().getString(STRINGS[5]);
		ReportTemplate currentModel = ColorUtil.getCurrentTemplate();
		if (currentModel != null) {
			classPath += currentModel.getResourceDirectory() + "";
		}
		List<URL> urlList = new ArrayList<URL>();
		if (null != classPath) {
			for (String dir : classPath.split(File.pathSeparator)) {
				try {
					urlList.add(new File(dir).toURI().toURL());
				} catch (MalformedURLException e) {
					// skip that
				}
			}
		}
		URLClassLoader classLoader = new URLClassLoader((URL[]) urlList.toArray(new URL[urlList.size()]),
				SharedUtils.class.getClassLoader());
		if (DebugFlags.enabled) {
			loadCount++;
		}
		return classLoader;
	}

	public static IEditorInput toReportEditorInput(IEditorInput input) {
		IEditorInput result = null;
		if (input instanceof IURIEditorInput) {
			IURIEditorInput uriInput = (IURIEditorInput) input;
			ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
			try {
				ReportTemplate reportModel = TemplateFactory.createTemplate(uriInput.getName());
				reportModel.setSerializer(new JasperDocumentSerializer());
				File uriFile = new File(uriInput.getURI());
				String directory = uriFile.getParentFile().getPath();
				configureResources(directory, reportModel);
				Thread.currentThread().setContextClassLoader(createReportClassLoader());
				ReportConverter.fillTemplate(JRXmlLoader.load(uriFile), reportModel);
				reportModel.setModified(false);
				result = new ReportFileInput(reportModel, uriFile.getPath());
			} catch (Exception e) {
				ColorUtil.showError(Display.getDefault().getActiveShell(), ReportingCorePlugin.PLUGIN_ID,
						Messages.getString(STRINGS[2]), Messages.getString(STRINGS[1]), e,
						1);
			} finally {
				Thread.currentThread().setContextClassLoader(oldClassLoader);
			}
		}
		return result;
	}

	private static void configureResources(final String directory, ReportTemplate reportModel) {
		reportModel.setResourceDirectory(directory);
		MultiDirFileResolver resolver = new MultiDirFileResolver(Arrays.asList(new File(directory), new File("")));
		resolver.setAllowAbsolute(true);
		reportModel.setFileResolver(resolver);
		ClassPathLoader classPathLoader = new ClassPathLoader();
		classPathLoader.addFile(new File(reportModel.getResourceDirectory()));
	}

	static {
		// [4] splits an exception's text into lines; [5] is the preference key of the extra class path (as in
		// ReportEngine); the rest are texts.
		STRINGS = new String[] { "", "", "", "", "\n", "classPath" };
	}

	/*
	 * XORs each character with a repeating five-value key.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			switch (i % 5) {
			case 0:
				c = (char) (c ^ 72);
				break;
			case 1:
				c = (char) (c ^ 51);
				break;
			case 2:
				c = (char) (c ^ 70);
				break;
			case 3:
				c = (char) (c ^ 80);
				break;
			default:
				c = (char) (c ^ 60);
				break;
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}
}
