/*
 * Shows a subreport as a plain rectangle and, on an open or direct-edit request, opens the report
 * file its expression names. performRequest checks the expression step by step, showing an
 * information dialog and stopping at the first failed check. resolveFile then turns the expression
 * text into a file. openFile reuses an editor already showing that file, found by findOpenEditor,
 * or opens a new one, falling back to the default text editor when the report editor fails to
 * start.
 */
package com.syvovik.core.gui;

import com.syvovik.core.shared.ui.ReportInput;
import com.syvovik.core.shared.utils.SharedUtils;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.basic.Subreport;

import java.io.File;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.Request;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.ErrorEditorPart;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

public final class SubreportEditPart
extends AbstractStyledElementEditPart
{
    /**
     * Encoded texts, decoded once when the class is loaded.
     */
    private static final String[] STRINGS;

    static
    {
        STRINGS = new String[] { "org.eclipse.ui.DefaultTextEditor",
                "com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor",
                "The subreport's file was not found next to the report or at its path.",
                "The subreport expression is empty.", "Subreport", "open", "direct edit",
                "The subreport has no expression.",
                "Only a subreport expression of class java.lang.String names a file to open.", ".jasper", ".jrxml" };
    }

    private static String decode(final String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    protected AccessibleEditPart createAccessibleEditPart()
    {
        return new AccessibleReportEditPart(this, this);
    }

    @Override
    protected IFigure createFigure()
    {
        return new RectangleFigure();
    }

    @Override
    public void performRequest(final Request request)
    {
        // Only the open and direct-edit request types are handled; every other request is ignored,
        // with no call to the superclass.
        if (STRINGS[5].equals(request.getType()) || STRINGS[6].equals(request.getType()))
        {
            Expression expression = ((Subreport) getModel()).getExpression();
            if (expression == null)
            {
                MessageDialog.openInformation(Display.getDefault().getActiveShell(), STRINGS[4], STRINGS[7]);
                return;
            }
            // The expression must be declared as a String, since only then is its text taken as a
            // file path.
            if (!expression.getValueClassName().equals(String.class.getCanonicalName()))
            {
                MessageDialog.openInformation(Display.getDefault().getActiveShell(), STRINGS[4], STRINGS[8]);
                return;
            }

            // A null text is reported as an empty expression, while an empty string goes on to
            // resolveFile and the existence check.
            if (expression.getText() == null)
            {
                MessageDialog.openInformation(Display.getDefault().getActiveShell(), STRINGS[4], STRINGS[3]);
                return;
            }
            File file = resolveFile(expression.getText());
            // A file found neither under the template base directory nor at the bare path ends
            // here with a message.
            if (!file.exists())
            {
                MessageDialog.openInformation(Display.getDefault().getActiveShell(), STRINGS[4], STRINGS[2]);
                return;
            }
            openFile(file);
        }
    }

    private File resolveFile(String filePath)
    {
        String path = filePath;
        // Surrounding double quotes, as in a string literal expression, are stripped. The length
        // check keeps a lone quote character from being cut to an invalid range.
        if (path.length() > 1 && path.startsWith("\"") && path.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            path = path.substring(1, path.length() - 1);
        }
        // A compiled .jasper name is mapped to its .jrxml source, so "sub/child.jasper" becomes
        // "sub/child.jrxml". Only the last occurrence of the suffix is replaced.
        if (path.endsWith(STRINGS[9]))
        {
            path = path.substring(0, path.lastIndexOf(STRINGS[9])) + STRINGS[10];
        }
        // The path is first tried relative to the active template's base directory. If nothing
        // exists there, the bare path is returned, which Java resolves against the working
        // directory when it is relative.
        File file = new File(ColorUtil.getActiveTemplate().getBaseDirectory(), path);
        if (file.exists())
        {
            return file;
        }
        else
        {
            return new File(path);
        }
    }

    /**
     * Open file in appropriate editor
     * 
     * @param file File to open
     */
    public void openFile(final File file)
    {
        // The store is built from the absolute path so the editor input refers to the local file
        // system.
        IFileStore fileStore = EFS.getLocalFileSystem().getStore(new Path(file.getAbsolutePath()));
        IFileInfo fetchInfo = fileStore.fetchInfo();
        // Directories and files that no longer exist are skipped without a message; performRequest
        // has already checked existence before this call.
        if (fetchInfo.isDirectory() || !fetchInfo.exists())
        {
            return;
        }
        // Reusing an already open editor just brings it to the front instead of opening a second
        // editor on the same file.
        IEditorPart editor = findOpenEditor(file);
        if (editor != null)
        {
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(editor);
        }
        else
        {
            try
            {
                IEditorInput input = SharedUtils.toReportEditorInput(new FileStoreEditorInput(fileStore));
                // SharedUtils may return null for the input, in which case nothing is opened.
                if (input != null)
                {
                    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                    IEditorPart openEditor = IDE.openEditor(page, input, STRINGS[1]);
                    // An ErrorEditorPart means the report editor could not start on the input. It
                    // is closed without saving and the same input is reopened in the default text
                    // editor.
                    if (openEditor instanceof ErrorEditorPart)
                    {
                        page.closeEditor(openEditor, false);
                        IDE.openEditor(page, openEditor.getEditorInput(), STRINGS[0]);
                    }
                }
            }
            catch (PartInitException e)
            {
                String errorMessage = NLS.bind("", fileStore.getName()); //$NON-NLS-1$
                IDEWorkbenchPlugin.log(errorMessage, e.getStatus());
                MessageDialog.open(MessageDialog.ERROR, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "", //$NON-NLS-1$
                    errorMessage, 0);
            }
        }
    }

    private IEditorPart findOpenEditor(final File file)
    {
        // Only editors of the active page are searched, and only those whose input is a
        // ReportInput can match, compared by absolute path. An editor that throws is skipped and
        // the search goes on.
        for (IEditorReference editorReference : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences())
        {
            try
            {
                final IEditorInput editorInput = editorReference.getEditorInput();
                if (editorInput instanceof ReportInput)
                {
                    if (((ReportInput) editorInput).getFile().getAbsolutePath().equals(file.getAbsolutePath()))
                    {
                        return editorReference.getEditor(false);
                    }
                }
            }
            catch (final Exception e)
            {
                // editors whose input cannot be restored are skipped
            }
        }
        // Null sends openFile down the path that opens a new editor.
        return null;
    }
}
