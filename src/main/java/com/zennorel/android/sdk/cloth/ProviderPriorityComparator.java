/*
 * Orders providers by ascending getP(), so a sort puts the lowest value first; for example, values
 * 3, 1 and 2 sort to 1, 2, 3.
 */
package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwProviderBean;

import java.util.Comparator;

final class ProviderPriorityComparator implements Comparator<AwProviderBean> {

    @Override
    public final int compare(AwProviderBean bean1, AwProviderBean bean2) {
        if (bean1.getP() > bean2.getP()) {
            return 1;
        } else if (bean1.getP() != bean2.getP()) {
            return -1;
        } else {
            return 0;
        }
    }
}
