package com.syvovik.core.plugin;

/**
 * A task the plug-in runs (in the display thread or a job): {@link #run()} runs {@link #runTask()}.
 */
public abstract class PluginTask implements Runnable {

	public void run() {
		runTask();
	}

	public void runTask() {
		// a subclass overrides this or run()
	}
}
