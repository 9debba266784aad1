/*
 * Keeps a single download receiver registration, tracked by a flag. Repeated register calls are
 * ignored until unregister runs, and unregister does nothing if nothing is registered.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import android.content.Context;

import com.zennorel.android.sdk.external.callback.RequestCallback;
import com.zennorel.android.sdk.external.receiver.DownloadReceiver;
import com.zennorel.android.sdk.core.AdParser;

public final class DownloadReceiverHolder {
	private DownloadReceiver	downloadReceiver;
	private boolean				registered	= false;

	public final void unregister(Context context) {
		if ((registered) && (downloadReceiver != null)) {
			AdParser.unregisterReceiver(context, downloadReceiver);
			registered = false;
		}
	}

	public final void register(Context context, RequestCallback downloadStatusListener) {
		if (!registered) {
			// A new receiver wrapping the given listener is built on each fresh registration. It
			// is registered on the application context, while unregister uses whatever context its
			// caller passes.
			downloadReceiver = new DownloadReceiver(downloadStatusListener);
			AdParser.registerDownloadReceiver(context.getApplicationContext(), downloadReceiver);
			registered = true;
		}
	}
}
