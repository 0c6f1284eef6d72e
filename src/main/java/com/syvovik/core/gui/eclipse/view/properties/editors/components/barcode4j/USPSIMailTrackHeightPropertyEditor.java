package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

/**
 * Flag shared by the barcode property editors.
 */
final class USPSIMailTrackHeightPropertyEditor {

	static boolean stateFlag;

	private USPSIMailTrackHeightPropertyEditor() {
	}
}
