/*
 * Abstract base for locale-bound resource sets: subclasses supply name loading, key translation
 * and result creation, while the base keeps the locale and a names array that starts empty.
 */
package com.syvovik.core.gui;

import java.util.Locale;

public abstract class LocalizedResources<T>
{
    public static boolean loaded = false;
    private Locale locale = Locale.getDefault();
    protected String[] names = new String[0];

    public Locale getLocale()
    {
        return locale;
    }

    protected LocalizedResources(Locale loc)
    {
        locale = loc;
    }

    protected abstract String[] loadNames(Locale locale);

    public String[] getNames()
    {
        return names;
    }

    public abstract String translate(String key);

    public abstract T createResult();
}
