package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwProviderBean;

import java.util.Comparator;

final class ProviderPriorityComparator implements Comparator {

    /**
     * The queue argument is not used.
     */
    ProviderPriorityComparator(ProviderQueue providerQueue) {
    }

    /**
     * Orders ascending by getP(); ties return 0, keeping their order in a stable sort.
     */
    @Override
    public final int compare(Object object, Object object2) {
        AwProviderBean bean1 = (AwProviderBean) object;
        AwProviderBean bean2 = (AwProviderBean) object2;
        if (bean1.getP() > bean2.getP()) {
            return 1;
        } else if (bean1.getP() != bean2.getP()) {
            return -1;
        } else {
            return 0;
        }
    }
}
