/*
 * Answers the licensing library's f interface from EditorNotifier's static state: a opens the
 * license stream, b and c return the store alias and password, and d returns null.
 */
package com.syvovik;

import java.io.IOException;
import java.io.InputStream;

class LicenseParams implements de.schlichtherle.license.f {

    @Override
    public InputStream a() throws IOException {//NO_UCD
        return EditorNotifier.openLicenseStream();
    }

    @Override
    public String b() {//NO_UCD
        return EditorNotifier.storeAlias;
    }

    @Override
    public String c() {//NO_UCD
        return EditorNotifier.storePassword;
    }

    @Override
    public String d() {//NO_UCD
        return null;
    }

}
