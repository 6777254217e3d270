/*
 * Fetches one page at a time on a background thread and hands the result to onReceived, which
 * callers override. getHttpPage sets the busy flag and normalises the address into url. The thread
 * downloads the body on a 200 reply, passes it through myReplaceToPrikol.replace and stores it in
 * pageString. Any other reply or an I/O error leaves pageString null. The finally block always
 * posts to handler, so onReceived runs on the thread that created this object even after a
 * failure. The busy flag is not cleared here, so the override must reset it or later calls are
 * ignored.
 */
package program.android.vad.prikolbrowser;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyGetHttp implements myGetHttpInterface {

    public String pageString;
    public String url;

    public boolean getHttpPageBusy = false;

    private HttpURLConnection httpConnection;
    private String charsetName;

    MyReplaceToPrikol myReplaceToPrikol = new MyReplaceToPrikol();

    //-------------------------------------------------------------------
    // Handler

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onReceived(pageString, url);
        }
    };

    //=========================================================================


    public void getHttpPage(String url_, String charsetName_) {
        // A second call while busy is dropped, not queued.
        if (getHttpPageBusy) return;
        getHttpPageBusy = true;
        charsetName = charsetName_;

        // prepend http:// when the address has no scheme
        if (url_.length()<7) url_ = "http://" + url_;
        url =  (url_.substring(0,7).equals("http://") || url_.substring(0,7).equals("https:/")) ? url_ : "http://" + url_;

        new Thread(
        new Runnable() { @Override   public void run() {
            pageString = null;
            try
            {
                httpConnection = null;
                httpConnection = (HttpURLConnection) (new URL(url)).openConnection();
                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    pageString = readToString(
                            new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), charsetName)));
                    pageString = myReplaceToPrikol.replace(pageString);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (httpConnection != null) httpConnection.disconnect();
                handler.sendEmptyMessageDelayed(0, 0);
            }
        } } ).start();
    }

    private String readToString(BufferedReader is) {
        StringBuffer sb = new StringBuffer();
        String line;
        String NL = System.getProperty("line.separator");
        try{
            while ((line=is.readLine())!=null) sb.append(line + NL);
            is.close();
            return sb.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onReceived(String pageString, String url) {

    }

}
