/*
 * Exercises MyUtils against Robolectric's application, views and services. Typed settings are
 * written, then read back through fresh instances, and one key or all keys are deleted. Other
 * tests cover the alert dialog, toast and log helpers and the brief press effects on a view. The
 * rest check the phone-number key filter and keeping a service in the foreground with an ongoing
 * notification until it is let go. Each new MyUtils reads the same stored settings, which is how
 * persistence is checked.
 */
package program.android.vad.prikolbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * A bare service bound to nothing, so its foreground state can be read from the shadow.
     */
    public static class KeptService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void settingsOfEveryTypeAreKeptAndDeleted() {
        MyUtils mu = new MyUtils(app);
        // A Location is stored whole and later read back into a given object rather than returned.
        Location where = new Location("test");
        where.setLatitude(55.75);
        where.setLongitude(37.62);
        where.setAltitude(150.5);
        mu.setSetting("s", "строка", false);
        mu.setSetting("i", 7, false);
        mu.setSetting("l", 1L << 40, false);
        mu.setSetting("f", 1.5f, false);
        mu.setSetting("d", 55.75, false);
        mu.setSetting("b", true, false);
        // The flag is true only on this last write, yet every value is read back by the next
        // instance.
        mu.setSetting("where", where, true);

        MyUtils again = new MyUtils(app);
        assertEquals("строка", again.getSetting("s", ""));
        assertEquals(7, again.getSetting("i", 0));
        assertEquals(1L << 40, again.getSetting("l", 0L));
        assertEquals(1.5f, again.getSetting("f", 0f), 0);
        assertEquals(55.75, again.getSetting("d", 0.0), 0);
        // The default's type selects the returned form: the same double key read with a string
        // default yields "55.75".
        assertEquals("55.75", again.getSetting("d", ""));
        assertTrue(again.getSetting("b", false));
        Location read = new Location("test");
        again.getSetting("where", read);
        assertEquals(55.75, read.getLatitude(), 0);
        assertEquals(37.62, read.getLongitude(), 0);
        assertEquals(150.5, read.getAltitude(), 0);

        again.deleteSetting("s");
        // Deleting one key gives its default back and leaves the other keys.
        assertEquals("нет", new MyUtils(app).getSetting("s", "нет"));
        assertEquals(7, new MyUtils(app).getSetting("i", 0));
        again.deleteSettings();
        // deleteSettings clears every key, so the integer and the double both read as their
        // defaults.
        assertEquals(0, new MyUtils(app).getSetting("i", 0));
        assertEquals(2.5, new MyUtils(app).getSetting("d", 2.5), 0);
    }

    @Test
    public void dialogToastAndLog() {
        MyUtils mu = new MyUtils(Robolectric.buildActivity(MainActivity.class).setup().get());
        mu.showDlg("Сообщение");
        assertEquals("Сообщение", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // LogT shows its argument as toast text, so 42 appears as "42".
        mu.LogT(42);
        assertEquals("42", ShadowToast.getTextOfLatestToast());
        mu.Log("запись");
        // Log writes under the tag qqq.
        assertEquals("запись", ShadowLog.getLogsForTag("qqq").get(0).msg);
    }

    @Test
    public void pressViewsChangeForAMomentAndIgnoreASecondPress() {
        MyUtils mu = new MyUtils(app);
        TextView view = new TextView(app);
        view.setTextColor(0xffffffff);
        float size = view.getTextSize();
        // pressView dims the text to grey and shrinks it to 97% of its size; both are back after
        // 150 ms.
        mu.pressView(view);
        assertEquals(0xff9f9f9f, view.getCurrentTextColor());
        assertEquals(size * 0.97f, view.getTextSize(), 0.01);
        // A press while the first effect is still running is ignored, so pressView2 sets no
        // background.
        mu.pressView2(view);
        assertNull(view.getBackground());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(0xffffffff, view.getCurrentTextColor());
        assertEquals(size, view.getTextSize(), 0);
        mu.pressView2(view);
        // Once the first effect has ended, pressView2 shows a dark grey background for a moment.
        assertEquals(0xff555555, ((ColorDrawable) view.getBackground()).getColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertNull(view.getBackground());
    }

    @Test
    public void phoneFieldTakesOnlyPlusAndDigits() {
        EditText phone = new EditText(app);
        new MyUtils(app).controlEditTextPhone(phone);
        // A is refused while 7 and plus pass, kept in the order typed.
        for (int key : new int[] {KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_PLUS}) {
            phone.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("7+", phone.getText().toString());
    }

    @Test
    public void serviceKeptInForegroundUntilLetGo() {
        Service service = Robolectric.setupService(KeptService.class);
        ShadowService shadow = shadowOf(service);
        MyUtils mu = new MyUtils(service);
        mu.notKillService();
        // notKillService uses notification id 1 and marks it ongoing, so the user cannot swipe it
        // away.
        assertEquals(1, shadow.getLastForegroundNotificationId());
        Notification n = shadow.getLastForegroundNotification();
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        mu.yesKillService();
        // yesKillService leaves the foreground and removes the notification.
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.getNotificationShouldRemoved());
    }
}
