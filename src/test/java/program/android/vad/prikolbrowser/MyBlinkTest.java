/*
 * Checks MyBlink and MyTimer on virtual main-looper time. The blinked view toggles visibility once
 * per period and ends invisible after stopBlink(false). A timer keeps firing every period until
 * its own onTimer disables it.
 */
package program.android.vad.prikolbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyBlinkTest {

    static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void blinksAtItsPeriodUntilStopped() {
        View view = new View(RuntimeEnvironment.getApplication());
        MyBlink blink = new MyBlink(view, 100);
        blink.startBlink();
        wait(100);
        assertEquals(View.INVISIBLE, view.getVisibility());
        wait(100);
        assertEquals(View.VISIBLE, view.getVisibility());
        // Once stopped, further idle time leaves the view invisible.
        blink.stopBlink(false);
        wait(500);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void timerRepeatsUntilOnTimerStopsIt() {
        final int[] ticks = {0};
        new MyTimer(50) {
            @Override
            public void onTimer() {
                if (++ticks[0] == 3) setEnabled(false);
            }
        }.setEnabled(true);
        // At 49 ms the first 50 ms tick is still pending. The next 1000 ms would give twenty ticks
        // if onTimer did not disable the timer at the third.
        wait(49);
        assertEquals(0, ticks[0]);
        wait(1000);
        assertEquals(3, ticks[0]);
    }
}
