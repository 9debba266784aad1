package com.zennorel.android.sdk.external.logging.dispatch;

import com.zennorel.android.sdk.external.logging.AdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues trace entries from any thread and hands them to the log on the main thread in one batch
 * (DispatchHandler folds a burst of requests into one dispatch). LEVEL_OFF drops entries,
 * LEVEL_FINE logs them verbose, LEVEL_COARSE at info.
 */
public final class LogDispatcher {
	final DispatchHandler handler = new DispatchHandler(this);
	private final List<String[]> pending = new ArrayList<String[]>();
	/**
	 * Volatile, because trace reads it on any thread without the lock.
	 */
	private volatile TraceLevel level = TraceLevel.LEVEL_OFF;

	LogDispatcher() {
	}

	public static LogDispatcher getInstance() {
		return DispatcherHolder.instance;
	}

	public void setLevel(TraceLevel level) {
		this.level = level;
	}

	public void trace(String tag, String message) {
		// While off, nothing is queued at all.
		if (level == TraceLevel.LEVEL_OFF) {
			return;
		}
		synchronized (pending) {
			pending.add(new String[] { tag, message });
		}
		// Requests sent before the main thread runs fold into one dispatch.
		handler.sendEmptyMessage(1);
	}

	void dispatch() {
		List<String[]> batch;
		synchronized (pending) {
			// Copy and clear under the lock, then log outside it, so trace never waits for
			// logging.
			batch = new ArrayList<String[]>(pending);
			pending.clear();
		}
		for (String[] entry : batch) {
			// The level is read at dispatch time; entries queued before a switch to OFF are
			// dropped then.
			if (level == TraceLevel.LEVEL_FINE) {
				AdLog.v(entry[0], entry[1], true);
			} else if (level == TraceLevel.LEVEL_COARSE) {
				AdLog.i(entry[0], entry[1], true);
			}
		}
	}
}
