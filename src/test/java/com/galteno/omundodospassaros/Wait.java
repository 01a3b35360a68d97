/*
 * Test helper for work that finishes on background threads and delivers its result through the
 * main thread; the screen and adapter tests wait here for such results.
 */
package com.galteno.omundodospassaros;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds, failing after 10 seconds. */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before each check runs callbacks queued on the main looper; otherwise results
            // posted there would stay queued and the condition would not see them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }
}
