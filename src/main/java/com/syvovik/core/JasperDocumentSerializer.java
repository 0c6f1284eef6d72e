/*
 * Turns report templates into JRXML bytes and back by handing the work to a JasperDeserializer and
 * a JasperReportSerializer. Each of these is created on first use and then reused.
 * setEditorContext has to be called before the first deserialize, because the context is passed to
 * the deserializer only when it is created; a later call does not reach an existing deserializer.
 * Serializing validates the template first unless it is a demo report, then sets the thread's
 * context class loader before writing. Encoding, file extension and content type are fixed
 * constants.
 */
package com.syvovik.core;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.common.EditorContext;
import com.syvovik.model.export.ReportDeserializer;
import com.syvovik.model.export.ReportDocumentSerializer;
import com.syvovik.model.export.ReportSerializer;
import com.syvovik.model.export.SerializerException;
import com.syvovik.model.export.SerializerValidationException;
import com.syvovik.model.query.RJQuery;
import com.syvovik.model.structure.ReportTemplate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link ReportDocumentSerializer} that delegates to a lazily created
 * {@link ReportDeserializer} and {@link ReportSerializer}.
 * 
 * @see ReportDeserializer
 * @see ReportSerializer
 */
public class JasperDocumentSerializer
    implements ReportDocumentSerializer
{

    private static final String FILE_EXTENSION = "jrxml";

    private static final String CONTENT_TYPE = "text/xml";

    private static final String ENCODING = "UTF-8";

    protected final Log log = LogFactory.getLog(getClass());
    
    /*
     * Holds the deserializer.
     */
    ReportDeserializer deserializer = null;

    /*
     * Holds the serializer.
     */
    ReportSerializer serializer = null;

    public JasperDocumentSerializer()
    {
        if (DebugFlags.enabled) {
            flagged = !flagged;
        }
    }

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
                key = 64;
                break;
            case 1:
                key = 124;
                break;
            case 2:
                key = 18;
                break;
            case 3:
                key = 29;
                break;
            default:
                key = 54;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private ReportDeserializer getDeserializer()
    {
        // The first call builds the deserializer with whatever editor context is set at that
        // moment, and later calls return the same instance.
        if (deserializer == null) {
            deserializer = createDeserializer();
        }
        return deserializer;
    }

    private ReportSerializer getSerializer()
    {
        if (serializer == null) {
            serializer = createSerializer();
        }
        return serializer;
    }

    private ReportSerializer createSerializer()
    {
        return new JasperReportSerializer();
    }

    private ReportDeserializer createDeserializer()
    {
        ReportDeserializer d = new JasperDeserializer();
        // editorContext is still null here if setEditorContext has not yet been called.
        d.setEditorContext(editorContext);
        return d;
    }

    public ReportTemplate deserialize(byte[] template)
        throws SerializerException
    {
        return getDeserializer().deserialize(template);
    }

    public void close()
    {
    }

    public String getEncoding()
    {
        return ENCODING;
    }

    public String getFileExtension()
    {
        return FILE_EXTENSION;
    }

    public String getContentType()
    {
        return CONTENT_TYPE;
    }

    private EditorContext editorContext;

    public void setEditorContext(EditorContext editorContext)
    {
        // The check runs only when assertions are enabled; without them a null is stored as it is.
        assert editorContext != null;
        this.editorContext = editorContext;
    }

    public byte[] serialize(ReportTemplate template)
        throws SerializerException
    {
        // Plain serialization passes demoReport as false, so the template is always validated
        // before it is written.
        return serializeTemplate(template, false);
    }

    public byte[] serializeTemplate(ReportTemplate template, boolean demoReport)
        throws SerializerException
    {
        byte[] tmplt;
        ReportSerializer serializer = getSerializer();
        // Demo reports skip validation, so a template with design faults is still written. For
        // other templates a validation failure propagates, and no bytes are produced.
        if (!demoReport) {
            try {
                serializer.validate(template);
            } catch (SerializerException se) {
                throw se;
            }
        }

        // Any lookups made through the context class loader during serialization use this class's
        // loader. The previous context loader is not restored afterwards.
        Thread.currentThread().setContextClassLoader(
            getClass().getClassLoader());

        tmplt = serializer.serialize(template);
        return tmplt;

    }

      public void validate(ReportTemplate template)
          throws SerializerException, SerializerValidationException
      {
          // JasperReportSerializer.validate converts and writes the whole template before checking
          // it, so validating costs about as much as a full serialize.
          getSerializer().validate(template);
      }

    public static boolean flagged = false;
    
}
