/*
 * Property editor that shows a barcode component's checksum mode as a combo box of every
 * ChecksumModes constant, with ChecksumModes.DEFAULT as the default. Reads flow getValue to
 * getChecksumMode to readChecksumMode, and writes flow setValue to applyChecksumMode to
 * setChecksumMode. The two static methods dispatch on the concrete component class through
 * matching instanceof chains over eleven barcode types. Any other implementation makes them throw
 * IllegalArgumentException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.Enabled;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.impl.components.barcode4j.ChecksumModes;
import com.syvovik.model.structure.impl.components.barcode4j.Code128BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Code39BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.EAN128BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.EAN13BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.EAN8BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Interleaved2Of5BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.PostnetBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.RoyalMailCustomerBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.UPCABarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.UPCEBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.USPSItelligentMailBarcodeComponent;

import java.util.Map;

@Enabled
public final class BarcodeChecksumModePropertyEditor extends ComboBoxPropertyEditor {

	/**
	 * Filled once when the class loads; index 0 is returned by getDescription and index 2 starts
	 * the error message of both dispatch chains.
	 */
	private static final String[] TEXTS;

	// Decodes the XOR-encoded string table
	static {
		String[] encoded = { "", "", "" };
		// Cycled with j % 5, so character j of an entry is XORed with key[j % 5]; for example,
		// character 7 uses key[2].
		char[] key = { 66, 90, 33, 84, 34 };
		TEXTS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				chars[j] = (char) (chars[j] ^ key[j % 5]);
			}
			// Interning lets equal decoded texts share one String instance.
			TEXTS[i] = new String(chars).intern();
		}
	}

	public BarcodeChecksumModePropertyEditor() {
		// Hands the base combo-box editor its label and the property key it edits.
		super(
			"Checksum mode",
			IBarcode4JComponent.Properties.CHECKSUM_MODE		
		);
	}

    @Override
    public String getDescription() {
        return TEXTS[0];
    }
	
	@Override
	public ChecksumModes getDefaultValue() {
		return ChecksumModes.DEFAULT;
	}
	
	@Override
	protected Enum<?>[] getValues() {
		// ChecksumModes.values() returns a new array in declaration order on each call, so callers
		// may change it without touching the enum.
		return getChecksumModes();
	}
	
	protected ChecksumModes[] getChecksumModes() {
		return ChecksumModes.values();
	}

	@Override
	public Object getValue(ReportElement source) {
		// A ReportElement that does not implement IBarcode4JComponent fails here with
		// ClassCastException before any dispatch.
		return getChecksumMode((IBarcode4JComponent) source);
	}
		
	@Override
	public void setValue(ReportElement source, Object value, Map initialProperties) {
		// A null value passes this cast and is forwarded unchanged to setChecksumMode.
		applyChecksumMode((IBarcode4JComponent) source, (ChecksumModes) value, initialProperties);
	}

	/**
	 * The first matching instanceof wins, so if one of these classes extends another, the earlier
	 * branch handles it.
	 */
	public static ChecksumModes readChecksumMode(IBarcode4JComponent barcode4JComponent) {
		if ( barcode4JComponent instanceof Code128BarcodeComponent ) {
			return ((Code128BarcodeComponent)barcode4JComponent).getChecksumMode();
		} 
		else if ( barcode4JComponent instanceof Code39BarcodeComponent ) {
			// Code39 and Interleaved2Of5 are read through b() and Postnet through c(); every other
			// type is read through getChecksumMode().
			return ((Code39BarcodeComponent)barcode4JComponent).b();
		} 
		else if ( barcode4JComponent instanceof EAN128BarcodeComponent ) {
			return ((EAN128BarcodeComponent)barcode4JComponent).getChecksumMode();
		} 
		else if ( barcode4JComponent instanceof EAN13BarcodeComponent ) {
			return ((EAN13BarcodeComponent)barcode4JComponent).getChecksumMode();
		} 
		else if ( barcode4JComponent instanceof EAN8BarcodeComponent ) {
			return ((EAN8BarcodeComponent)barcode4JComponent).getChecksumMode();
		} 
		else if ( barcode4JComponent instanceof Interleaved2Of5BarcodeComponent ) {
			return ((Interleaved2Of5BarcodeComponent)barcode4JComponent).b();
		} 
		else if ( barcode4JComponent instanceof PostnetBarcodeComponent ) {
			return ((PostnetBarcodeComponent)barcode4JComponent).c();
		} 
		else if ( barcode4JComponent instanceof RoyalMailCustomerBarcodeComponent ) {
			return ((RoyalMailCustomerBarcodeComponent)barcode4JComponent).getChecksumMode();
		} 
		else if ( barcode4JComponent instanceof UPCABarcodeComponent ) {
			return ((UPCABarcodeComponent)barcode4JComponent).getChecksumMode();
		} 
		else if ( barcode4JComponent instanceof UPCEBarcodeComponent ) {
			return ((UPCEBarcodeComponent)barcode4JComponent).getChecksumMode();
		} 
		else if ( barcode4JComponent instanceof USPSItelligentMailBarcodeComponent ) {
			return ((USPSItelligentMailBarcodeComponent)barcode4JComponent).getChecksumMode();
		} 
		else {
			// A null component matches no instanceof, reaches this branch and throws
			// NullPointerException from getClass() instead of this exception.
			throw new IllegalArgumentException(TEXTS[2] + barcode4JComponent.getClass().getName());
		}
	}

	/**
	 * Instance entry point used by getValue.
	 */
	public ChecksumModes getChecksumMode(IBarcode4JComponent barcode4JComponent) {
		return readChecksumMode(barcode4JComponent);
	}

	public static void setChecksumMode(IBarcode4JComponent barcode4JComponent, ChecksumModes checksumMode) {
		// Uses the same order as readChecksumMode and calls a(checksumMode) in every branch, so a
		// new barcode type needs a branch in both chains.
		if ( barcode4JComponent instanceof Code128BarcodeComponent ) {
			((Code128BarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof Code39BarcodeComponent ) {
			((Code39BarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof EAN128BarcodeComponent ) {
			((EAN128BarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof EAN13BarcodeComponent ) {
			((EAN13BarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof EAN8BarcodeComponent ) {
			((EAN8BarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof Interleaved2Of5BarcodeComponent ) {
			((Interleaved2Of5BarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof PostnetBarcodeComponent ) {
			((PostnetBarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof RoyalMailCustomerBarcodeComponent ) {
			((RoyalMailCustomerBarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof UPCABarcodeComponent ) {
			((UPCABarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof UPCEBarcodeComponent ) {
			((UPCEBarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else if ( barcode4JComponent instanceof USPSItelligentMailBarcodeComponent ) {
			((USPSItelligentMailBarcodeComponent)barcode4JComponent).a(checksumMode);
		} 
		else {
			// As in readChecksumMode, an unlisted class throws with its fully qualified name
			// appended, and a null component throws NullPointerException here.
			throw new IllegalArgumentException(TEXTS[2] + barcode4JComponent.getClass().getName());
		}
	}
	
	/**
	 * Instance entry point used by setValue; it passes only the component and mode on to
	 * setChecksumMode.
	 */
	public void applyChecksumMode(IBarcode4JComponent barcode4JComponent, ChecksumModes checksumMode, Map<String, Object> initialProperties) {
		setChecksumMode(barcode4JComponent, checksumMode);
	}
	
}
