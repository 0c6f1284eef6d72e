package com.syvovik.storage;

/**
 * An entry of the storage's root group ({@link FileNode}): it has a label and no children of its own.
 */
public interface Collapsible {

	String getLabel();
}
