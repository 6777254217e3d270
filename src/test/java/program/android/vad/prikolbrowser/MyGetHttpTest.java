/*
 * Tests MyGetHttp on its own. Fetch records the page handed to onReceived and clears the busy flag
 * that PageServer.await polls, so each get returns only after the worker's answer has been
 * handled. The tests check how a scheme is added to an address and that both a 404 and an
 * unreachable server give a null page.
 */
package program.android.vad.prikolbrowser;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGetHttpTest {

    /** Clears the busy flag in onReceived, as Activity2 does, and keeps what arrived. */
    static class Fetch extends MyGetHttp {
        String received = "not yet";

        @Override
        public void onReceived(String pageString, String url) {
            received = pageString;
            // Without clearing the flag here, await would wait its full ten seconds and fail.
            getHttpPageBusy = false;
        }

        Fetch get(String url) throws InterruptedException {
            getHttpPage(url, "UTF-8");
            PageServer.await(this);
            return this;
        }
    }

    @Test
    public void httpIsPutInFrontOnlyWithoutScheme() throws Exception {
        PageServer pages = new PageServer();
        try {
            assertEquals(pages.url("/1"), new Fetch().get(pages.address("/1")).url);
            assertEquals(pages.url("/1"), new Fetch().get(pages.url("/1")).url);
            // An existing https scheme is kept; the fetch fails, but url is set either way.
            assertEquals("https://[::1]:1/", new Fetch().get("https://[::1]:1/").url);
            assertEquals("http://[::1]", new Fetch().get("[::1]").url);
        } finally {
            pages.stop();
        }
    }

    @Test
    public void notFoundAndNoServerGiveNull() throws Exception {
        PageServer pages = new PageServer();
        // Stopping first leaves a port with no server behind it.
        pages.stop();
        assertNull(new Fetch().get(pages.url("/missing")).received);

        pages = new PageServer();
        try {
            assertNull(new Fetch().get(pages.url("/missing")).received);
            assertNotNull(new Fetch().get(pages.url("/1")).received);
        } finally {
            pages.stop();
        }
    }
}
