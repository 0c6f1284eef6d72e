/*
 * Answers the licensing library's ftp.b interface by reading static state from EditorNotifier:
 * product name, license and key stores, cipher parameter, trial length and license info.
 * Preferences live under the user node of SyvoVikReportEditor's package. The class also shows the
 * trial notice in a dialog, and e resets EditorNotifier. The three dialog strings are decoded once
 * at class load.
 */
package com.syvovik;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.shared.extensions.editor.SyvoVikReportEditor;

import de.schlichtherle.license.LicenseContent;

import java.util.prefs.Preferences;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

class LicenseProvider implements de.schlichtherle.license.ftp.b {

    private static final String[] STRINGS = { decode(""), decode(""), decode("") };

    /**
     * Decodes a masked string constant.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of this class's five keys, chosen by its index modulo
        // 5; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String a() {//NO_UCD 
        return EditorNotifier.productName;
    }

    @Override
    public Preferences b() {//NO_UCD
        return Preferences.userNodeForPackage(SyvoVikReportEditor.class);
    }

    @Override
    public de.schlichtherle.license.f c() {//NO_UCD
        return EditorNotifier.licenseStore;
    }

    @Override
    public de.schlichtherle.license.c d() {//NO_UCD
        return EditorNotifier.cipherParam;
    }

    @Override
    public int b_3() {//NO_UCD
        // Throws NumberFormatException if trialDays is not a plain decimal integer.
        return Integer.parseInt(EditorNotifier.trialDays);
    }

    @Override
    public LicenseContent d_3() {//NO_UCD
        // A fresh content object carrying only the info text from EditorNotifier.
        LicenseContent content = new LicenseContent();
        content.setInfo(EditorNotifier.licenseInfo);
        return content;
    }

    @Override
    public void a(LicenseContent content) {//NO_UCD
        int count = EditorNotifier.count;
        // Must run on the SWT UI thread, because Display.getCurrent() is null on any other thread.
        // The message is STRINGS[0], then trialDays, then STRINGS[1], with STRINGS[2] as the
        // title.
        Shell current = Display.getCurrent().getActiveShell();
        MessageDialog.openInformation(current, STRINGS[2],
                new StringBuilder(STRINGS[0]).append(EditorNotifier.trialDays).append(STRINGS[1]).toString());
        if (DebugFlags.active) {
            count++;
            EditorNotifier.count = count;
        }
    }

    @Override
    public de.schlichtherle.license.f a_3() {//NO_UCD
        return EditorNotifier.keyStore;
    }

    @Override
    public boolean c_3() { 
        // The nested conditional is true only when the product is not registered and no
        // SyvoVikReportEditor is open.
        return EditorNotifier.isRegistered() ? false : EditorNotifier.isEditorOpen(SyvoVikReportEditor.class) ? false : true;
    }

    @Override
    public void e() {
        EditorNotifier.reset();
    }
}
