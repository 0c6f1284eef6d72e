/*
 * GEF creation request that uses the custom type string REQUEST_TYPE instead of the default create
 * type. Its factory is set at construction, so edit policies can match on the type and still get
 * new objects from the factory.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;

public final class ElementCreateRequest extends CreateRequest {

	public static final String REQUEST_TYPE = "syvovik.element.pair.create"; //$NON-NLS-1$

	// Decodes the obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 102;
				break;
			case 1:
				key = 82;
				break;
			case 2:
				key = 50;
				break;
			case 3:
				key = 43;
				break;
			default:
				key = 30;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ElementCreateRequest(CreationFactory factory) {
		super(REQUEST_TYPE);
		setFactory(factory);
	}

}
