/*
 * Runs a two-page wizard that collects chart settings: the first page picks a chart style and the
 * second takes a text value and whether it is an expression. Page titles, descriptions and the
 * window title come from a string table built once in a static block and passed through message
 * translation. The settings object is filled only in performFinish, so getSettings returns its
 * initial state until the wizard finishes.
 */
package com.syvovik.core.gui;

import com.syvovik.core.Messages;
import com.syvovik.core.gui.PaletteSetting;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.chart.ChartSettings;

import org.eclipse.jface.wizard.Wizard;

public class ChartWizard extends Wizard {
    private ChartStylePage firstPage;
    private TextInputWizardPage secondPage;
    /**
     * Created once per wizard and returned by getSettings; its fields are written only by
     * performFinish.
     */
    private final ChartSettings settings = new ChartSettings();
    /**
     * Seven entries, indexes 0 to 6, all filled by the static block before any instance exists.
     */
    private static final String[] STRINGS;

    // decodes the string table
    static {
        // target always refers back to this same array, so every store lands in it.
        String[] decoded = new String[7];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int next = -1;
        // The next variable chains the passes: it starts at -1, so the default case stores slot 0
        // and sets next to 0; each case n then stores slot n + 1, until case 5 stores slot 6 and
        // publishes the array.
        outer: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        // The key cycles through five values by position, so positions 0 and 5 use
                        // the same key.
                        switch (pos % 5) {
                            case 0:
                                key = 122;
                                break;
                            case 1:
                                key = 65;
                                break;
                            case 2:
                                key = 71;
                                break;
                            case 3:
                                key = 99;
                                break;
                            default:
                                key = 121;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                // Once pos reaches the array length the buffer is complete and is interned as one
                // table entry.
                if ((limit = limit) <= pos) {
                    String value = new String(buffer).intern();
                    int end = limit;
                    switch (current) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue outer;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue outer;
                        case 5:
                            target[index] = value;
                            // STRINGS is assigned only here, after all seven slots are filled,
                            // which meets the rule that a static final field is assigned exactly
                            // once in the initializer.
                            STRINGS = decoded;
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    public ChartWizard() {
        // The default page image is looked up by the name of the CHART palette constant.
        setDefaultPageImageDescriptor(ReportingCorePlugin.getImageDescriptor(PaletteSetting.CHART.name()));
    }

    @Override
    public void addPages() {
        // Page order matters: the first page added is shown first, and performFinish reads the
        // chart style from it.
        firstPage = new ChartStylePage(Messages.translate(STRINGS[2]), Messages.translate(STRINGS[1]));
        firstPage.setDescription(Messages.translate(STRINGS[0]));
        addPage(firstPage);

        secondPage = new TextInputWizardPage(Messages.translate(STRINGS[3]), Messages.translate(STRINGS[4]));
        secondPage.setDescription(Messages.translate(STRINGS[5]));
        addPage(secondPage);
    }

    public ChartSettings getSettings() {
        return settings;
    }

    @Override
    public String getWindowTitle() {
        return Messages.translate(STRINGS[6]);
    }

    @Override
    public boolean performFinish() {
        // Copies the page values into the shared settings; returning true lets the wizard close
        // without any further check here.
        settings.setChartStyle(firstPage.getChartStyle());
        settings.setText(secondPage.getValueText());
        settings.setExpression(secondPage.isSelected());
        return true;
    }
}
