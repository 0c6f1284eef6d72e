/*
 * Holds seven class-wide constant strings. Each is produced once at class load by passing a
 * literal through the position-keyed XOR routine below.
 */
package com.syvovik.core.gui;

public class StringTable {

	public static final String textA;
	public static final String textB;
	public static final String textC;
	public static final String textD;
	public static final String textE;
	public static final String textF;
	public static final String textG;

	static {
		textD = decode("");
		textA = decode("");
		textF = decode("");
		textG = decode("");
		textE = decode("");
		textB = decode("");
		textC = decode("");
	}

	// Reverses the XOR obfuscation of the string literals.
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Each character is XORed with the key for its index mod 5, so the routine undoes
			// itself. Interning makes equal results share one instance.
			switch (i % 5) {
			case 0:
				key = 51;
				break;
			case 1:
				key = 22;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 35;
				break;
			default:
				key = 71;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
