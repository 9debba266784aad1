/*
 * Runnable that the handler runs after the delay; it calls the owner's show with the delay flag
 * off.
 */
package com.zennorel.android.sdk.cloth;

/**
 * Posted by ClothManager.show(true); cancelDelayShown removes it.
 */
final class DelayedShowTask implements Runnable {
    private ClothManager owner;

    DelayedShowTask(ClothManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.show(false);
    }
}
