/*
 * Palette entry labelled Subreport with 16 and 24 pixel icons. Its tools create subreport elements
 * through one creation factory that the entry builds from the plugin's model factory. A static
 * initializer fills a three-slot string array by running the same character transform on three
 * literals in turn.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;

/**
 * A palette entry for the subreport tool.
 *
 */
public class SubreportToolEntry extends ToolEntry {

    private final CreationFactory factory;
    /**
     * Assigned only after all three slots are filled.
     */
    private static final String[] labelStrings;

    static {
        String[] strings = new String[3];
        String[] target = strings;
        int slot = 0;
        String encoded = "";
        int next = -1;
        // Each pass of this loop transforms one literal. step holds the previous next value, and
        // that chooses the slot to fill and the literal for the following pass.
        decode: while (true) {
            int step = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] chunk = buffer;
                    int position = index;
                    while (true) {
                        char c = chunk[position];
                        int key;
                        // Same one-character-per-pass scheme, with the key cycling 102, 62, 62,
                        // 96, 31 by position.
                        switch (index % 5) {
                            case 0:
                                key = 102;
                                break;
                            case 1:
                                key = 62;
                                break;
                            case 2:
                                key = 62;
                                break;
                            case 3:
                                key = 96;
                                break;
                            default:
                                key = 31;
                                break;
                        }
                        chunk[position] = (char) (c ^ key);
                        index++;
                        if (limit != 0) {
                            break;
                        }
                        chunk = buffer;
                        position = limit;
                    }
                    phase = 1;
                    continue;
                }
                if (limit <= index) {
                    String decoded = new String(buffer).intern();
                    // Trace: next starts at -1, so the first pass takes the default branch and
                    // fills slot 0. Step 0 then fills slot 1, and step 1 fills slot 2 and
                    // publishes the array.
                    switch (step) {
                        case 0:
                            target[slot] = decoded;
                            target = strings;
                            slot = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            target[slot] = decoded;
                            labelStrings = strings;
                            break decode;
                        default:
                            target[slot] = decoded;
                            target = strings;
                            slot = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
    }

    public SubreportToolEntry() {
        super("Subreport", "Subreport", ReportingCorePlugin.getImageDescriptor(IconKind.SUBREPORT16.name()),
                ReportingCorePlugin.getImageDescriptor(IconKind.SUBREPORT24.name()));
        // The factory is built once per entry and is shared by every tool the entry creates.
        factory = new ReportElementCreationFactory(ReportingCorePlugin.getDefault().getModelFactory(),
                "subreport");

    }

    @Override
    public Tool createTool() {
        // Each call makes a new tool around the same factory.
        return new SubreportCreationTool(factory);
    }

}
