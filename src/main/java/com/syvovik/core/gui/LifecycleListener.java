/*
 * Callback contract with three no-argument notifications: start, stop and reset.
 */
package com.syvovik.core.gui;

public interface LifecycleListener {

	public void onStart();
	
	public void onStop();
	
	public void onReset();
	
}
