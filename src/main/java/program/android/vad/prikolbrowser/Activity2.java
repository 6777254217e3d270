/*
 * Shows a web page fetched by MyGetHttp in a WebView, with an address field, a back button and
 * zoom buttons. Every load goes through myGetHttp.getHttpPage, whether it comes from the open
 * button, the back button or a tapped link. Its onReceived callback records the address in history
 * and shows either the fetched HTML or a bundled error page. It then clears the busy flag and
 * calls drawInterface. drawInterface blinks the address field while a load is busy and copies the
 * current address into the field and into MainActivity.urlFav. It enables back only when history
 * holds at least two entries.
 */
package program.android.vad.prikolbrowser;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

//============================================
public class Activity2 extends ActionBarActivity {

    MyBlink myBlink1;

    MyGetHttp myGetHttp;

    EditText editTextUrl;
    Button buttonBack;
    WebView webView;

    /**
     * Addresses of loaded pages, oldest first; the last entry is the page on screen, and the back
     * button drops it to reach the one before.
     */
    ArrayList<String> history = new ArrayList<String>();

    /**
     * Set just before a back load so onReceived does not add that address again; onReceived clears
     * it after each result.
     */
    boolean buttonBackFlag = false;

    MyReplaceToPrikol myReplaceToPrikol;

    MyUtils mu;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //variables
        editTextUrl = (EditText) findViewById(R.id.editTextUrl);
        buttonBack = (Button) findViewById(R.id.buttonBack);
        webView = (WebView) findViewById(R.id.webView);

        mu = new MyUtils(this);

        myBlink1 = new MyBlink(editTextUrl, 300);

        //more init
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setSupportZoom(true);

        //set url
        editTextUrl.setText(MainActivity.urlFav);

        //http
        myGetHttp = new MyGetHttp() {
            @Override
            public void onReceived(String pageString, String url) {

                //buttonBackFlag
                if (!buttonBackFlag) history.add(url);
                buttonBackFlag = false;

                //draw
                if (myGetHttp.pageString==null) {
                    editTextUrl.setTextColor(Color.RED);
                }
                else {
                    editTextUrl.setTextColor(Color.WHITE);
                }

                if (myGetHttp.pageString!=null) {
                    // The page address is the base URL, so relative links and resources in the
                    // fetched HTML resolve against it.
                    webView.loadDataWithBaseURL(url, pageString, "text/html", "UTF-8", null);
                }
                else {
                    webView.loadUrl("file:///android_asset/html/Error 404.htm");
                }


                // The busy flag is reset here, in this override, so no new load starts until this
                // result is shown, and the following drawInterface stops the blinking.
                getHttpPageBusy = false;

                drawInterface();
            }
        };
        // Loads the address handed over through MainActivity.urlFav; the result arrives later in
        // onReceived.
        myGetHttp.getHttpPage(editTextUrl.getText().toString(), "UTF-8");



        // Runs right after the request, while it is still busy, so the address field starts
        // blinking.
        drawInterface();
    }
    //=========================================================================
    @Override
    public void onBackPressed() {
        mu.showDlgStopApp();
    }
    //=========================================================================
    //draw
    void drawInterface() {
        if (myGetHttp.getHttpPageBusy)
            myBlink1.startBlink();
        else
            myBlink1.stopBlink(true);


        editTextUrl.setText(myGetHttp.url);
        // Keeps the shared address in step so the favourites screen opens with the current page.
        MainActivity.urlFav = editTextUrl.getText().toString();

        if (history.size()>1)
            buttonBack.setEnabled(true);
        else
            buttonBack.setEnabled(false);
    }

    //onClick
    public void onClick(View v) {

        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        if (v.getId() == R.id.buttonOpenSite) {
            myGetHttp.getHttpPage(editTextUrl.getText().toString(), "UTF-8");
            drawInterface();
        }

        if (v.getId() == R.id.buttonBack) {
            // While a load is in flight, getHttpPage would refuse a new request, so history is
            // left untouched.
            if (myGetHttp.getHttpPageBusy) return;

            buttonBackFlag = true;

            // With only one entry, the current page is reloaded instead of removed, so the
            // following get always finds an element.
            if (history.size()>1)
                history.remove(history.size()-1);
            myGetHttp.getHttpPage(history.get(history.size()-1), "UTF-8");

            drawInterface();
        }

        if (v.getId() == R.id.buttonFav) {
            MainActivity.urlFav = editTextUrl.getText().toString();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        if (v.getId() == R.id.buttonZoomPlus) {
            webView.zoomIn();
        }

        if (v.getId() == R.id.buttonZoomMinus) {
            webView.zoomOut();
        }

    }

    // loads every link through MyGetHttp instead of the WebView itself
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            myGetHttp.getHttpPage(url, "UTF-8");
            drawInterface();
            // Returning true stops the WebView from navigating on its own; the fetch is dropped if
            // myGetHttp is already busy.
            return true;
        }
    }

}//============================================
