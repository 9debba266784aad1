package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwProviderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The providers of one config in priority order (lowest getP() first, ties in config order). Each
 * nextProvider() hands out the next one; once all were handed out the queue is exhausted, unless
 * it is cyclic, when it starts over.
 */
public final class ProviderQueue {

    private final List<AwProviderBean> providers;
    private final boolean cyclic;
    private int next;

    public ProviderQueue(List<AwProviderBean> beans, boolean cyclic) {
        this.providers = new ArrayList<AwProviderBean>(beans);
        this.cyclic = cyclic;
        Collections.sort(this.providers, new ProviderPriorityComparator());
    }

    public final synchronized boolean isExhausted() {
        // An empty queue is always exhausted, even when cyclic; a non-empty cyclic queue never is.
        return providers.isEmpty() || (!cyclic && next >= providers.size());
    }

    public final synchronized AwProviderBean nextProvider() {
        if (isExhausted()) {
            return null;
        }
        // Only a cyclic queue gets past the end without being exhausted; it wraps to the first
        // provider.
        if (next >= providers.size()) {
            next = 0;
        }
        return providers.get(next++);
    }

    /** Starts over from the first provider. */
    public final synchronized void reset() {
        next = 0;
    }

    /** Drops the provider for good; the one after it keeps its turn. */
    public final synchronized void removeProvider(AwProviderBean bean) {
        int index = providers.indexOf(bean);
        if (index >= 0) {
            providers.remove(index);
            // Removing a provider that was already handed out shifts the later ones left, so next
            // steps back to keep pointing at the same one. For example, with next=2, removing
            // index 0 leaves next=1.
            if (index < next) {
                next--;
            }
        }
    }
}
