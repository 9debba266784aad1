/*
 * Marks whether a banner is on its first show or a refresh.
 */
package com.zennorel.android.sdk.external.banner.view;

public enum ShowStage {
   FIRST,
   NEXT;
}
