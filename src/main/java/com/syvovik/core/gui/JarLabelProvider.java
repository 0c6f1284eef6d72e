/*
 * Labels class path entries, treated as strings. The label text is the entry itself, and the icon
 * is the jar image when the entry ends in .jar and the folder image otherwise.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class JarLabelProvider extends LabelProvider {
	
	final ClassPathPanel owner;
	
	private JarLabelProvider(ClassPathPanel owner){
		this.owner = owner;
	}
	
	/**
	 * The second argument is not used; this constructor only forwards to the private one.
	 */
	JarLabelProvider(ClassPathPanel owner, JarLabelProvider ignored){
		this(owner);
	}
	
	private static final String suffix = ".jar";

	// Decodes the obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 91;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 104;
				break;
			case 3:
				key = 29;
				break;
			default:
				key = 116;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	public Image getImage(Object obj) {
		String sCP = (String) obj;
		// The check is case-sensitive, so an entry ending in .JAR gets the folder icon.
		if (sCP.endsWith(suffix))
			return ReportingCorePlugin.getImage(ImageKey.JAR_OBJECT.name());
		return ReportingCorePlugin.getImage(ImageKey.FOLDER_OBJECT.name());
	}

	@Override
	public String getText(Object obj) {
		return (String) obj;
	}
	
}
