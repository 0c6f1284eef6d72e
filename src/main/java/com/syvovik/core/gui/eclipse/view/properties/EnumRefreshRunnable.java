package com.syvovik.core.gui.eclipse.view.properties;

class EnumRefreshRunnable implements Runnable {
			final PropertyRefreshListener listener;

			private final Enum key;

			/**
			 * Create a task which refreshes each of the editors relying on the specified key.
			 */
			EnumRefreshRunnable(PropertyRefreshListener listener, Enum key) {
				this.listener = listener;
				this.key = key;
			}

			@Override
			public void run() {
				PropertyRefreshListener.getProvider(listener).refreshEditorsFor(key);
				PropertyRefreshListener.setRefreshPending(listener, false);
			}
		}
