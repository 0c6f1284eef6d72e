/*
 * A GEF edit part for the whole report document. Its model is an AbstractReportEditor, whose
 * document supplies the print margins. It draws a DocumentFigure and installs a FigureMoveHelper
 * policy under one fixed key. It supplies the superclass with the document's right print margin as
 * its length and with 1 as its maximum size.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.ReportDocument;

import org.eclipse.draw2d.IFigure;

public final class ReportElementEditPart extends AbstractReportElementEditPart{

    @Override
    protected ReportDocument getDocument() {
        // The model is the editor rather than the document itself, so the document is reached
        // through it.
        return ((AbstractReportEditor) getModel()).getDocument();
    }

    @Override
    protected void createEditPolicies() {
        // Installing again under the same key replaces the earlier policy.
        installEditPolicy(editPolicyKey, new FigureMoveHelper(this));
    }

    @Override
    protected IFigure createFigure() {
        return new DocumentFigure();
    }

    @Override
    protected Length getLength() {
        // Read on every call, so changes to the document's right print margin show up without
        // rebuilding the part.
        return getDocument().getPrintMargins().getRight();
    }

    @Override
    protected int getMaxSize() {
        return 1;
    }


    private static final String editPolicyKey;
    static {
        editPolicyKey = "Guide Feedback";
    }

    private static String decode(String encoded) {
        if (encoded.length() == 0) return encoded;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        // strings of at most one char are xored once without a length check
        if (length <= 1) {
            chars[index] = (char) (chars[index] ^ mask(index));
            index++;
        }
        while (index < length) {
            chars[index] = (char) (chars[index] ^ mask(index));
            index++;
        }
        return new String(chars).intern();
    }

    private static int mask(int index) {
        switch (index % 5) {
        case 0:
            return 65;
        case 1:
            return 23;
        case 2:
            return 69;
        case 3:
            return 35;
        default:
            return 48;
        }
    }

}
