/*
 * Converts a ReportTemplate to a JasperDesign through ReportConverter and writes it as UTF-8
 * JRXML. Validation is a round trip: the template is serialized, parsed again with JRXmlLoader and
 * checked with JasperCompileManager.verifyDesign. Design faults are gathered into one numbered
 * message and thrown as SerializerValidationException. Loading, conversion and verification errors
 * are wrapped as SerializerException.
 */
package com.syvovik.core;

import com.syvovik.model.export.ReportSerializer;
import com.syvovik.model.export.SerializerException;
import com.syvovik.model.export.SerializerValidationException;
import com.syvovik.model.structure.ReportTemplate;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.design.JRValidationFault;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of model {@link ReportSerializer}
 */
public class JasperReportSerializer
    implements ReportSerializer
{

    private static final String VALIDATION_HEADER = decode("");

    private static final String FAULT_SEPARATOR = ". ";

    private static final String ENCODING = "UTF-8";

    protected final Log log = LogFactory.getLog(getClass());

    /*
     * Decodes a string constant masked with a repeating five-value XOR key.
     */
    private static String decode(String masked)
    {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 116;
                break;
            case 1:
                key = 21;
                break;
            case 2:
                key = 59;
                break;
            case 3:
                key = 106;
                break;
            default:
                key = 8;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Serialize the contents into a byte stream
     * 
     * @param model the model
     */
    @Override
    public byte[] serialize(ReportTemplate model)
        throws SerializerException
    {
        // The whole JRXML document is built in memory and returned as one byte array.
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        writeTo(model, os);

        return os.toByteArray();
    }

    public void writeTo(ReportTemplate model, OutputStream os)
        throws SerializerException
    {
        try {
            // The dirty flag is saved before conversion and set back after writing, so after a
            // successful write the model's modified state matches what it was before. If a
            // JRException is thrown, the flag is not restored.
            boolean dirty = model.isDirty();
            
            JasperDesign design = ReportConverter.convert(model);
            JRXmlWriter.writeReport(design, os, ENCODING);
            
            model.setDirty(dirty);
        } catch (JRException e1) {
            e1.printStackTrace();
            log.error(e1);
            throw new SerializerException(e1);
        }
    }

    @Override
    public void validate(ReportTemplate model)
        throws SerializerException, SerializerValidationException
    {
        // Validates exactly what would be written, using the same serialize path. Conversion
        // errors therefore show up as SerializerException before any verification runs.
        ByteArrayInputStream is = new ByteArrayInputStream(serialize(model));
        validate(is);
    }

    public void validate(InputStream is)
        throws SerializerException
    {
        try {
            JasperDesign design = JRXmlLoader.load(new BufferedInputStream(is));
            Collection errors;
            // A null or empty fault collection means the design passed and the method returns
            // normally.
            if ((errors = JasperCompileManager.verifyDesign(design)) != null
                && errors.size() > 0) {
                int i = 1;
                StringBuffer buffer = new StringBuffer();
                buffer.append(VALIDATION_HEADER);
                for (Iterator iterator = errors.iterator(); iterator.hasNext();) {
                    JRValidationFault fault =
                        (JRValidationFault) iterator.next();
                    // Each fault goes on its own line, numbered from 1. Two faults give the
                    // header, then "\n1. " plus the first message, then "\n2. " plus the second.
                    buffer.append("\n" + i + FAULT_SEPARATOR);
                    buffer.append(fault.getMessage());
                    i++;
                }
                
                throw new SerializerValidationException(buffer.toString());
            }
        } catch (JRException e) {
            // A JRException from loading or verifying the design is wrapped, so callers only see
            // SerializerException.
            throw new SerializerException(e);
        }
    }
}
