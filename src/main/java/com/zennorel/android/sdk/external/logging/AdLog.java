/*
 * Routes every public method into one private log call. That call uses the debug flag and the
 * technical mark to decide whether a message is written at all. It prints the message to logcat
 * and, in debug, queues the same text for the log file on a background thread. Overloads without
 * the boolean are never technical, so they log whatever the flag says.
 */
package com.zennorel.android.sdk.external.logging;

import android.util.Log;

import com.zennorel.android.sdk.external.core.config.DebugFlag;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's one logger. The method names are the ones its callers use (the short Log-style names,
 * the long ones and the topic names such as config/lifecycle/round); each maps to a log level.
 * The boolean argument marks a technical message, logged only while DebugFlag is on; when
 * DebugFlag is on, entries are also appended to the log file (LogWriteTask).
 */
public final class AdLog {

	static final SimpleDateFormat FILE_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	static final SimpleDateFormat LINE_DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
	/**
	 * Created on the first debug entry and kept afterwards; having one thread keeps file entries
	 * in the order they were logged.
	 */
	private static ExecutorService writer;

	private AdLog() {
	}

	private static void log(int priority, String tag, String msg, Throwable tr, boolean tech) {
		// A null flag counts as off.
		boolean debug = Boolean.TRUE.equals(DebugFlag.getEnabled());
		// Technical messages are dropped unless debugging; ordinary ones always reach logcat.
		if (tech && !debug) {
			return;
		}
		// A null message becomes "" and a throwable adds its stack trace on a new line; e.g. msg
		// "x" with an exception gives "x", a newline, then the trace.
		String text = (msg == null ? "" : msg) + (tr == null ? "" : "\n" + Log.getStackTraceString(tr));
		Log.println(priority, tag, text);
		if (debug) {
			// The lock only guards creating the executor, so two threads logging at once cannot
			// start two writers; execute runs outside it.
			synchronized (AdLog.class) {
				if (writer == null) {
					writer = Executors.newSingleThreadExecutor();
				}
			}
			// The file gets exactly the text sent to logcat, without blocking the caller.
			writer.execute(new LogWriteTask(tag, text));
		}
	}

	/**
	 * Verbose level; the two-argument form always logs.
	 */
	public static void v(String tag, String msg) { log(Log.VERBOSE, tag, msg, null, false); }
	public static void v(String tag, String msg, boolean tech) { log(Log.VERBOSE, tag, msg, null, tech); }
	public static void verbose(String tag, String msg, boolean tech) { log(Log.VERBOSE, tag, msg, null, tech); }

	/**
	 * Every method in this group logs at debug level; the names differ but each forwards to the
	 * same call.
	 */
	public static void d(String tag, String msg) { log(Log.DEBUG, tag, msg, null, false); }
	public static void d(String tag, String msg, boolean tech) { log(Log.DEBUG, tag, msg, null, tech); }
	public static void D(String tag, String msg) { log(Log.DEBUG, tag, msg, null, false); }
	public static void debug(String tag, String msg) { log(Log.DEBUG, tag, msg, null, false); }
	public static void debug(String tag, String msg, boolean tech) { log(Log.DEBUG, tag, msg, null, tech); }
	public static void logDebug(String tag, String msg, boolean tech) { log(Log.DEBUG, tag, msg, null, tech); }
	public static void logDetail(String tag, String msg, boolean tech) { log(Log.DEBUG, tag, msg, null, tech); }
	public static void log(String tag, String msg, boolean tech) { log(Log.DEBUG, tag, msg, null, tech); }
	public static void config(String tag, String msg, boolean tech) { log(Log.DEBUG, tag, msg, null, tech); }
	public static void request(String tag, String msg, boolean tech) { log(Log.DEBUG, tag, msg, null, tech); }
	public static void round(String tag, String msg, boolean tech) { log(Log.DEBUG, tag, msg, null, tech); }

	public static void i(String tag, String msg) { log(Log.INFO, tag, msg, null, false); }
	public static void i(String tag, String msg, boolean tech) { log(Log.INFO, tag, msg, null, tech); }
	public static void info(String tag, String msg) { log(Log.INFO, tag, msg, null, false); }
	public static void info(String tag, String msg, boolean tech) { log(Log.INFO, tag, msg, null, tech); }
	public static void logInfo(String tag, String msg, boolean tech) { log(Log.INFO, tag, msg, null, tech); }
	public static void lifecycle(String tag, String msg, boolean tech) { log(Log.INFO, tag, msg, null, tech); }

	public static void w(String tag, String msg) { log(Log.WARN, tag, msg, null, false); }
	public static void warn(String tag, String msg) { log(Log.WARN, tag, msg, null, false); }
	public static void warn(String tag, String msg, boolean tech) { log(Log.WARN, tag, msg, null, tech); }
	public static void logWarning(String tag, String msg, boolean tech) { log(Log.WARN, tag, msg, null, tech); }

	public static void e(String tag, String msg) { log(Log.ERROR, tag, msg, null, false); }
	public static void e(String tag, String msg, boolean tech) { log(Log.ERROR, tag, msg, null, tech); }
	/**
	 * Throwable forms without the boolean are never technical, so the stack traces they carry
	 * always reach logcat.
	 */
	public static void e(String tag, String msg, Throwable tr) { log(Log.ERROR, tag, msg, tr, false); }
	public static void error(String tag, String msg, boolean tech) { log(Log.ERROR, tag, msg, null, tech); }
	public static void error(String tag, String msg, Throwable tr) { log(Log.ERROR, tag, msg, tr, false); }
	public static void error(String tag, String msg, Throwable tr, boolean tech) { log(Log.ERROR, tag, msg, tr, tech); }
	public static void logError(String tag, String msg, boolean tech) { log(Log.ERROR, tag, msg, null, tech); }
	public static void logThrowable(String tag, String msg, Throwable tr, boolean tech) { log(Log.ERROR, tag, msg, tr, tech); }
	public static void paramError(String tag, String msg, boolean tech) { log(Log.ERROR, tag, msg, null, tech); }
	public static void reflectError(String tag, String msg, boolean tech) { log(Log.ERROR, tag, msg, null, tech); }

	/**
	 * Logs under the fixed tag AdLog with an empty message, so the text is a newline followed by
	 * the stack trace.
	 */
	public static void printStackTrace(Throwable tr) { log(Log.ERROR, "AdLog", "", tr, false); }
}
