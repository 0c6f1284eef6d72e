/*
 * An editor input that ties an in-memory ReportTemplate to a file on disk, and whose identity is
 * that file. equals compares files, including against other IURIEditorInput objects, while
 * hashCode uses only the file name. save calls ReportConverter to turn the template into a
 * JRReport, writes it as JRXML, and then clears the template's modified flag. saveAs points the
 * input at a new file before saving. fillReport requires an active data source, then validates the
 * parameters and may prompt for them, and finally hands off to the plugin's report filler.
 */
package com.syvovik.core.gui.eclipse.editor;

import com.syvovik.EditorNotifier;
import com.syvovik.core.ReportConverter;
import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.core.shared.extensions.ParameterValidationResult;
import com.syvovik.core.shared.extensions.editor.EditorException;
import com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor;
import com.syvovik.core.shared.ui.ReportInput;
import com.syvovik.core.shared.ui.ReportParameterHelper;
import com.syvovik.core.shared.ui.parameters.ParametersPromptDialog;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.ReportTemplate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRReport;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IURIEditorInput;

public final class ReportFileInput implements ReportInput {
    /**
     * Index 0 is the encoding passed to JRXmlWriter, 1 is the preview dialog title, 3 is the
     * missing-data-source message, and 4 and 2 frame the parameter type message.
     */
    private static final String[] TEXTS = {
            "UTF-8", "Preview", " must be of type ", "No data source is active.", "Parameter "
    };
    /**
     * The template is fixed at construction, while the file can change through saveAs.
     */
    private final ReportTemplate template;
    @SuppressWarnings("unused") 
    private boolean modified = false;
    /**
     * This field is not final because saveAs replaces it. equals, hashCode, getName and
     * getToolTipText all read it, so the input's identity follows the new path after saveAs.
     */
    private File file;
    
    public ReportFileInput(ReportTemplate template,String absolutePath) {
    	super();
    	this.template = template;
    	this.file = new File(absolutePath);
    }    
    
    public ReportFileInput(ReportTemplate template,URI absoluteUri) {
        super();
        this.template = template;
        // File(URI) accepts only an absolute, hierarchical file: URI and throws
        // IllegalArgumentException for anything else.
        this.file = new File(absoluteUri);
    }

    /**
     * Reverses the XOR obfuscation applied to the string constants.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        if (getClass() != o.getClass()) {
            // An input of another class counts as equal when its URI converts to the same File, so
            // a URI-based input opened for this file matches this one.
            if (o instanceof IURIEditorInput) {
                IURIEditorInput fileInput = (IURIEditorInput) o;
                return file.equals(new File(fileInput.getURI()));
            }
            return false;
        }
        ReportFileInput fileInput = (ReportFileInput) o;
        // File.equals compares path names, so two different spellings of the same file are not
        // equal.
        return file.equals(fileInput.getFile()) ? true : false;
    }

    public boolean exists() {
        return true;
    }

    public Object getAdapter(final Class adapter) {
        // Adaptation is left entirely to the platform adapter manager.
        return Platform.getAdapterManager().getAdapter(this, adapter);
    }

    public ImageDescriptor getImageDescriptor() {
        return ImageDescriptor.getMissingImageDescriptor();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    public IPersistableElement getPersistable() {
        // Returning null means the input is not saved between workbench sessions.
        return null;
    }

    @Override
    public ReportTemplate getTemplate() throws EditorException {
        return this.template;
    }

    @Override
    public String getToolTipText() {
        return this.file.getAbsolutePath();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The hash uses only the file name, which stays consistent with equals because equal files
        // have equal names. Inputs in different folders with the same name share a hash; for
        // example, a/r.jrxml and b/r.jrxml both give the name's hash shifted left by two bits.
        int hash = getName().hashCode();
        return hash << 2;
    }

    /**
     * @return Returns the modified.
     */
    @Override
    public boolean isModified() {
        return this.modified;
    }

    @Override
    public void setEditor(SyvoVikReportEditor jasperEditorPart) {
        //do nothing
    }

    @Override
    public ReportInput save() throws EditorException {
        FileOutputStream fileOutputStream = null;
        try {
            // Listeners are notified before conversion, so they run even if the write later fails.
            EditorNotifier.notifySave();

            JRReport design = ReportConverter.convert(this.template);
            // Opening the stream truncates an existing file, so doing the conversion first leaves
            // the file untouched if conversion throws.
            fileOutputStream = new FileOutputStream(this.file);

            JRXmlWriter.writeReport(design, fileOutputStream, TEXTS[0]);
            // The template counts as unmodified only after the write succeeds.
            this.template.setModified(false);
        } catch (FileNotFoundException e) {
            log.error(e);
            throw new EditorException(e);
        } catch (JRException e) {
            log.error(e);
            throw new EditorException(e);
        } finally {
            // If close fails, its EditorException replaces any exception already propagating from
            // the try block.
            try {
                if (null != fileOutputStream)
                    fileOutputStream.close();
            } catch (IOException e) {
                log.error(e);
                throw new EditorException(e);
            }
        }
        
        return this;
    }

    @Override
    public ReportInput saveAs(final String absolutePath)
            throws EditorException {
        // The new path is kept even if the save that follows fails.
        this.file = new File(absolutePath);
        return save();
    }

    @Override
    public File getFile() {
        return this.file;
    }

    @Override
    public JasperPrint fillReport() {
        Shell defaultShell = Display.getDefault().getActiveShell();
        // Returning null means nothing was filled; every early exit except a cancelled prompt
        // first shows a dialog.
        if (ReportingCorePlugin.getDefault().getDataSourceManager().getActiveDataSource() == null) {
        	MessageDialog.openInformation(defaultShell, TEXTS[1], 
        					TEXTS[3] 
        					);
            return null;
        }
        
        // The cast assumes the dataset's parameter collection is a ReportTemplate.Parameters.
        ReportTemplate.Parameters parameters = (ReportTemplate.Parameters ) this.template.getDataset().getParameters();
        Map<String, Object> jrParameters = new HashMap<String, Object>();
        ParameterValidationResult validationResult = ReportParameterHelper.validate(parameters);
        if (validationResult != null) {
            // This builds a title such as "Parameter from must be of type java.util.Date" from the
            // failing parameter's name and value class name.
            StringBuilder sb = new StringBuilder(TEXTS[4]);
            sb.append(validationResult.getParameter().getName()).append(TEXTS[2]).append(validationResult.getParameter().getValueClassName());
            MessageDialog.openInformation(defaultShell, sb.toString(),
            		validationResult.getMessage());
            return null;
        }
        // When no prompt is needed, jrParameters stays empty and the filler receives an empty map.
        if (ReportParameterHelper.requiresPrompt((IdentifierCollection) parameters)) {
            ParametersPromptDialog parmDiag = new ParametersPromptDialog(ColorUtil.getShell(), parameters);
            int answer = parmDiag.open();
            if (answer == Window.CANCEL) {
                return null;
            }
            
            jrParameters.putAll(parmDiag.getValues());
        }
        ReportingCorePlugin reportingCorePlugin = ReportingCorePlugin.getDefault();
        // The active data source is looked up again here rather than reusing the earlier check.
        JasperPrint result = reportingCorePlugin.getReportFiller().fillReport(this.template,reportingCorePlugin.getDataSourceManager().getActiveDataSource(),jrParameters);
        return result;
    }

    private final Log log = LogFactory.getLog(ReportFileInput.class);

}
