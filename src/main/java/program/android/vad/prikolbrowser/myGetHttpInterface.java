/*
 * Callback that receives a fetched page, or null when the fetch failed, together with its address.
 */
package program.android.vad.prikolbrowser;

interface myGetHttpInterface {
    void onReceived(String pageString, String url);
}
