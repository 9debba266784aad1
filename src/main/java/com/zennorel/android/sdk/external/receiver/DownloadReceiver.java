/*
 * Reacts to a download-complete broadcast by looking the download id up in the system
 * DownloadManager, and passes the file path to the callback only when that download succeeded.
 */
package com.zennorel.android.sdk.external.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.zennorel.android.sdk.external.callback.RequestCallback;

/**
 * Hands the local path of each finished download to the callback (onRequestSuccess).
 */
public final class DownloadReceiver extends BroadcastReceiver {
	private final RequestCallback callback;

	public DownloadReceiver(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 is the default when the broadcast carries no id, and such a broadcast is ignored
		// below.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		if (id == -1 || manager == null || callback == null) {
			return;
		}
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor == null) {
			return;
		}
		try {
			// A missing row or any status other than success sends nothing to the callback.
			if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
					== DownloadManager.STATUS_SUCCESSFUL) {
				String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				callback.onRequestSuccess(uri == null ? null : Uri.parse(uri).getPath());
			}
		} finally {
			// Closed even when the callback throws.
			cursor.close();
		}
	}
}
