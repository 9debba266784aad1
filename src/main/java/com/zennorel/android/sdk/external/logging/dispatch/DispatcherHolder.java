/*
 * Keeps a LogDispatcher created when this class is first initialized.
 */
package com.zennorel.android.sdk.external.logging.dispatch;

final class DispatcherHolder {

	static LogDispatcher instance = new LogDispatcher();
}
