package com.syvovik.core;

/**
 * The kind of a proposal category of the expression editor: the report identifiers it lists.
 */
public enum NodeKind {
	FIELD, PARAMETER, VARIABLE
}
