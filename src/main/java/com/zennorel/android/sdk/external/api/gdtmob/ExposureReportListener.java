/*
 * Logs a non-empty exposure report response under the GdtApiRequest tag. The error argument is
 * ignored, and nothing else is done with the result.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;

final class ExposureReportListener
  implements ResultCallback
{
  ExposureReportListener() {
  }

  @Override
  public final void onResult(String response, String error) {
    if (BannerView.isNotEmpty(response)) {
      AdLog.info("GdtApiRequest", "gdt exposure report result is " + response, true);
    }
  }
}
