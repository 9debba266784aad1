/*
 * Counts a shown splash ad's display time down on a worker thread, posting a tick to the splash
 * view's handler every second and a finish check once the count reaches zero.
 */
package com.zennorel.android.sdk.banner;

import com.zennorel.android.sdk.external.logging.AdLog;

final class CountdownTask implements Runnable {
	
	CountdownTask(SplashWebViewClient splashWebViewClient) {
		this.client = splashWebViewClient;
	}

	final  SplashWebViewClient client;

	@Override
	public final void run() {
		// The default of 5 applies unless the view returns a positive value, and
		// getCountdownSeconds as shown returns 0.
		int count = 5;
		if (client.splashView.getCountdownSeconds() > 0) {
			count = client.splashView.getCountdownSeconds();
		}
		while (count > 0) {
			// While paused the count holds but ticks and sleeps go on, so a pause that never ends
			// keeps this loop running.
			if (!client.splashView.isCountdownPaused()) {
				--count;
				AdLog.v("SplashAD", "开屏倒计时" + count);
			}
			client.splashView.handler.post(new CountdownTickTask(this));
			try {
				// One sleep per pass makes a count of 5 take about five seconds; an interrupt is
				// only printed and the loop continues.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		client.splashView.handler.post(new FinishCheckTask(this));
	}
}
