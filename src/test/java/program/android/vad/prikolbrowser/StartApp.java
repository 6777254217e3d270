/*
 * Runs the app from its launcher intent under Robolectric and prints the favourites screen. With
 * the properties set, it first stores a URL in one slot through add mode. With a slot given, it
 * presses that slot and prints what the browser screen ends up showing. Output goes to standard
 * out and nothing is asserted.
 */
package program.android.vad.prikolbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app at its launcher, MainActivity, under Robolectric, and prints what the screens show:
 * mvn -q test -Dtest=StartApp [-Dslot=04 [-Durl=http://127.0.0.1:8000/]]. With -Dslot the slot is
 * pressed and the browser screen opens; with -Durl that address is stored in the slot first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity fav = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        String slot = System.getProperty("slot");
        String url = System.getProperty("url");
        // Storing needs both properties: add mode is switched on, the URL doubles as caption, and
        // the slot press saves it.
        if (slot != null && url != null) {
            fav.findViewById(R.id.buttonAddFav).performClick();
            fav.editTextUrlFav.setText(url);
            fav.editTextCommentFav.setText(url);
            button(fav, slot).performClick();
        }
        System.out.println("== " + fav.getString(R.string.app_name) + ": favourites");
        System.out.println("URL: " + fav.editTextUrlFav.getText());
        for (int n = 1; n <= 8; n++) {
            // Slots are printed as 01 to 08, matching the button ids.
            System.out.println("0" + n + ": " + button(fav, "0" + n).getText());
        }
        if (slot == null) return;

        // Outside add mode the same press starts the browser, whose intent is replayed into
        // Activity2.
        button(fav, slot).performClick();
        Activity2 browser = Robolectric.buildActivity(Activity2.class, shadowOf(fav).getNextStartedActivity())
                .setup().get();
        PageServer.await(browser.myGetHttp);
        System.out.println("== browser");
        System.out.println("URL: " + browser.editTextUrl.getText()
                + (browser.myGetHttp.pageString == null ? " (red: failed)" : ""));
        System.out.println(browser.myGetHttp.pageString == null
                ? shadowOf(browser.webView).getLastLoadedUrl()
                : shadowOf(browser.webView).getLastLoadDataWithBaseURL().data);
    }

    static Button button(MainActivity fav, String slot) {
        return (Button) fav.findViewById(
                fav.getResources().getIdentifier("buttonFav" + slot, "id", fav.getPackageName()));
    }
}
