package com.valsato.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds (network answers arrive on other threads). */
public final class Until {
    /**
     * Fails with "timed out" after about 10 s of wall time. Each pass idles the main looper 10 ms,
     * then sleeps 5 ms so other threads can deliver.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // One last check, so a condition met during the final sleep still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
