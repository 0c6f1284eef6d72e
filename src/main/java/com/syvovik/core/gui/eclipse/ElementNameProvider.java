/*
 * Contract for turning a report element into a name string.
 */
package com.syvovik.core.gui.eclipse;

import com.syvovik.model.structure.ReportElement;

public interface ElementNameProvider {
    public String getElementName(ReportElement elem);
}
