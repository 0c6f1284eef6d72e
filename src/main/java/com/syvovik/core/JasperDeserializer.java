/*
 * Reads report bytes as JRXML into a JasperReports design and builds a fresh report model from it.
 * deserialize checks the input and swaps in the editor's context class loader while loading. It
 * then creates an empty template through createTemplate and lets ReportConverter.fillTemplate fill
 * it. setEditorContext must be called first for the editor's class loader and base directory to
 * apply.
 */
package com.syvovik.core;

import com.syvovik.model.common.EditorContext;
import com.syvovik.model.data.impl.DefaultDataSetImpl;
import com.syvovik.model.export.ReportDeserializer;
import com.syvovik.model.export.SerializerException;
import com.syvovik.model.structure.ReportDocument;
import com.syvovik.model.structure.ReportTemplate;

import java.io.ByteArrayInputStream;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link ReportDeserializer} of JRXML: JasperReports reads the file into a design, which
 * {@link ReportConverter#fillTemplate} turns into the report model.
 */
public class JasperDeserializer
    implements ReportDeserializer
{

    protected final Log log = LogFactory.getLog(getClass());

    /**
     * Optional. When it is null, loading uses the thread's own context class loader and the
     * template gets no base directory.
     */
    private EditorContext editorContext;

    public void setEditorContext(final EditorContext editorContext)
    {
        this.editorContext = editorContext;
    }

    /**
     * Reads a report from its JRXML.
     * 
     * @throws SerializerException when the content is not a report JasperReports can read
     */
    public ReportTemplate deserialize(final byte[] content)
        throws SerializerException
    {
        // Empty input fails here with its own message, before JasperReports is asked to parse it.
        if (content == null || content.length == 0) {
            throw new SerializerException("The report file is empty");
        }
        Thread thread = Thread.currentThread();
        ClassLoader oldClassLoader = thread.getContextClassLoader();
        try {
            // Set before loading so that classes named in the JRXML resolve through the editor's
            // class loader. The finally block restores the previous loader on every path,
            // including failures.
            if (editorContext != null) {
                thread.setContextClassLoader(editorContext.getClassLoader());
            }
            JasperDesign design = JRXmlLoader.load(new ByteArrayInputStream(content));
            ReportTemplate template = createTemplate(design.getName());
            ReportConverter.fillTemplate(design, template);
            // A report that has just been read starts out as unmodified.
            template.setDirty(false);
            return template;
        } catch (JRException e) {
            log.error(e.getMessage());
            throw new SerializerException(e);
        } catch (RuntimeException e) {
            log.error(e.getMessage());
            throw new SerializerException(e);
        } finally {
            thread.setContextClassLoader(oldClassLoader);
        }
    }

    private ReportTemplate createTemplate(final String name)
    {
        // The main dataset is named after the report and linked to the template in both directions
        // before the template is returned.
        DefaultDataSetImpl mainDataSet = new DefaultDataSetImpl(name, null);
        ReportTemplate template = new ReportTemplate(new ReportDocument(), mainDataSet);
        mainDataSet.setTemplate(template);
        if (editorContext != null && editorContext.getBaseDirectory() != null) {
            template.setBaseDirectory(editorContext.getBaseDirectory().getPath());
        }
        return template;
    }
}
