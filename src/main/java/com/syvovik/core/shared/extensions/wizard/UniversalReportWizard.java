/*
 * Wizard that either creates a new report or saves the open report under another path, depending
 * on the WizardMode given at construction. The WizardStyle and selection are passed to the
 * ReportLocationPage built in addPages, which must run before performFinish. For a new report, the
 * page chooses between a workspace file, which is written and opened in the editor, and a
 * file-system location, which is refreshed in storage and revealed in the browser view. Save-as
 * runs editor.saveAs on the UI thread, so setEditor must be called before finishing in that mode.
 */
package com.syvovik.core.shared.extensions.wizard;

import com.syvovik.core.BannerStyle;
import com.syvovik.core.Messages;
import com.syvovik.core.gui.ClassPathLoader;
import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.MultiDirFileResolver;
import com.syvovik.core.gui.ReportLocationPage;
import com.syvovik.core.gui.eclipse.editor.ReportFileInput;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor;
import com.syvovik.core.shared.ui.ReportInput;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.storage.Item;
import com.syvovik.storage.Placeholder;
import com.syvovik.storage.PropertiesTarget;
import com.syvovik.storage.StorageModel;
import com.syvovik.storage.browser.view.BrowserView;
import com.syvovik.storage.plugin.StoragePlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

public class UniversalReportWizard
		extends BasicNewFileResourceWizard
		implements INewWizard
{
		/**
		 * Shared static counter that ReportExportWizard.performFinish increments while
		 * DebugFlags.enabled is true.
		 */
		public static int creationCount ;
	/**
	 * The style of the page
	 */
	public enum WizardStyle
	{
		WORKSPACE_ONLY,

		FILESYSTEM_ONLY,

		WORKSPACE_AND_FILESYSTEM;
	}
	/**
	 * Null until addPages runs. Every finish path reads it.
	 */
	private ReportLocationPage modePage;
	/**
	 * The mode of the page
	 */
	public static enum WizardMode
	{
		MODE_NEW_REPORT,

		MODE_SAVE_AS;
	}	
	/**
	 * Fixed at construction; it chooses the window title, the banner image and the finish path.
	 */
	private WizardMode mode;
		// The wizard style
	private WizardStyle style ;

	    /**
	     * Fetched once per wizard instance; findStorage looks only at its first target.
	     */
	    final StorageModel storage = StoragePlugin.getDefault().getStorageModel();
	private IStructuredSelection selection;
	/**
	 * Used only by saveReportToPath, so it must be set through setEditor before a save-as finish.
	 */
	SyvoVikReportEditor  editor;
	/**
	 * Indexed by position: 1 and 2 are the save-as error texts, 3 and 4 the window titles, and 6
	 * and 7 the create-report error texts.
	 */
	private final static java.lang.String [] messages   = {
			"", "The report could not be saved.", "Save Report As", "New Report",
			"Save Report As", "", "", "" };
	// Editor id used to open a newly created report
	private final static java.lang.String  editorId   = "com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor";

/**
 * Decodes an obfuscated message constant.
 *
 * @param value the encoded value
 * @return the decoded, interned value
 */
private static String decode(final String value)
{
	final char[] chars = value.toCharArray();
	for (int i = 0; i < chars.length; i++)
	{
		final int key;
		switch (i % 5)
		{
		case 0:
			key = 24;
			break;
		case 1:
			key = 12;
			break;
		case 2:
			key = 101;
			break;
		case 3:
			key = 100;
			break;
		default:
			key = 66;
			break;
		}
		chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
}
/**
 * Decodes the obfuscated editor id constant.
 *
 * @param value the encoded value
 * @return the decoded, interned value
 */
private static String decodeEditorId(final String value)
{
	final char[] chars = value.toCharArray();
	for (int i = 0; i < chars.length; i++)
	{
		final int key;
		switch (i % 5)
		{
		case 0:
			key = 97;
			break;
		case 1:
			key = 13;
			break;
		case 2:
			key = 33;
			break;
		case 3:
			key = 69;
			break;
		default:
			key = 5;
			break;
		}
		chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
}
/**
 * Create a wizard for a new report
 */
public UniversalReportWizard()
{
 // Defaults to a new report whose page offers both workspace and file-system locations.
 this(WizardMode.MODE_NEW_REPORT,WizardStyle.WORKSPACE_AND_FILESYSTEM);
}
/**
 * Create a wizard with the given mode and style
 * @param initialMode
 * @param style
 */
public UniversalReportWizard(final WizardMode initialMode ,
		final WizardStyle style)
{
 mode = initialMode ;
 this.style=style;
 setWindowTitle(titleFor(initialMode ));
 setDefaultPageImageDescriptor(imageFor(initialMode ));
}
/**
 * Same as the two-argument constructor, but also keeps the selection passed to the page; init can
 * replace it later.
 */
public UniversalReportWizard(final WizardMode initialMode ,
		final WizardStyle style,final IStructuredSelection selection)
{
	super();
	final int count=creationCount;
 mode = initialMode;
 this.style=style;
 this.selection=selection;
 setWindowTitle(titleFor(initialMode));
 setDefaultPageImageDescriptor(imageFor(initialMode));
 
 if(count!=0)DebugFlags.enabled=!DebugFlags.enabled;
}
public void addPages()
{
 modePage = new ReportLocationPage(mode,style,selection);
	addPage(modePage);

}
public boolean performFinish()
{
 // Every mode other than MODE_NEW_REPORT is handled as a save-as.
 switch (mode )
 {
  case MODE_NEW_REPORT:
   return finishWizard();

  default:
   return saveReportToPath();
 }
}
public boolean finishWizard()
{
	if(modePage.usesWorkspace())
		return createReportFile();
        else return saveOpenEditor();

}
public boolean createReportFile()
{
	// The page creates the workspace file, which is then selected and revealed through the
	// inherited selectAndReveal.
	final IFile file = modePage.createWorkspaceFile();
	selectAndReveal(file);
	final ReportInput input= createInput(file);
	// createInput returns null when the template could not be saved. Returning false then keeps
	// the wizard open.
	if(input==null){
		return false;
	}
	// Create a runnable to run inside progress monitor
	final IRunnableWithProgress operation = new IRunnableWithProgress()
	{
		public void run(final IProgressMonitor monitor)
				throws InvocationTargetException
		{
			try
			{
				// Open the editor on the UI thread
				getShell().getDisplay().asyncExec(new Runnable()
				{
					public void run()
					{
						try
						{
							IDE.openEditor(PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getActivePage(),
									input,editorId );
						}
						catch (final Exception e)
						{
							e.printStackTrace();
						}
					}
				});
			}
			catch (final Exception e)
			{
				throw new InvocationTargetException(e);
			}
			finally
			{
				monitor.done();
			}
		}
	};
	try
	{
		// Run the new operation above and block from the progress monitor
		getContainer().run(true, false, operation);
		return true;
	}
	catch (final InterruptedException e)
	{
		e.printStackTrace();
		return false;
	}
	catch (final InvocationTargetException e)
	{
		// Handle and exception and put up an error message
		final Shell shell = getShell();

		// Shows the title from messages[6] and the text from messages[7] together with the wrapped
		// cause.
		ColorUtil.showError(shell,
				ReportingCorePlugin.PLUGIN_ID, Messages.getString( messages      [6]),
				Messages.getString(messages      [7]),  e);
		return false;
	}
}
public boolean saveOpenEditor()
{
	// A null input means the page created nothing, and the method returns false.
	final ReportFileInput input = (ReportFileInput) modePage.createReportEditor();

	if (input != null)
	{

		// The item is looked up by the saved file's absolute path. It must be a Placeholder,
		// because it is cast before the refresh.
		final Item dataProvider = findStorage(input.getFile().getAbsolutePath())  ;
		if (dataProvider != null)
		{
			try
			{
				((Placeholder) dataProvider).refresh();

				revealInBrowser(input.getFile().getAbsolutePath());
				return true;
			}
			catch (final Exception e)
			{
				e.printStackTrace();
				return false;
			}

		}
	}
	// Reached when there is no input or no storage item matches the path.
	return false;
}
public boolean saveReportToPath()
{
	final String path=modePage.getOutputPath();
	if (path != null)
	{
		// Create a runnable to run inside progress monitor
		final IRunnableWithProgress operation = new IRunnableWithProgress()
		{
			public void run(final IProgressMonitor monitor)
					throws InvocationTargetException
			{
				// A one-element array carries an exception out of the UI-thread Runnable, whose
				// run method cannot throw it, so it can be rethrown here and wrapped.
				final Exception[] failure = new Exception[1];
				try
				{
					// Save the editor on the UI thread
					getShell().getDisplay().syncExec(new Runnable()
					{
						public void run()
						{
							try
							{	
								editor.saveAs(monitor,path );
							}
							catch (final Exception e)
							{
								failure[0] = e;
							}
						}
					});
					if (failure[0] != null)
						throw failure[0];
				}
				catch (final Exception e)
				{
					throw new InvocationTargetException(e);
				}
				finally
				{
					monitor.done();
				}
			}
		};
		try
		{
			// Run the new operation above and block from the progress
			// monitor
			getContainer().run(true, false, operation);
		}
		catch (final InterruptedException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (final InvocationTargetException e)
		{
			// Handle and exception and put up an error message
			final Shell shell = getShell();

			ColorUtil.showError(shell, ReportingCorePlugin.PLUGIN_ID,
					Messages.getString(messages      [2]),
					Messages.getString(messages      [1]),  e);
			return false;
		}
	}
	else
	{
		return false;
	}
	// Only reached after the operation ran without an exception.
	revealInBrowser(path);
	return true;
}
@SuppressWarnings("fallthrough")
private static String titleFor(final WizardMode mode)
{
	
	switch (mode )
	{
	case MODE_NEW_REPORT:
		return Messages.getString( messages      [3]);

	// Placing default on the save-as case gives any other mode the save-as title.
	default:
	case MODE_SAVE_AS:
		return Messages.getString( messages      [4]);
	}
}
@SuppressWarnings("fallthrough")
private ImageDescriptor imageFor(final WizardMode mode)
{
	
	switch (mode )
	{
	case MODE_NEW_REPORT:
		return ReportingCorePlugin
				.getImageDescriptor(BannerStyle.NEW_WIZBAN.name());
	default:
	case MODE_SAVE_AS:
		return ReportingCorePlugin
				.getImageDescriptor(BannerStyle.SAVEAS_WIZBAN.name());
	}
}
/**
 * The selection
 */
@Override
public void init(final IWorkbench workbench,
		final IStructuredSelection selection)
{
	super.init(workbench, selection);
	// super.init stores the workbench selection, which then replaces any selection given to the
	// constructor.
	this.selection = getSelection();
}
	/**
	 * Gets editor
	 * @return editor
	 */
	public SyvoVikReportEditor getEditor()
	{
		return editor;
	}
	/**
	 * Sets editor
	 * @param editor editor
	 */
	public void setEditor(final SyvoVikReportEditor editor)
	{
		this.editor =  editor;
	}
	public Item findStorage(String key)
	{
		final PropertiesTarget target;
		// Only the first target is searched. With no targets, or when the lookup throws, the
		// result is null.
		if (storage.getTargets().size()>0){
			target = (PropertiesTarget) ((List<?>) storage.getTargets()).get(0) ;
			try
			{
				return target.getProvider().find(key);
			}
			catch (final Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	private void revealInBrowser(String path)
	{
		final IViewPart browserView = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage()
				.findView("com.syvovik.storage.browser.view.BrowserView");
		// If the browser view is not open in the active page, nothing is revealed.
		if (browserView == null) return;
		((BrowserView) browserView).revealPath(path);
	}
		private ReportInput createInput(final IFile file)
	{
			// Create the report template and save it to the file
		final ReportTemplate template = ReportingCorePlugin.getDefault().getTemplateFactory()
				.createTemplate(ReportingCorePlugin.getDefault().getDefaults(), file.getName()); 
		
			final ReportFileInput input = new ReportFileInput(template, file.getRawLocationURI());
		try
		{
			input.save();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
			// input.save has already run, so the base directory and resolver are set on the
			// template only after the file was written.
			File folder = new File(file.getParent().getRawLocationURI());
			configureTemplate(folder.getAbsolutePath(), template);		
		return input;
		}
		private void configureTemplate(String folderPath,
				ReportTemplate template)
			{
		template.setBaseDirectory(folderPath);
		// The resolver lists the report's own folder first, and absolute paths are allowed.
		final MultiDirFileResolver resolver= new MultiDirFileResolver(Arrays.asList(new File[]{new File(folderPath),new File("")}));
		resolver.setAllowAbsolute(true);
		template.setFileResolver(resolver);
		
		ClassPathLoader cl = new ClassPathLoader() ;
		cl.addFile(new File(template.getLocation()));
}
}
