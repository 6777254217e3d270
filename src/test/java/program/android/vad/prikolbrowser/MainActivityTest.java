/*
 * Tests the favourites screen: eight slot buttons with seeded captions, and an add mode toggled by
 * buttonAddFav. Add mode turns the background red and makes the next slot press store the typed
 * URL and caption; otherwise a slot press starts the browser screen. Stored slots are read back
 * through a freshly built MainActivity or through the activity's MyUtils settings, so persistence
 * is checked, not just the view. Further tests cover the info and donation intents and the
 * back-press exit dialog, whose yes button is observed through a security manager that turns
 * System.exit into an exception.
 */
package program.android.vad.prikolbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static int background(MainActivity a) {
        // Add mode is shown only by this layout's colour: red while on, black when off.
        return ((ColorDrawable) a.relativeLayout3.getBackground()).getColor();
    }

    static String caption(MainActivity a, int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartSeedsThreeSlotsAndShowsCurrentUrl() {
        // Set before start so the URL field is filled from it during setup.
        MainActivity.urlFav = "http://example.org/";
        MainActivity a = start();
        assertEquals("РБК (новости)", caption(a, R.id.buttonFav01));
        assertEquals("ПОИСК", caption(a, R.id.buttonFav02));
        assertEquals("РАМБЛЕР", caption(a, R.id.buttonFav03));
        // Slots beyond the three seeded ones start with an empty caption.
        assertEquals("", caption(a, R.id.buttonFav08));
        assertEquals("http://example.org/", a.editTextUrlFav.getText().toString());
    }

    @Test
    public void addModeStoresOneSlotAndEmptyUrlBringsSeedBack() {
        MainActivity a = start();
        a.findViewById(R.id.buttonAddFav).performClick();
        // Each press of buttonAddFav toggles add mode.
        assertEquals(0xffff0000, background(a));
        a.findViewById(R.id.buttonAddFav).performClick();
        assertEquals(0xff000000, background(a));

        a.findViewById(R.id.buttonAddFav).performClick();
        a.editTextUrlFav.setText("http://127.0.0.1/5");
        a.editTextCommentFav.setText("Пятый");
        // In add mode a slot press stores the URL and caption instead of opening the browser, then
        // leaves add mode.
        a.findViewById(R.id.buttonFav05).performClick();
        assertEquals("Пятый", caption(a, R.id.buttonFav05));
        assertEquals(0xff000000, background(a));
        assertFalse(a.buttonAddFavFlag);
        // A new activity reads the caption back from storage, proving the store persisted.
        assertEquals("Пятый", caption(start(), R.id.buttonFav05));

        a.findViewById(R.id.buttonAddFav).performClick();
        // An empty URL does not blank the slot: slot 02's seeded caption and URL come back.
        a.editTextUrlFav.setText("");
        a.editTextCommentFav.setText("Пусто");
        a.findViewById(R.id.buttonFav02).performClick();
        assertEquals("ПОИСК", caption(a, R.id.buttonFav02));
        assertEquals("http://www.ya.ru/", a.mu.getSetting("urlFav02", ""));
    }

    @Test
    public void slotOpensBrowserOnItsUrl() throws Exception {
        PageServer pages = new PageServer();
        try {
            MainActivity a = start();
            a.findViewById(R.id.buttonAddFav).performClick();
            a.editTextUrlFav.setText(pages.url("/1"));
            // This press only stores the URL; started() presses again, now outside add mode, which
            // opens the browser.
            a.findViewById(R.id.buttonFav04).performClick();
            Intent next = started(a, R.id.buttonFav04);
            assertEquals(Activity2.class.getName(), next.getComponent().getClassName());
            assertTrue(a.isFinishing());

            // The started intent is replayed into Activity2, which then loads the stored page.
            Activity2 b = Robolectric.buildActivity(Activity2.class, next).setup().get();
            PageServer.await(b.myGetHttp);
            assertTrue(Activity2Test.shown(b).contains("Вова сказал"));
        } finally {
            pages.stop();
        }
    }

    static Intent started(MainActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void infoOpensPublisherSearch() {
        Intent i = started(start(), R.id.textViewInfo);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // Only the scheme is checked, so the rest of the URI can change without breaking this
        // test.
        assertEquals("market", i.getData().getScheme());
    }

    @Test
    public void donationOpensDonationPage() {
        Intent i = started(start(), R.id.buttonDonation);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https", i.getData().getScheme());
    }

    /**
     * Back on either screen shows the same exit dialog, titled with the app name and carrying
     * stop_app as its message; Activity2 uses this helper too.
     */
    static AlertDialog backDialog(Activity a) {
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.stop_app), shadowOf(d).getMessage().toString());
        assertEquals(a.getString(R.string.app_name), shadowOf(d).getTitle().toString());
        return d;
    }

    /**
     * SecurityManager is marked for removal in recent Java releases, hence the suppression.
     */
    @Test
    @SuppressWarnings("removal")
    public void backAsksToExitNoStaysYesEnds() {
        MainActivity a = start();
        AlertDialog d = backDialog(a);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal is posted, so the looper must run before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        // An address the test does not serve; only the browser's back dialog matters here.
        MainActivity.urlFav = "[::1]:1";
        AlertDialog d2 = backDialog(Robolectric.buildActivity(Activity2.class).setup().get());
        SecurityManager before = System.getSecurityManager();
        // Permits everything except exit, which becomes an exception carrying the status, so yes
        // can be observed without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            d2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reached only if yes did not call System.exit.
            fail("yes did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when the test fails, so later tests run as
            // before.
            System.setSecurityManager(before);
        }
    }
}
