/*
 * Palette entry for tables: it shows a fixed "Table" label and description with 16- and 24-pixel
 * icons, and it creates a wizard-driven creation tool bound to the registry's "table" element
 * factory. A static initializer builds a three-entry string array; each character is XORed with a
 * key chosen by its position modulo 5.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;

public final class TableToolEntry extends ToolEntry {

	private final CreationFactory factory;
	private static final String[] labels;

	static {
		final String[] encoded = { "", "", "" };
		final String[] strings = new String[ 3 ];
		// Each of the three strings is decoded on its own, so the key cycle restarts at index 0
		// for every entry.
		for ( int n = 0; n < strings.length; n++ ) {
			final char[] chars = encoded[ n ].toCharArray();
			final int length = chars.length;
			int index = 0;
			// a string of at most one character is decoded before the bounds check
			boolean unchecked = length == 1;
			while ( unchecked || index < length ) {
				final int key;
				switch ( index % 5 ) {
				case 0:
					key = 38;
					break;
				case 1:
					key = 66;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 95;
					break;
				default:
					key = 68;
					break;
				}
				chars[ index ] = (char) ( chars[ index ] ^ key );
				index++;
				unchecked = false;
			}
			strings[ n ] = new String( chars ).intern();
		}
		labels = strings;
	}

	/**
	 * Default Contstructor
	 */
	public TableToolEntry() {
		// The label and the short description are the same literal, and both icons are looked up
		// by the name of their IconKind constant.
		super( "Table", "Table", ReportingCorePlugin.getImageDescriptor( IconKind.TABLE16.name() ), ReportingCorePlugin.getImageDescriptor( IconKind.TABLE24.name() ) );
		// One factory is created per entry and reused by every tool the entry creates.
		factory = new ReportElementCreationFactory( ReportingCorePlugin.getDefault().getElementRegistry(), "table" );
	}

	@Override
	public Tool createTool() {
		// Returns a new tool on every call, each one bound to the entry's shared factory.
		return new TableWizardCreationTool( factory );
	}

}
