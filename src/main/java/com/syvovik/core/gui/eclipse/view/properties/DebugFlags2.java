package com.syvovik.core.gui.eclipse.view.properties;

import com.syvovik.core.gui.DisplayAsyncExecutor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

import org.eclipse.swt.widgets.Display;

class DebugFlags2 implements ReportElementListener {
			private boolean refreshPending;

			final ComboContentProvider provider;

			DebugFlags2(ComboContentProvider provider) {
				this.provider = provider;
				refreshPending = false;
			}

			public void propertyChanged(ReportElement element, Integer changeId, Object newValue) {
				if (provider.watchedIds.contains(new Integer(changeId.intValue())) && !refreshPending) {
					DisplayAsyncExecutor.runOn(Display.getCurrent(), new RefreshRunnable(this));
					refreshPending = true;
				}
			}

			static void setRefreshPending(DebugFlags2 listener, boolean refreshPending) {
				listener.refreshPending = refreshPending;
			}

			static ComboContentProvider getProvider(DebugFlags2 listener) {
				return listener.provider;
			}
		}
