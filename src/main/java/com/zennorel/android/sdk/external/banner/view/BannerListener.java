/*
 * Callback interface for banner events: a click, plus request and show success or failure, each
 * carrying a message.
 */
package com.zennorel.android.sdk.external.banner.view;

public interface BannerListener {
   void onBannerClick();

   void onBannerRequest(String message);

   void onBannerRequestFailed(String message);

   void onBannerShow(String message);

   void onBannerShowFailed(String message);
}
