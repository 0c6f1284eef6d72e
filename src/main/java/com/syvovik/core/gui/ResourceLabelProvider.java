/*
 * Table label provider for string entries: each entry is shown as its own text, with a jar icon
 * when it ends in jarSuffix and a folder icon otherwise.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ResourceLabelProvider extends LabelProvider implements ITableLabelProvider {

	private ImageRegistry imageRegistry;
	
	/**
	 * The image registry comes from the plugin's default instance, so this provider can only be
	 * created while that plugin instance exists.
	 */
	public ResourceLabelProvider() {
		imageRegistry=ReportingCorePlugin.getDefault().getImageRegistry();
	}
	
	private static final String jarSuffix;
	
	// XOR-decoded at class load
	static {
		// Characters are XORed with a five-key pattern chosen by i%5.
		char[] chars="".toCharArray();
		for (int i=0; i<chars.length; i++) {
			int key;
			switch (i%5) {
			case 0:
				key=54;
				break;
			case 1:
				key=126;
				break;
			case 2:
				key=90;
				break;
			case 3:
				key=51;
				break;
			default:
				key=31;
				break;
			}
			chars[i]=(char) (chars[i]^key);
		}
		jarSuffix=new String(chars).intern();
	}
	
	/**
	 * The column index is ignored, so every column gets the same icon. Any non-string element gets
	 * no image.
	 */
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		
		if ((element!=null) && (element instanceof String)) {
			String name=(String) element;
			return (name.endsWith(jarSuffix)) ?
					imageRegistry.get(ImageKey.JAR_OBJECT.name()) :
					imageRegistry.get(ImageKey.FOLDER_OBJECT.name());
		}
		
		return null;
	}
	
	/**
	 * Every column shows the whole string. Any non-string element yields null text.
	 */
	@Override
	public String getColumnText(Object element, int columnIndex) {
	    if ((element!=null) && (element instanceof String)) {
	    	return (String) element;
	    }
		return null;
	}
	
}
