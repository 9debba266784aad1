package com.zennorel.android.sdk.utils;

import android.content.Context;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.service.AwClothEventService;

/**
 * The ad controls work through AwClothEventService, which the app's manifest must declare.
 */
public final class ManifestChecker {

    private ManifestChecker() {
    }

    public static boolean hasRequiredComponents(Context context) {
        // True only when the declared service names contain this service's fully qualified class
        // name.
        return BannerView.getServiceNames(context).contains(AwClothEventService.class.getName());
    }
}
