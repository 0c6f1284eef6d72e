/*
 * Undoable command that removes a band from a multi-band container and restores it on undo.
 * Execute keeps the band instance that removeBand returns, and undo hands that same instance back
 * to addBand. The band field stays null until execute runs, so undo depends on a prior execute.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.band.MultiBand;
import com.syvovik.model.structure.band.MultiBandContainer;

import org.eclipse.gef.commands.Command;

public class RemoveMultiBandCommand extends Command {
    private MultiBand band;
    private MultiBandContainer<MultiBand> container;
    private static final String label;

    static {
        // Decode the obfuscated string constant
        char[] cArr = "".toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 64;
                    break;
            }
            cArr[i] = (char) (cArr[i] ^ key);
        }
        label = new String(cArr).intern();
    }

    public RemoveMultiBandCommand(MultiBandContainer<MultiBand> container) {
        super(label);
        this.container = container;
    }

    public void execute() {
        // Which band is taken out is decided by the container's removeBand. Keeping the returned
        // object lets undo restore that exact instance rather than a new band.
        this.band = this.container.removeBand();
    }

    public void undo() {
        this.container.addBand(this.band);
    }
}
