/*
 * Asks for the file of a new subreport through a title-area dialog whose three radio buttons pick
 * one page of a stack: a workspace folder with a file name, a file-system path with browse
 * buttons, or a file name in the report's own folder. Each page's change handler recomputes path,
 * but only while its own page is on top and the "empty" box is unchecked. All three handlers end
 * in validate, which shows an error and enables OK only when path names a file that is not an
 * existing directory. Checking "empty" forces path to null with no error.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.ide.misc.ContainerSelectionGroup;

/**
 * Asks for the file of a new subreport: a file name in a workspace folder, a path in the file system, or a file
 * name in the folder of the report. The "empty" check box creates the subreport without a file.
 * {@link #getPath()} is the absolute path chosen, or null for none.
 */
public class FilePathDialog extends TitleAreaDialog {

	/** Debug toggle flipped by {@link ToggleEnabledListener}. */
	static boolean toggleState;

	/**
	 * May be null; getReportFolder then returns null, which disables the report-folder radio
	 * button and leaves the folder label empty.
	 */
	private final ReportTemplate template;

	/** The path the dialog returns. */
	String path;

	/** Radio buttons choosing the page of the stack. */
	Button firstPageButton;
	Button fileButton;
	Button showPanelButton;

	/** "Empty subreport": disables the path controls. */
	Button toggleButton;
	Control pathControl;
	Control browseControl;

	/** The stack of the three pages (pageLayout/pageContainer are the same stack). */
	StackLayout stackLayout;
	Composite stackComposite;
	StackLayout pageLayout;
	Composite pageContainer;

	/** Workspace page: the folder chosen and the file name. */
	Control firstPage;
	IContainer directorySource;
	Text pathField;
	private ContainerSelectionGroup containerGroup;

	/** File-system page: the path text. */
	Composite fileComposite;
	Text pathText;

	/** Report-folder page: a name in the report's folder. */
	Composite panelComposite;
	private Text nameText;

	/**
	 * Page flags written by the update methods: updateState clears all three, updateStatus sets
	 * secondPageShown and clears panelSelected, and updateControls sets secondPageShown and clears
	 * fileSelected.
	 */
	boolean secondPageShown;
	boolean fileSelected;
	boolean panelSelected;

	public FilePathDialog(final Shell parentShell, final ReportTemplate template) {
		super(parentShell);
		this.template = template;
		// Adds SWT.RESIZE so the dialog can be resized; the holder and the stack both use
		// FILL_BOTH to follow its size.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite area = (Composite) super.createDialogArea(parent);
		final Composite holder = new Composite(area, SWT.NONE);
		holder.setLayout(new GridLayout());
		holder.setLayoutData(new GridData(GridData.FILL_BOTH));

		final Group modes = new Group(holder, SWT.NONE);
		modes.setLayout(new GridLayout(3, true));
		modes.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		firstPageButton = new Button(modes, SWT.RADIO);
		firstPageButton.setText(Messages.getString("FilePathDialog.workspace"));
		firstPageButton.setSelection(true);
		fileButton = new Button(modes, SWT.RADIO);
		fileButton.setText(Messages.getString("FilePathDialog.fileSystem"));
		showPanelButton = new Button(modes, SWT.RADIO);
		showPanelButton.setText(Messages.getString("FilePathDialog.reportFolder"));
		// Without a template, base directory or report path there is no folder to put the file in,
		// so this page cannot be chosen.
		showPanelButton.setEnabled(getReportFolder() != null);

		stackComposite = new Composite(holder, SWT.NONE);
		stackLayout = new StackLayout();
		stackComposite.setLayout(stackLayout);
		stackComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		pageLayout = stackLayout;
		pageContainer = stackComposite;

		firstPage = createWorkspacePage(stackComposite);
		fileComposite = createFilePage(stackComposite);
		panelComposite = createReportFolderPage(stackComposite);
		// Starts on the workspace page, which matches the radio button preselected above; the
		// update methods compare topControl with their own page, so only the visible page writes
		// path.
		stackLayout.topControl = firstPage;

		toggleButton = new Button(holder, SWT.CHECK);
		toggleButton.setText(Messages.getString("FilePathDialog.empty"));
		pathControl = stackComposite;
		browseControl = modes;

		firstPageButton.addSelectionListener(new PageToggleListener(this));
		fileButton.addSelectionListener(new ToggleLayoutListener(this));
		showPanelButton.addSelectionListener(new ShowPanelSelectionAdapter(this));
		toggleButton.addSelectionListener(new ToggleEnabledListener(this));
		// Registered after ToggleEnabledListener, so SWT runs it second; it re-validates, and when
		// the box is checked validate nulls path and clears the error.
		toggleButton.addSelectionListener(new org.eclipse.swt.events.SelectionAdapter() {
			@Override
			public void widgetSelected(final org.eclipse.swt.events.SelectionEvent e) {
				updateState();
			}
		});

		setTitle(Messages.getString("FilePathDialog.title"));
		setMessage(Messages.getString("FilePathDialog.message"));
		return area;
	}

