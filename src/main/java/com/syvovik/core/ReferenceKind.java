package com.syvovik.core;

/**
 * The kind of report identifier an expression chunk refers to.
 */
public enum ReferenceKind {
	FIELD, PARAMETER, VARIABLE
}
