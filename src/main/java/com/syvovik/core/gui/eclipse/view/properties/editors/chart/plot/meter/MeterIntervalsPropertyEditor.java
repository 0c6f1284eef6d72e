/*
 * Edits a meter plot's list of intervals as a table with five columns. The constructor passes five
 * entries of a seven-entry string table to the base class as column properties. getValue and
 * setValue dispatch on the property by comparing it with the same entries, and createCellEditors
 * returns one editor per column in the same order. The constructor, setValue and createCellEditors
 * also read TickLabelPDFFontNameEditor.stateFlag and DebugFlags.enabled, and the constructor and
 * createCellEditors each toggle one of them. createElement supplies the defaults for a new row.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.meter;

import com.syvovik.TableListEditor;
import com.syvovik.core.gui.ColorUtil;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.MeterInterval;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColorCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Table;

public final class MeterIntervalsPropertyEditor extends
        TableListEditor<IChart, MeterInterval> {
    private static final String[] encodedStrings;

    // Decodes the XOR-masked strings.
    static {
        // Seven entries: entry 0 prefixes error messages, entries 1 to 5 name the columns, and
        // entry 6 is the default label for new intervals.
        String[] strs = new String[7];
        int i = 0;
        String s = "";
        int c = -1;
        decode:
        do {
            final char[] ac = s.toCharArray();
            for (int j = 0; j < ac.length; j++) {
                ac[j] = (char) (ac[j] ^ (
                        (j % 5 == 0) ? 119 :
                        (j % 5 == 1) ? 36 :
                        (j % 5 == 2) ? 118 :
                        (j % 5 == 3) ? 52 : 18));
            }
            final String s2 = new String(ac).intern();
            // c starts at -1, so default stores index 0 and sets c to 0. Cases 0 to 4 then store
            // indexes 1 to 5, each advancing i and c by one, and case 5 stores index 6 and exits.
            // That makes seven passes in all.
            switch (c) {
                case 0:
                    strs[i] = s2;
                    i = 2;
                    s = "";
                    c = 1;
                    continue;
                case 1:
                    strs[i] = s2;
                    i = 3;
                    s = "";
                    c = 2;
                    continue;
                case 2:
                    strs[i] = s2;
                    i = 4;
                    s = "";
                    c = 3;
                    continue;
                case 3:
                    strs[i] = s2;
                    i = 5;
                    s = "";
                    c = 4;
                    continue;
                case 4:
                    strs[i] = s2;
                    i = 6;
                    s = "";
                    c = 5;
                    continue;
                case 5:
                    strs[i] = s2;
                    break decode;
                default:
                    strs[i] = s2;
                    i = 1;
                    s = "";
                    c = 0;
            }
        } while (true);
        encodedStrings = strs;
    }

    public MeterIntervalsPropertyEditor() {
        // The column order is entries 5, 4, 3, 1 and 2, which getValue maps to the label, the low
        // expression, the high expression, the background color and the alpha.
        super(encodedStrings[5], encodedStrings[4], encodedStrings[3],
                encodedStrings[1], encodedStrings[2]);
        // The flag is captured first and flipped only while DebugFlags.enabled is true, so two
        // such constructions restore it.
        final boolean flag = TickLabelPDFFontNameEditor.stateFlag;
        if (DebugFlags.enabled) {
            TickLabelPDFFontNameEditor.stateFlag = !flag;
        }
    }

    @Override
    public IListContainer<MeterInterval> getPropertyValue(final IChart element) {
        return getMeterPlot(element).getIntervals();
    }

    private IMeterPlot getMeterPlot(final IChart element) {
        return (IMeterPlot) element.getPlot();
    }

    @Override
    protected Object getValue(final MeterInterval element, final String property) {
        try {
            // The table entry is the receiver of equals, so a null property fails every test and
            // reaches the throw instead of raising NullPointerException.
            if (encodedStrings[5].equals(property)) {
                return element.getLabel();
            } else if (encodedStrings[3].equals(property)) {
                return element.getDataRange().getHighExpression();
            } else if (encodedStrings[4].equals(property)) {
                return element.getDataRange().getLowExpression();
            } else if (encodedStrings[1].equals(property)) {
                return element.getBackgroundColor();
            } else if (encodedStrings[2].equals(property)) {
                return element.getAlpha();
            } else {
                // The message is entry 0 followed by the unmatched property name.
                throw new IllegalArgumentException(encodedStrings[0] + property);
            }
        } catch (final IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    protected boolean isCellEditable(final MeterInterval element, final String property) {
        // Every cell of every row is editable.
        return true;
    }

    @Override
    protected void setValue(final MeterInterval element, final String property,
                            final Object value) {
        // Read once on entry, so a change to stateFlag during the call has no effect on it. While
        // it is true, every call ends at the throw below, after the matching setter has already
        // run.
        final boolean flag = TickLabelPDFFontNameEditor.stateFlag;
        try {
            // Unless the flag is set, stop after the matching property.
            if (encodedStrings[5].equals(property)) {
                element.setLabel((String) value);
                if (!flag) {
                    return;
                }
            }
            if (encodedStrings[3].equals(property)) {
                // The text is wrapped in a JasperExpression whose value class is the name of
                // Integer; a non-String value throws ClassCastException.
                element.getDataRange().setHighExpression(
                        new JasperExpression(Integer.class.getName(),
                                (String) value));
                if (!flag) {
                    return;
                }
            }
            if (encodedStrings[4].equals(property)) {
                element.getDataRange().setLowExpression(
                        new JasperExpression(Integer.class.getName(),
                                (String) value));
                if (!flag) {
                    return;
                }
            }
            if (encodedStrings[1].equals(property)) {
                // Expects the RGB produced by the ColorCellEditor in the fourth column and
                // converts it with ColorUtil.toColorValue.
                element.setBackgroundColor(ColorUtil.toColorValue((RGB) value));
                if (!flag) {
                    return;
                }
            }
            if (encodedStrings[2].equals(property)) {
                // For example, "0.5" stores 0.5. Non-numeric text throws NumberFormatException,
                // which is an IllegalArgumentException, so the catch rethrows it as well.
                element.setAlpha(Double.valueOf(Double.parseDouble((String) value)));
                if (!flag) {
                    return;
                }
            }
            // With the flag false, this is reached only when no entry matches.
            throw new IllegalArgumentException(encodedStrings[0] + property);
        } catch (final IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    protected CellEditor[] createCellEditors(final Table table) {
        final boolean flag = TickLabelPDFFontNameEditor.stateFlag;
        try {
            // The positions must follow the constructor's column order: text editors for the
            // label, low and high columns, a ColorCellEditor for the background column, and text
            // for alpha, which setValue parses as a double.
            final CellEditor[] editors = new CellEditor[]{ //
                    new TextCellEditor(table), //
                    new TextCellEditor(table), //
                    new TextCellEditor(table), //
                    new ColorCellEditor(table), //
                    new TextCellEditor(table)//
            };
            // Each build while stateFlag is true flips DebugFlags.enabled, which then decides
            // whether the next constructor flips stateFlag.
            if (flag) {
                DebugFlags.enabled = !DebugFlags.enabled;
            }
            return editors;
        } catch (final IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    protected MeterInterval createElement() {
        // A new row starts with label entry 6 and a data range from 0 (low) to 1 (high).
        final MeterInterval meterInterval = new MeterInterval();
        meterInterval.setLabel(encodedStrings[6]);
        meterInterval.getDataRange().setHighExpression(JasperExpression.fromInteger(1));
        meterInterval.getDataRange().setLowExpression(JasperExpression.fromInteger(0));
        return meterInterval;
    }
}