	private Control createWorkspacePage(final Composite parent) {
		final Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(2, false));
		containerGroup = new ContainerSelectionGroup(page, new Listener() {
			@Override
			public void handleEvent(final Event event) {
				// Maps the chosen full path to a workspace member; with nothing chosen, or a
				// member that is not a folder or project, the workspace root is used instead.
				final IPath selected = containerGroup.getContainerFullPath();
				final IResource resource = selected == null ? null
						: ResourcesPlugin.getWorkspace().getRoot().findMember(selected);
				directorySource = resource instanceof IContainer ? (IContainer) resource
						: ResourcesPlugin.getWorkspace().getRoot();
				// The group can fire before pathField is created further down, and updateState
				// reads pathField, so the update is skipped until then.
				if (pathField != null) {
					updateState();
				}
			}
		}, false, null, false);
		containerGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		// Default folder until the user picks one, so updateState always has a location to join
		// the name to.
		directorySource = ResourcesPlugin.getWorkspace().getRoot();
		new Label(page, SWT.NONE).setText(Messages.getString("FilePathDialog.fileName"));
		pathField = new Text(page, SWT.BORDER);
		pathField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		pathField.addModifyListener(new PathTextListener(this));
		return page;
	}

	private Composite createFilePage(final Composite parent) {
		final Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(4, false));
		new Label(page, SWT.NONE).setText(Messages.getString("FilePathDialog.path"));
		pathText = new Text(page, SWT.BORDER);
		pathText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		pathText.addModifyListener(new FilePathModifyListener(this));
		final Button browseFile = new Button(page, SWT.PUSH);
		browseFile.setText(Messages.getString("FilePathDialog.browseFile"));
		browseFile.addSelectionListener(new FileBrowseListener(this));
		final Button browseFolder = new Button(page, SWT.PUSH);
		browseFolder.setText(Messages.getString("FilePathDialog.browseFolder"));
		browseFolder.addSelectionListener(new BrowseDirectoryAdapter(this));
		return page;
	}

	private Composite createReportFolderPage(final Composite parent) {
		final Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(2, false));
		new Label(page, SWT.NONE).setText(Messages.getString("FilePathDialog.folder"));
		final Label folder = new Label(page, SWT.NONE);
		folder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final String reportFolder = getReportFolder();
		folder.setText(reportFolder == null ? "" : reportFolder);
		new Label(page, SWT.NONE).setText(Messages.getString("FilePathDialog.fileName"));
		nameText = new Text(page, SWT.BORDER);
		nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		nameText.addModifyListener(e -> updateControls());
		return page;
	}

	/** @return the folder of the report the subreport is put in, or null when it has none */
	private String getReportFolder() {
		if (template == null) {
			return null;
		}
		// The template's base directory wins; otherwise the parent of the report file is used,
		// e.g. "/reports/main.jrxml" gives "/reports". Empty strings count as none, and a bare
		// file name yields null from getParent.
		final String base = template.getBaseDirectory();
		if (base != null && base.length() > 0) {
			return base;
		}
		final String reportPath = template.getPath();
		return reportPath == null || reportPath.length() == 0 ? null : new File(reportPath).getParent();
	}

	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The OK button exists only from here on; earlier validate calls find it null and skip
		// enabling it, so this first update sets its state.
		updateState();
	}

	/** The workspace page is shown or its file name changed. */
	void updateState() {
		if (stackLayout.topControl == firstPage && !isEmptySelected()) {
			secondPageShown = false;
			fileSelected = false;
			panelSelected = false;
			// Joins the folder's file-system location and the trimmed name, e.g. location
			// "/ws/proj" and "sub.jrxml" give "/ws/proj/sub.jrxml"; a blank name gives null.
			path = pathField.getText().trim().length() == 0 ? null
					: directorySource.getLocation() + File.separator + pathField.getText().trim();
		}
		validate();
	}

	/** The file-system page is shown. */
	void updateStatus() {
		secondPageShown = true;
		panelSelected = false;
		validatePath();
	}

	/** The path text of the file-system page changed. */
	void validatePath() {
		if (stackLayout.topControl == fileComposite && !isEmptySelected()) {
			final String text = pathText.getText().trim();
			// A relative text is resolved against the process working directory by
			// getAbsolutePath.
			path = text.length() == 0 ? null : new File(text).getAbsolutePath();
		}
		validate();
	}

	/** The report-folder page is shown or its file name changed. */
	void updateControls() {
		if (stackLayout.topControl == panelComposite && !isEmptySelected()) {
			secondPageShown = true;
			fileSelected = false;
			final String name = nameText.getText().trim();
			final String folder = getReportFolder();
			// Needs both a name and a report folder; e.g. folder "/reports" and name "sub.jrxml"
			// give "/reports/sub.jrxml".
			path = name.length() == 0 || folder == null ? null : new File(folder, name).getAbsolutePath();
		}
		validate();
	}

	private boolean isEmptySelected() {
		// Guards calls made while the dialog area is still being built, before the check box
		// exists.
		return toggleButton != null && toggleButton.getSelection();
	}

	private void validate() {
		final Button ok = getButton(IDialogConstants.OK_ID);
		String error = null;
		// Order matters: "empty" overrides any path, a missing path beats the directory check, and
		// a path that does not exist yet passes, since only an existing directory is rejected.
		if (isEmptySelected()) {
			path = null;
		} else if (path == null) {
			error = Messages.getString("FilePathDialog.noPath");
		} else if (new File(path).isDirectory()) {
			error = Messages.getString("FilePathDialog.isFolder");
		}
		setErrorMessage(error);
		// Null while the button bar has not been created yet.
		if (ok != null) {
			ok.setEnabled(error == null);
		}
	}

	/** @return the absolute path of the subreport file chosen, or null for an empty subreport */
	public String getPath() {
		// Null either for an empty subreport or when the dialog was left without a valid path.
		return path;
	}
}
