package com.syvovik.model.structure.components;

/** The barcode library and symbology chosen for a new barcode element. */
public interface IBarcodeSettings {
}
