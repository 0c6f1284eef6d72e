/*
 * Resolves a file name against a list of base directories, tried in list order, and returns the
 * first match that exists and is a regular file. When allowAbsolute is set, the name is finally
 * tried as a path of its own. Otherwise, or if nothing matches, the result is null. The list
 * constructor stores the caller's list without copying, so later changes to that list affect
 * lookups.
 */
package com.syvovik.core.gui;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.util.FileResolver;

public class MultiDirFileResolver implements FileResolver {

    protected final List<File> files;

    private boolean allowAbsolute = false;

    public MultiDirFileResolver(final File file) {
        files = Collections.singletonList(file);
    }

    public MultiDirFileResolver(final List<File> files) {
        this.files = files;
    }

    public boolean getAllowAbsolute() {
        return allowAbsolute;
    }

    public void setAllowAbsolute(boolean allowAbsolute) {
        this.allowAbsolute = allowAbsolute;
    }

    @Override
    public File resolveFile(final String fileName) {
        if (fileName == null) return null;

        Iterator<File> filesIter = files.iterator();
        while (filesIter.hasNext()) {
            File file = new File(filesIter.next(), fileName);

            if (file.exists() && file.isFile()) {
                return file;
            }
        }

        File file;
        // Fallback only after every directory misses: with dirs [a, b] and "x.png", it checks
        // a/x.png and b/x.png, then x.png itself.
        if (allowAbsolute == true &&
            (file = new File(fileName)).exists() &&
            file.isFile())
            return file;

        return null;
    }
}
