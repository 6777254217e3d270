/*
 * Helpers bound to one Context: dialogs, brief press effects on text views, foreground
 * notification control for a Service, typed access to default shared preferences, and debug logs
 * and toasts. All settings calls share one lazily created preferences object and editor. A setter
 * with commit false only stages its change, and the next commit writes every staged change
 * together. The constructor records an Activity in the static activityContext used by showDlg;
 * other contexts get a broadcast intent instead. The two press effects share pressViewBusy, so
 * only one runs at a time, and a one-shot MyTimer undoes each after 150 ms.
 */
package program.android.vad.prikolbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

//============================================
public class MyUtils {

    public static final String MY_BROADCAST_ACTION = "program.android.vad.gpsguarddogs";

    private Context context;
    public static boolean activityVisible = false;
    /**
     * Static, so showDlg uses the Activity most recently passed to any MyUtils constructor.
     */
    public static Context activityContext;

    /**
     * Set only for a context that is not an Activity; otherwise it stays null.
     */
    public Intent intentMessage;

    private boolean appStop;

    /**
     * Shared by pressView and pressView2, so a press of either is ignored while the other is still
     * showing.
     */
    private boolean pressViewBusy = false;

    /**
     * Created on the first settings call by initSettings; its single editor is reused for every
     * write.
     */
    SharedPreferences preferences = null;
    SharedPreferences.Editor editor;



    MyUtils(Context context_) {
        context = context_;
        if (context instanceof Activity)
            activityContext = context;
        else
            intentMessage = new Intent(MY_BROADCAST_ACTION);
    }

