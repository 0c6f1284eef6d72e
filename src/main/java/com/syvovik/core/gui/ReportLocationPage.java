/*
 * Lets the user choose where a report is created or saved: as a workspace file through a
 * resource-and-container group, or as a folder and name in a StorageBrowserPanel. createControl
 * builds the panels the wizard style calls for and sets page completeness from validateWorkspace
 * or validateFilesystem; listener objects built with this page are handed to those panels. The
 * wizard later calls createWorkspaceFile, createReportEditor or getOutputPath, which read the same
 * resourceGroup and fileBrowser fields, so createControl must have built the matching panel first.
 * usesWorkspace picks the source, reading the radio button only in the mixed style.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.core.gui.eclipse.editor.ReportFileInput;
import com.syvovik.core.gui.eclipse.editor.TemplateFactory;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.wizard.UniversalReportWizard;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.storage.browser.StorageBrowserPanel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.ide.misc.ResourceAndContainerGroup;

public class ReportLocationPage
        extends WizardPage {
    /**
     * Picks the title and description in the constructor; style picks which panels createControl
     * builds and which source usesWorkspace reports.
     */
    private UniversalReportWizard.WizardMode mode;
    private UniversalReportWizard.WizardStyle style;
    /**
     * Used both to seed the workspace container and to initialise the storage browser; may be null
     * or empty.
     */
    private IStructuredSelection selection;
    /**
     * Created only by addModeButtons, so it exists only in the WORKSPACE_AND_FILESYSTEM style, the
     * only style in which usesWorkspace reads it.
     */
    Button workspaceButton;
    private Button filesystemButton;
    /**
     * The stack shows one of workspacePanel and filesystemPanel at a time; these are
     * package-private so other classes in this package that receive the page can reach them.
     */
    StackLayout stackLayout;
    Composite stackContainer;
    Composite filesystemPanel;
    /**
     * Set by addWorkspaceBrowser or addFilesystemPanel; validateFilesystem, createReportEditor and
     * getOutputPath dereference it without a null check.
     */
    private StorageBrowserPanel fileBrowser;
    Composite workspacePanel;
    /**
     * Set by addWorkspaceBrowser or addWorkspaceOnlyPanel, never in the FILESYSTEM_ONLY branch of
     * createControl.
     */
    private ResourceAndContainerGroup resourceGroup;
    /**
     * Static, so shared by every page instance; only getOutputPath raises it, by one per call
     * while DebugFlags.enabled is on, and createControl and validateWorkspace change behaviour
     * once it is nonzero.
     */
    public static int callCount;
    /**
     * Indexed by position throughout the class; some entries are used as literal text and others
     * as keys for Messages.getString.
     */
    private static final String[] encodedStrings;

    public ReportLocationPage(UniversalReportWizard.WizardMode mode, UniversalReportWizard.WizardStyle style,
                              IStructuredSelection selection) {
        // The static initializer has already filled encodedStrings during class initialization, so
        // index 19 ("reportLocationPage") is available here as the page name.
        super(encodedStrings[19]);
        this.mode = mode;
        this.style = style;
        this.selection = selection;
        this.setTitle(titleFor(mode));
        this.setDescription(descriptionFor(mode));
    }

    @Override
    public IWizardContainer getContainer() {
        return super.getContainer();
    }

    public void createControl(Composite parent) {
        // Snapshot of the shared counter taken once, so the branches below all see the same value.
        int count = callCount;
        Composite root = new Composite(parent, SWT.NONE);
        root.setLayout(new GridLayout());
        this.setControl(root);
        // Trace: FILESYSTEM_ONLY builds only the browser; WORKSPACE_AND_FILESYSTEM builds radios
        // plus the stack and stops when count is 0, otherwise it falls out of the switch;
        // WORKSPACE_ONLY breaks straight to the workspace-only panel, and a nonzero count then
        // also adds a standalone filesystem panel.
        switch (this.style) {
            case WORKSPACE_ONLY:
                break;
            case FILESYSTEM_ONLY:
                this.addFilesystemPanel(root);
                // Validated quietly, so a fresh, empty form marks the page incomplete without
                // showing error text.
                this.setPageComplete(this.validateFilesystem(true));
                return;
            case WORKSPACE_AND_FILESYSTEM:
                this.addModeButtons(root);
                this.addWorkspaceBrowser(root);
                this.setPageComplete(this.validateWorkspace(true));
                if (count != 0) {
                    break;
                }
                return;
            default:
                return;
        }
        this.addWorkspaceOnlyPanel(root);
        this.setPageComplete(this.validateWorkspace(true));
        if (count == 0) {
            return;
        }
        this.addFilesystemPanel(root);
        this.setPageComplete(this.validateFilesystem(true));
    }

    /**
     * Two radios in a two-column group; workspace starts selected to match the stack, which starts
     * with workspacePanel on top.
     */
    private void addModeButtons(Composite parent) {
        Group buttonGroup = new Group(parent, SWT.NONE);
        buttonGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        buttonGroup.setLayout(layout);
        this.workspaceButton = new Button(buttonGroup, SWT.RADIO);
        this.workspaceButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        this.workspaceButton.setText(Messages.getString(encodedStrings[18]));
        this.workspaceButton.setSelection(true);
        this.filesystemButton = new Button(buttonGroup, SWT.RADIO);
        this.filesystemButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        this.filesystemButton.setText(Messages.getString(encodedStrings[17]));
        // SWT also sends a selection event to a radio button when it is deselected, so one
        // listener on workspaceButton sees the change whichever radio the user picks.
        this.workspaceButton.addSelectionListener(new PageModeSelectionAdapter(this));
    }

    /**
     * Both panels are children of one StackLayout container, so only topControl is visible and the
     * other keeps its state while hidden.
     */
    private void addWorkspaceBrowser(Composite parent) {
        this.stackContainer = new Composite(parent, SWT.NONE);
        this.stackLayout = new StackLayout();
        this.stackContainer.setLayout(this.stackLayout);
        this.stackContainer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        this.workspacePanel = new Composite(this.stackContainer, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        this.workspacePanel.setLayout(layout);
        WizardPageCompleteListener listener = new WizardPageCompleteListener(this);
        // The default name comes from index 6 and the extension from index 5 ("jrxml"); false
        // keeps closed projects out of the container tree, whose height hint is 200.
        this.resourceGroup = new ResourceAndContainerGroup(this.workspacePanel, listener,
                Messages.getString(encodedStrings[7]), encodedStrings[6], false, 200);
        this.resourceGroup.setResourceExtension(encodedStrings[5]);
        this.filesystemPanel = new Composite(this.stackContainer, SWT.NONE);
        layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        this.filesystemPanel.setLayout(layout);
        PageCompleteListener listener2 = new PageCompleteListener(this);
        this.fileBrowser = new StorageBrowserPanel(this.filesystemPanel, 0, this.selection, listener2);
        this.fileBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        this.stackLayout.topControl = this.workspacePanel;
        // Must run after resourceGroup exists, since it writes the initial container into it.
        this.selectInitialContainer();
    }

    /**
     * Same resource group as addWorkspaceBrowser but laid out directly in the parent, with no
     * stack and no file browser.
     */
    private void addWorkspaceOnlyPanel(Composite parent) {
        Composite panel = new Composite(parent, SWT.NONE);
        panel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        panel.setLayout(layout);
        WorkspaceOnlyPageCompleteListener listener = new WorkspaceOnlyPageCompleteListener(this);
        this.resourceGroup = new ResourceAndContainerGroup(panel, listener, Messages.getString(encodedStrings[7]),
                encodedStrings[6], false, 200);
        this.resourceGroup.setResourceExtension(encodedStrings[5]);
        this.selectInitialContainer();
    }

    private void addFilesystemPanel(Composite parent) {
        Composite panel = new Composite(parent, SWT.NONE);
        panel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        panel.setLayout(layout);
        WizardPageListener listener = new WizardPageListener(this);
        // Replaces any fileBrowser created earlier; style 0 is passed straight to
        // StorageBrowserPanel.
        this.fileBrowser = new StorageBrowserPanel(panel, 0, this.selection, listener);
        this.fileBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    /**
     * MODE_NEW_REPORT yields the text for key "New Report"; every other mode falls to "Save Report
     * As".
     */
    private static String titleFor(UniversalReportWizard.WizardMode mode) {
        switch (mode) {
            case MODE_NEW_REPORT:
                return Messages.getString(encodedStrings[1]);
            default:
                return Messages.getString(encodedStrings[0]);
        }
    }

    private static String descriptionFor(UniversalReportWizard.WizardMode mode) {
        switch (mode) {
            case MODE_NEW_REPORT:
                return Messages.getString(encodedStrings[3]);
            default:
                return Messages.getString(encodedStrings[4]);
        }
    }

    /**
     * Returns false when the group reports a problem or the workspace rejects the resource name;
     * quiet suppresses error text but still returns the real verdict.
     */
    boolean validateWorkspace(boolean quiet) {
        boolean valid = true;
        if (!this.resourceGroup.areAllValuesValid()) {
            // Problem types 1 and 5 are shown as an ordinary message, and as an error too once
            // callCount is nonzero; any other type goes straight to the error line.
            if (this.resourceGroup.getProblemType() == 1
                    || this.resourceGroup.getProblemType() == 5) {
                this.setMessage(this.resourceGroup.getProblemMessage());
                this.setErrorMessage(null);
                if (callCount != 0) {
                    this.setErrorMessage(this.resourceGroup.getProblemMessage());
                }
            } else {
                this.setErrorMessage(this.resourceGroup.getProblemMessage());
            }
            valid = false;
        }
        // The name check runs even when the group is already invalid, so a rejected name replaces
        // the earlier message with its own status text, or with none when quiet.
        String resource = this.resourceGroup.getResource();
        IStatus status = ResourcesPlugin.getWorkspace().validateName(resource, 1);
        if (!status.isOK()) {
            this.setErrorMessage(quiet ? null : status.getMessage());
            return false;
        }
        // In quiet mode this clears any message set above, so an invalid form still returns false
        // without visible text.
        if (valid || quiet) {
            this.setMessage(null);
            this.setErrorMessage(null);
        }
        return valid;
    }

    /**
     * The folder is checked before the name, so only the first missing field is reported.
     */
    boolean validateFilesystem(boolean quiet) {
        if (this.fileBrowser.getFolderPath().length() == 0) {
            this.setErrorMessage(quiet ? null : "Choose the folder of the report.");
            return false;
        }
        if (this.fileBrowser.getTemplateName().length() == 0) {
            this.setErrorMessage(quiet ? null : "Enter the name of the report.");
            return false;
        }
        this.setMessage(null);
        this.setErrorMessage(null);
        return true;
    }

    public IFile createWorkspaceFile() {
        // getFile only builds a handle; the resource itself is created by CreateFileRunnable
        // inside the container's run.
        IPath path = this.resourceGroup.getContainerFullPath().append(this.resourceGroup.getResource());
        IFile result = IDEWorkbenchPlugin.getPluginWorkspace().getRoot().getFile(path);
        CreateFileRunnable run = new CreateFileRunnable(this, result);
        try {
            // Runs forked and cancellable; cancelling ends in InterruptedException and a null
            // result, and a failure inside the runnable is logged and shown in a dialog before
            // returning null.
            this.getContainer().run(true, true, run);
        } catch (InterruptedException e) {
            return null;
        } catch (InvocationTargetException e) {
            IDEWorkbenchPlugin.log(this.getClass(), encodedStrings[2], e.getTargetException());
            MessageDialog.open(1, this.getContainer().getShell(), "", NLS.bind("",
                    e.getTargetException().getMessage()), 268435456);
            return null;
        }
        return result;
    }

    /**
     * Builds a template named after the file, serializes it to bytes and replaces the file's
     * contents with force and keep-history set; setContents needs the file to exist, and any
     * exception reaches the caller.
     */
    void writeTemplateContents(IFile file, IProgressMonitor monitor) throws Exception {
        ByteArrayOutputStream baos = TemplateFactory.serialize(TemplateFactory.createTemplate(file.getName()));
        ByteArrayInputStream source = new ByteArrayInputStream(baos.toByteArray());
        file.setContents(source, true, true, monitor);
        baos.close();
        source.close();
    }

    /**
     * Returns a saved ReportFileInput, or null after a dialog or printed stack trace; every early
     * exit leaves whatever folder or empty file was already created.
     */
    public IEditorInput createReportEditor() {
        File source;
        File target;
        createInput:
        {
            source = new File(this.fileBrowser.getFolderPath());
            target = new File(this.fileBrowser.getFilePath());
            if (!source.exists()) {
                // mkdir creates only the last path element, so with a missing parent the folder
                // stays absent and the isDirectory check below rejects it.
                source.mkdir();
            }
            if (!source.isDirectory()) {
                MessageDialog.openError(this.getShell(), Messages
                        .getString(encodedStrings[11]), Messages.getString(encodedStrings[9]));
                return null;
            }
            // Declining to replace breaks out of the labeled block to the null return at its end.
            if (target.exists() && !MessageDialog.openQuestion(this.getShell(), Messages
                            .getString(encodedStrings[8]) + " " + target.getAbsolutePath(),
                    "The file already exists. Replace it?"))
                break createInput;
            try {
                // createNewFile returns false rather than throwing when the file exists, so the
                // replace path continues here unchanged.
                target.createNewFile();
            } catch (IOException e) {
                MessageDialog.openInformation(this.getShell(), Messages
                        .getString(encodedStrings[10]) + " " + target.getAbsolutePath(),
                        e.getLocalizedMessage());
                return null;
            }
            com.syvovik.model.structure.ReportTemplate reportTemplate =
                    ReportingCorePlugin.getDefault().getTemplateFactory().createTemplate(
                            ReportingCorePlugin.getDefault().getDefaults(),
                            this.fileBrowser.getTemplateName());
            ReportFileInput input = new ReportFileInput(reportTemplate, this.fileBrowser.getFilePath());
            try {
                input.save();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Runs after input.save(), so the base folder and resolver set here apply to the
            // in-memory template, not to what was just written.
            this.saveTemplate(this.fileBrowser.getFolderPath(), reportTemplate);
            return input;
        }
        return null;
    }

    private void saveTemplate(String outputPath, com.syvovik.model.structure.ReportTemplate template) {
        template.setBaseFolder(outputPath);
        // Resolves relative resource paths against the output folder first; setAllowAbsolute lets
        // absolute paths through unchanged.
        MultiDirFileResolver resolver = new MultiDirFileResolver(
                Arrays.asList(new File[]{new File(outputPath), new File("")}));
        resolver.setAllowAbsolute(true);
        template.setFileResolver(resolver);
        new ClassPathLoader().addFile(new File(template.getResourcePath()));
    }

    /**
     * Returns the absolute path of the chosen output file, or null if the folder cannot be made or
     * the user declines to overwrite an existing file.
     */
    public String getOutputPath() {
        int count = callCount;
        File outputFile = null;
        if (this.usesWorkspace()) {
            IPath path = this.resourceGroup.getContainerFullPath().append(this.resourceGroup.getResource());
            IFile result = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            // Maps the workspace path to its local file-system location so both branches end with
            // a plain File.
            outputFile = new File(result.getLocation().toOSString());
        } else {
            File outputFolder = new File(this.fileBrowser.getFolderPath());
            // The && stops mkdir from running when the folder already exists; like
            // createReportEditor, only the last path element is created.
            if (!outputFolder.exists() && !outputFolder.mkdir()) {
                MessageDialog.openError(this.getShell(), Messages
                        .getString(encodedStrings[15]), Messages.getString(encodedStrings[16]));
                return null;
            }
            outputFile = new File(this.fileBrowser.getFilePath());
        }
        if (outputFile.exists()
                && !MessageDialog.openQuestion(this.getShell(), Messages
                .getString(encodedStrings[14]), Messages.getString(encodedStrings[13]))) {
            return null;
        }
        String result = outputFile.getAbsolutePath();
        // Writes back count + 1 from the snapshot taken at entry, raising the shared counter that
        // createControl and validateWorkspace read.
        if (DebugFlags.enabled) {
            count++;
            callCount = count;
        }
        return result;
    }

    public boolean usesWorkspace() {
        switch (this.style) {
            case WORKSPACE_ONLY:
                return true;
            case FILESYSTEM_ONLY:
                return false;
            // Reached only in the WORKSPACE_AND_FILESYSTEM style, where addModeButtons has created
            // workspaceButton.
            default: {
                return this.workspaceButton.getSelection();
            }
        }
    }

    // Uses the first selected element (or its parent folder) as the initial container
    private void selectInitialContainer() {
        if (this.selection != null && !this.selection.isEmpty()) {
            // Only the first element of a multi-selection is used.
            Iterator iterator = this.selection.iterator();
            if (iterator.hasNext()) {
                Object selectedElement = iterator.next();
                IResource selectedResource = null;
                if (selectedElement instanceof IResource) {
                    selectedResource = (IResource) selectedElement;
                } else if (selectedElement instanceof IAdaptable) {
                    // Non-resource elements such as model objects are asked for an IResource
                    // adapter; a null adapter leaves the container unset.
                    selectedResource = (IResource) ((IAdaptable) selectedElement).getAdapter(IResource.class);
                }
                if (selectedResource != null) {
                    if (selectedResource.getType() == 1) {
                        selectedResource = selectedResource.getParent();
                    }
                    // isAccessible is false for a missing resource or a closed project, leaving
                    // the group's own default container.
                    if (selectedResource.isAccessible()) {
                        this.resourceGroup.setContainerFullPath(selectedResource.getFullPath());
                    }
                }
            }
        }
    }

    static {
        // Positions are fixed by the readers above: 0 and 1 titles, 5 extension, 6 resource type,
        // 17 and 18 radio labels, 19 page name.
        encodedStrings = new String[] { "Save Report As", "New Report", "", "", "", "jrxml", "report", "", "", "", "",
                "", "", "", "", "", "", "File System", "Workspace", "reportLocationPage", "", "" };
    }
}
