/*
 * A final, empty subclass of AbstractElementPolicy that adds nothing to the inherited behaviour.
 */
package com.syvovik.core.gui;

public final class CommonGuiSupport extends AbstractElementPolicy {
}
