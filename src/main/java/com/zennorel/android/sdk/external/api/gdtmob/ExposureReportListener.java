package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.banner.TextUtils2;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;

final class ExposureReportListener
  implements ResultCallback
{
  ExposureReportListener(GdtApiRequest request) {
  }

  @Override
  public final void onResponse(String response, String error) {
    // Logs only a non-empty exposure report result. Errors and empty responses are ignored.
    if (TextUtils2.isNotEmpty(response)) {
      AdLog.info("GdtApiRequest", "gdt exposure report result is " + response, true);
    }
  }
}
