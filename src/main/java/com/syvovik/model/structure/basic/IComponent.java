package com.syvovik.model.structure.basic;

/** A component element (JRXML {@code <componentElement>}): list, table, barcode and other extension components. */
public interface IComponent {
}
