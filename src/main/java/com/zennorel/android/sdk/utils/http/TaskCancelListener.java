/*
 * Cancels the owning HttpTask, allowing interruption of its request thread, when the task's
 * progress dialog is cancelled by the user.
 */
package com.zennorel.android.sdk.utils.http;

import android.content.DialogInterface;

final class TaskCancelListener implements DialogInterface.OnCancelListener {
	private HttpTask task;
	TaskCancelListener(HttpTask task) {
		this.task = task;
	}
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
}