    //=========================================================================
    public void controlEditTextPhone(final EditText view) {
        // Accepts only the plus sign and digits; the phone input type lets the soft keyboard offer
        // a phone pad.
        view.setKeyListener(
        new NumberKeyListener() {
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{
                        '+','0','1','2','3','4','5','6','7','8','9',
                };
            }
        });

    }

    //=========================================================================
    public void showDlg(CharSequence s) {
        // Not cancelable, so back or an outside touch does not close it; only OK does.
        new AlertDialog.Builder(activityContext)
                .setCancelable(false)
                .setTitle(R.string.app_name)
                .setMessage(s)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int pressedButton) {
                                ;
                            }
                        })
                .create()
                .show();
    }

    // darkens and shrinks the text for a moment
    public void pressView(final View view_) {

        // A press during the 150 ms window is ignored, so the saved colour and size are never
        // taken from a view that is already pressed.
        if (pressViewBusy) return;
        pressViewBusy = true;

        final TextView view = (TextView) view_;
        final int colorOld = view.getCurrentTextColor();
        // The shift is signed, so an opaque colour gives alfa -1 rather than 255. For example,
        // 0xFF112233 gives -1, and -1 * 0x01000000 below is 0xFF000000, which restores the same
        // top byte.
        int alfa = ((0xffffffff) & colorOld) >> 24;
        int red = ((0x00ff0000) & colorOld) >> 16;
        int green = ((0x0000ff00) & colorOld) >> 8;
        int blue = ((0x000000ff) & colorOld) >> 0;
        // Each channel drops by 96 and is clamped at 0, e.g. 255 becomes 159 and 40 becomes 0.
        red -= 96;
        if (red<0) red = 0;
        green -= 96;
        if (green<0) green = 0;
        blue -= 96;
        if (blue<0) blue = 0;
        final int colorNew = (alfa) * 0x01000000 +
                (red)   * 0x00010000 +
                (green) * 0x00000100 +
                (blue)  * 0x00000001;

        final float sizeOld = view.getTextSize();
        // The text shrinks by 3%, e.g. 40 px becomes 38.8 px; sizes are set in pixels because
        // getTextSize reports pixels.
        float sizeNew = sizeOld * 0.97f;

        view.setTextColor(colorNew);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeNew);

        // One-shot timer: on its first tick it restores the saved colour and size, disables itself
        // so no further tick is posted, and frees pressViewBusy.
        new MyTimer(150) {
            @Override
            public void onTimer() {
                view.setTextColor(colorOld);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeOld);
                setEnabled(false);
                pressViewBusy = false;
            }
        }.setEnabled(true);
    }

    // highlights the background for a moment
    public void pressView2(final View view_) {

        if (pressViewBusy) return;
        pressViewBusy = true;

        final TextView view = (TextView) view_;
        final Drawable backgroundOld = view.getBackground();
        // The background turns opaque grey for 150 ms; the timer puts back the saved drawable,
        // which may be null.
        view.setBackgroundDrawable(new ColorDrawable(0xff555555));

        new MyTimer(150) {
            @Override
            public void onTimer() {
                view.setBackgroundDrawable(backgroundOld);
                setEnabled(false);
                pressViewBusy = false;
            }
        }.setEnabled(true);
    }

    //=========================================================================
    public void showDlgStopApp() {
        // Yes calls System.exit(0), ending the whole process at once rather than finishing the
        // Activity; No only closes the dialog.
        new AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.app_name)
            .setMessage(R.string.stop_app)
            .setIcon(R.mipmap.ic_launcher)
            .setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int pressedButton) {
                    }
                })
            .setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int pressedButton) {
                        System.exit(0);
                    }
                })
            .create()
            .show();
    }

    //------------------------------------------------------------------
    public void notKillService() {
        // Only for a MyUtils made with a Service context; the cast below throws ClassCastException
        // otherwise. It puts the service in the foreground with an ongoing notification that
        // reopens MainActivity as the launcher would.
        int NOTIFICATION_ID = 1;
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification notification = new Notification(R.mipmap.ic_launcher,
                context.getString(R.string.app_name), System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.app_name), "",
                pendingIntent);
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        Service s = (Service) context;
        s.startForeground(NOTIFICATION_ID, notification);
    }

    public void yesKillService() {
        Service s = (Service) context;
        // Passing true also removes the notification posted by notKillService.
        s.stopForeground(true);
    }

    //=============================================================
    //initSettings
    private void initSettings() {
        // Every getter and setter calls this first, so no separate setup is needed. The
        // preferences come from the application context, so every MyUtils instance reads the same
        // default file.
        if (preferences==null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            editor = preferences.edit();
        }
    }
    //getSetting
    public String  getSetting(String param, String defValue)    { initSettings(); return preferences.getString(param, defValue); }
    public int     getSetting(String param, int defValue)       { initSettings(); return preferences.getInt(param, defValue); }
    public long    getSetting(String param, long defValue)      { initSettings(); return preferences.getLong(param, defValue); }
    public float   getSetting(String param, float defValue)     { initSettings(); return preferences.getFloat(param, defValue); }
    /**
     * Doubles are kept as strings because SharedPreferences has no double type; e.g. 55.75 is
     * saved as "55.75" and parsed back with Double.valueOf.
     */
    public double  getSetting(String param, double defValue)    { initSettings(); return Double.valueOf(preferences.getString(param, String.valueOf(defValue))); }
    @SuppressWarnings("unused")
    public boolean getSetting(String param, boolean defValue)   { initSettings(); return preferences.getBoolean(param, defValue); }
    public void    getSetting(String param, Location value) {
        // Fills the given Location in place from three keys, e.g. param "home" reads homeLatitude,
        // homeLongitude and homeAltitude, each 0.0 when absent.
        initSettings();
        value.setLatitude(getSetting(param+"Latitude", 0.0));
        value.setLongitude(getSetting(param+"Longitude", 0.0));
        value.setAltitude(getSetting(param+"Altitude", 0.0));
    }
    //setSetting
    public void setSetting(String param, String value,  boolean commit) { initSettings(); editor.putString(param, value); if (commit) commitSetting(); }
    /**
     * With commit false the value is only staged in the shared editor; the next commitSetting,
     * deleteSetting or commit-true setter writes it.
     */
    public void setSetting(String param, int value,     boolean commit) { initSettings(); editor.putInt(param, value); if (commit) commitSetting(); }
    public void setSetting(String param, long value,    boolean commit) { initSettings(); editor.putLong(param, value); if (commit) commitSetting(); }
    public void setSetting(String param, float value,   boolean commit) { initSettings(); editor.putFloat(param, value); if (commit) commitSetting(); }
    public void setSetting(String param, double value,  boolean commit) { initSettings(); editor.putString(param, String.valueOf(value)); if (commit) commitSetting(); }
    public void setSetting(String param, boolean value, boolean commit) { initSettings(); editor.putBoolean(param, value); if (commit) commitSetting(); }
    public void setSetting(String param, Location value, boolean commit) {
        // Stages all three parts without committing, then commits once if asked, so the three keys
        // are written together.
        initSettings();
        setSetting(param+"Latitude", value.getLatitude(), false);
        setSetting(param+"Longitude", value.getLongitude(), false);
        setSetting(param+"Altitude", value.getAltitude(), false);
        if (commit) commitSetting();
    }

    public void commitSetting() {
        initSettings();
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public void deleteSetting(String param) {
        // Commits at once, which also writes any values staged earlier with commit false.
        initSettings();
        editor.remove(param);
        editor.commit();
    }

    @SuppressWarnings("unused")
    public void deleteSettings() {
        // Removes every key in the default preferences, including the favourites MainActivity
        // stores there.
        initSettings();
        editor.clear();
        editor.commit();
    }

    //=========================================================================
    // Log
    public void Log(){
        // Debug log helpers that all write under one fixed tag; the form with no argument logs a
        // marker line.
        android.util.Log.d("qqq", "***");}
    public void Log(String s){
        android.util.Log.d("qqq", s);}
    public void Log(int i){
        android.util.Log.d("qqq", Integer.toString(i));}
    public void Log(double d){
        android.util.Log.d("qqq", Double.toString(d));}
    public void Log(long l){
        android.util.Log.d("qqq", Long.toString(l));}
    public void Log(boolean b){
        android.util.Log.d("qqq", Boolean.toString(b));}
    // Toast
    public void LogT(){ Toast.makeText(context, "***", Toast.LENGTH_SHORT).show();}
    /**
     * Show the same values as short toasts on context instead of writing them to the log.
     */
    public void LogT(String s){
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();}
    public void LogT(int i){
        Toast.makeText(context, Integer.toString(i), Toast.LENGTH_SHORT).show();}
    public void LogT(double d){
        Toast.makeText(context, Double.toString(d), Toast.LENGTH_SHORT).show();}
    public void LogT(long l){
        Toast.makeText(context, Long.toString(l), Toast.LENGTH_SHORT).show();}
    public void LogT(boolean b){
        Toast.makeText(context, Boolean.toString(b), Toast.LENGTH_SHORT).show();}

}//============================================
