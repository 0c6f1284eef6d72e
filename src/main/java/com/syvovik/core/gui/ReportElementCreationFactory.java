/*
 * GEF creation factory that builds report model objects through a BasicReportElementFactory. It
 * picks the create method by comparing the current type name with entries of a string table. The
 * type name and barcode type can be changed after construction, so one instance can serve several
 * element types, and getObjectType reports the name string itself.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.BasicReportElementFactory;
import com.syvovik.model.structure.enums.Barcode4JBarcodeTypes;

import org.eclipse.gef.requests.CreationFactory;

public final class ReportElementCreationFactory implements CreationFactory {
    /**
     * 
     * @param factory
     *            The Report ElementFactory as creation factory for this Creation
     *            Type
     * @param s
     *            The id for this specific Type
     */
    public ReportElementCreationFactory(final BasicReportElementFactory factory, final String s) {
        this.factory = factory;
        typeName = s;
    }

    @Override
    public Object getNewObject() {
        // A missing type name fails at once, with entry 3 as the message.
        if (typeName == null) throw new IllegalStateException(encodedStrings[3]);
        // Each check compares against a fixed index; for example, typeName "chart" equals entry 11
        // and yields createChart().
        if (typeName.equals(encodedStrings[15])) return factory.createRectangle();
        if (typeName.equals(encodedStrings[0])) return factory.createStaticText();
        if (typeName.equals(encodedStrings[8])) return factory.createEllipse();
        if (typeName.equals(encodedStrings[16])) return factory.createLine();
        if (typeName.equals(encodedStrings[4])) return factory.createImage();
        if (typeName.equals(encodedStrings[7])) return factory.createTextField();
        if (typeName.equals(encodedStrings[14])) return factory.createSubreport();
        if (typeName.equals(encodedStrings[5])) return factory.createFrame();
        if (typeName.equals(encodedStrings[13])) return factory.createBreak();
        if (typeName.equals(encodedStrings[12])) return factory.createCrosstab();
        if (typeName.equals(encodedStrings[11])) return factory.createChart();
        if (typeName.equals(encodedStrings[2])) return factory.createList();
        // barcodeType is passed as it stands, which is null unless setBarcodeType was called.
        if (typeName.equals(encodedStrings[9])) return factory.createBarcode(barcodeType);
        if (typeName.equals(encodedStrings[6])) return factory.createTable();
        if (typeName.equals(encodedStrings[1])) return factory.createGenericElement();
        // A name that matches no entry yields null instead of an exception.
        if (typeName.equals(encodedStrings[10])) return factory.createComponent();
        else return null;
    }

    /**
     * Returns the type name string, not a class.
     */
    public Object getObjectType() {
        return typeName;
    }

    public void setTypeName(final String s) {
        typeName = s;
    }

    public void setBarcodeType(final Barcode4JBarcodeTypes barcodeType) {
        this.barcodeType = barcodeType;
    }

    /** Which ElementType can this factory create */
    private String typeName;

    private final BasicReportElementFactory factory;

    /**
     * The type of barcode with which a barcode model object will be
     * constructed. Only needed for barcode report elements.
     */
    private Barcode4JBarcodeTypes barcodeType;

    /* reverses the per-character XOR encoding of the string constants */
    private static String decode(final String s) {
        // Uses its own five keys, picked by index mod 5, XORs each character with its key and
        // interns the result.
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * getNewObject addresses these by index, so reordering or inserting entries changes which
     * element each name creates.
     */
    private static final String[] encodedStrings =
        {
                "staticText", "genericElement", "list",
                "no element type set", "image",
                "frame", "table",
                "textField", "ellipse",
                "barcode", "component", "chart",
                "crosstab", "break", "subreport",
                "rectangle", "line" };
}
