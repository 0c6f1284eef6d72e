/*
 * New-file wizard with a single creation page. addPages configures that page from the string
 * table, and init sets the window title and asks for a progress monitor. performFinish creates the
 * file and runs a WriteFileOperation, given this wizard and the file, in the wizard container.
 * writeFileContents fills the file with a template built from its name.
 */
package com.syvovik.core.gui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;

import com.syvovik.core.gui.eclipse.editor.TemplateFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

public class JasperNewFileWizard extends BasicNewFileResourceWizard {

    private WizardNewFileCreationPage newFilePage;

    @Override
    public void addPages() {

        // Entry 3 names the page, entries 4 and 2 are message keys for its title and description,
        // and entry 1 is the file extension.
        newFilePage =
            new WizardNewFileCreationPage(encodedStrings[3], getSelection());
        newFilePage.setTitle(com.syvovik.core.Messages.getString(encodedStrings[4]));
        newFilePage.setDescription(com.syvovik.core.Messages.getString(encodedStrings[2]));
        // The page appends this extension when the typed file name has none.
        newFilePage.setFileExtension(encodedStrings[1]);
        addPage(newFilePage);

    }

    @Override
    public boolean performFinish() {

        final IFile file = newFilePage.createNewFile();

        final WriteFileOperation op = new WriteFileOperation(this, file);

        try {
            // The first argument forks the operation off the UI thread, and the second makes it
            // not cancelable.
            getContainer().run(true, false, op);
        } catch (final InterruptedException e) {
            e.printStackTrace();
            return false;
        } catch (final InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /* initialise the wizard */
    @Override
    public void init(final IWorkbench aWorkbench, final IStructuredSelection currentSelection) {
        super.init(aWorkbench, currentSelection);
        setWindowTitle("New JRXML File");
        // Lets the container show progress while run executes the operation in performFinish.
        setNeedsProgressMonitor(true);
    }

    /*
     * fills the new file with template contents built from its name
     */
    final void writeFileContents(final IFile file, final IProgressMonitor monitor) throws Exception {

        // The template depends only on the file's name.
        final ByteArrayOutputStream contentStream =
            TemplateFactory.toStream(TemplateFactory.createTemplate(file.getName()));

        final ByteArrayInputStream source = new ByteArrayInputStream(contentStream.toByteArray());

        // Passing true for force and keepHistory writes even if the resource is out of sync with
        // the file system and records the previous contents in local history.
        file.setContents(source, true, true, monitor);
        contentStream.close();
        source.close();

    }

    /* reverses the per-character XOR encoding of the string constants */
    private static String decode(final String s) {
        // Uses its own five keys, picked by index mod 5; each character is XORed with its key and
        // the result is interned.
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * addPages reads these by index, so their order must stay as it is.
     */
    private static final String[] encodedStrings =
        {
                "New JRXML File", "jrxml", "",
                "newJrxmlFilePage", "JRXML File" };
}
