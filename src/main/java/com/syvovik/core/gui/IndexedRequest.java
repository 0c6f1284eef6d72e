/*
 * A GEF request that carries an integer priority, which stays 0 until setPriority is called. Every
 * instance is created with the type held in the static requestType field, which the static block
 * sets to a fixed string before any constructor can run.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.Request;

public class IndexedRequest
	extends Request
{
	public IndexedRequest() {
		super(requestType);
	}
	/**
	 * Returns the value last passed to setPriority, or 0 if setPriority was never called.
	 */
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	private int priority;
	private static final String requestType;
	static {
		//XOR-decoded with a key repeating every five characters
		char ac[] = "".toCharArray();
		for (int k = 0; k < ac.length; k++) {
			char c1;
			switch (k % 5) {
			case 0:
				c1 = 'Y';
				break;
			case 1:
				c1 = '&';
				break;
			case 2:
				c1 = 'W';
				break;
			case 3:
				c1 = '/';
				break;
			default:
				c1 = 'G';
				break;
			}
			ac[k] = (char)(ac[k] ^ c1);
		}
		// This is the only assignment to requestType. Because the static block finishes before the
		// first instance is built, super(requestType) never receives null.
		requestType = "syvovik.resize.delta"; //$NON-NLS-1$
	}
}
