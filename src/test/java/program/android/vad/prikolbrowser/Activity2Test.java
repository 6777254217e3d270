/*
 * Drives the browser screen under Robolectric against a local PageServer. Each test hands a URL
 * over through the static MainActivity.urlFav and builds the activity. It then pumps the main
 * looper with PageServer.await until myGetHttp's busy flag clears. Assertions read what the
 * WebView shadow last received, the address field's text, colour and visibility, and whether the
 * back button is enabled. A fresh server is started before each test and stopped after it, so
 * every test gets its own port.
 */
package program.android.vad.prikolbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity2Test {
    /**
     * Recreated for every test by startServer; stopServer releases any held /slow request before
     * shutting down, so a pending fetch never outlives its test.
     */
    PageServer pages;

    @Before
    public void startServer() throws Exception {
        pages = new PageServer();
    }

    @After
    public void stopServer() {
        pages.stop();
    }

    /** Opens the browser screen on urlFav, as the favourites screen hands it over, and waits for the page. */
    Activity2 open(String url) throws Exception {
        // Set before buildActivity because the load this method waits for starts during setup.
        MainActivity.urlFav = url;
        Activity2 a = Robolectric.buildActivity(Activity2.class).setup().get();
        PageServer.await(a.myGetHttp);
        return a;
    }

    static String shown(Activity2 a) {
        // Pages reach the WebView as data with a base URL rather than by URL, so the displayed
        // text, after replacement, is read from the last loadDataWithBaseURL call.
        return shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void loadsHandedOverUrlBlinkingUntilTheSwappedPageShows() throws Exception {
        MainActivity.urlFav = pages.url("/slow");
        Activity2 a = Robolectric.buildActivity(Activity2.class).setup().get();
        // 300 ms of virtual main-looper time lets the blink run while /slow is still held by the
        // server, so the address field is caught invisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.INVISIBLE, a.editTextUrl.getVisibility());

        // Only after release does the server answer; the field then stops blinking and turns
        // white.
        pages.release();
        PageServer.await(a.myGetHttp);
        assertEquals(View.VISIBLE, a.editTextUrl.getVisibility());
        assertEquals(0xffffffff, a.editTextUrl.getCurrentTextColor());
        // The served text differs from what is sought here; the expected words appear only once
        // the replacement has run before display.
        assertTrue(shown(a).contains("Димон Анатольевич"));
        assertEquals(pages.url("/slow"), a.editTextUrl.getText().toString());
        assertEquals("relative links resolve against the page", pages.url("/slow"),
                shadowOf(a.webView).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void failedLoadShowsErrorPageInRed() throws Exception {
        Activity2 a = open(pages.url("/missing"));
        // A 404 leaves no page text, so the field turns red and a bundled error page is loaded by
        // URL instead of as data.
        assertEquals(0xffff0000, a.editTextUrl.getCurrentTextColor());
        assertEquals("file:///android_asset/html/Error 404.htm", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void openButtonLoadsTypedAddressWithHttpInFront() throws Exception {
        Activity2 a = open(pages.url("/1"));
        a.editTextUrl.setText(pages.address("/2"));
        a.findViewById(R.id.buttonOpenSite).performClick();
        PageServer.await(a.myGetHttp);
        assertEquals(pages.url("/2"), a.editTextUrl.getText().toString());
        assertTrue(shown(a).contains("Димон"));
    }

    @Test
    public void tappedLinkLoadsThroughMyGetHttp() throws Exception {
        Activity2 a = open(pages.url("/1"));
        // Calls the client's shouldOverrideUrlLoading as a tap would; true means the WebView does
        // not navigate itself and the fetch goes through myGetHttp.
        assertTrue(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, pages.url("/2")));
        PageServer.await(a.myGetHttp);
        assertTrue(shown(a).contains("Димон"));
    }

    @Test
    public void backGoesThroughLoadedPagesAndIsDisabledOnTheFirst() throws Exception {
        Activity2 a = open(pages.url("/1"));
        // With only one page loaded there is nothing to go back to.
        assertFalse(a.buttonBack.isEnabled());
        a.editTextUrl.setText(pages.url("/2"));
        a.findViewById(R.id.buttonOpenSite).performClick();
        PageServer.await(a.myGetHttp);
        assertTrue(a.buttonBack.isEnabled());

        // Back refetches the earlier page through myGetHttp, so it has to be awaited like any
        // other load.
        a.buttonBack.performClick();
        PageServer.await(a.myGetHttp);
        assertEquals(pages.url("/1"), a.editTextUrl.getText().toString());
        assertTrue(shown(a).contains("Вова сказал"));
        assertFalse(a.buttonBack.isEnabled());
    }

    @Test
    public void favouritesButtonReturnsWithTheCurrentUrl() throws Exception {
        Activity2 a = open(pages.url("/1"));
        a.findViewById(R.id.buttonFav).performClick();
        // The favourites screen is started by intent while this one finishes; building
        // MainActivity from that intent shows the current URL arrives in its field.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(pages.url("/1"), m.editTextUrlFav.getText().toString());
    }

    @Test
    public void zoomButtonsZoomTheWebView() throws Exception {
        Activity2 a = open(pages.url("/1"));
        final StringBuilder zooms = new StringBuilder();
        // Swapped in after setup, so the zoom buttons pass only if their handlers use the current
        // webView field at click time.
        a.webView = new WebView(a) {
            @Override
            public boolean zoomIn() {
                zooms.append('+');
                return true;
            }

            @Override
            public boolean zoomOut() {
                zooms.append('-');
                return true;
            }
        };
        a.findViewById(R.id.buttonZoomPlus).performClick();
        a.findViewById(R.id.buttonZoomMinus).performClick();
        // One click on each button, in that order, gives plus then minus.
        assertEquals("+-", zooms.toString());
    }
}
