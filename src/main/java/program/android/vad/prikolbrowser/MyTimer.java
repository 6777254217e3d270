/*
 * Repeating timer built on an Android Handler: enabling it posts a message delayed by ms, and each
 * delivered message calls onTimer and, if still enabled, posts the next one.
 */
package program.android.vad.prikolbrowser;

import android.os.Handler;
import android.os.Message;

public class MyTimer implements MyTimerInterface {

    public int ms;
    private boolean enabled;

    //-------------------------------------------------------------------
    // Handler

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (enabled) {
                onTimer();
                // Checked again after onTimer because onTimer may disable the timer, as the
                // one-shot timers in MyUtils do.
                if (enabled) handler.sendEmptyMessageDelayed(0, ms);
            }
        }
    };

    //=========================================================================

    //constructor
    MyTimer(int ms_) {
        ms = ms_;
        enabled = false;
    }

    public void setEnabled(boolean enabled_) {
        if (!enabled && enabled_) {
            enabled = enabled_;
            handler.sendEmptyMessageDelayed(0, ms);
        }
        enabled = enabled_;
    }

    public boolean getEnabled(boolean enabled_) {
        return enabled;
    }

    public void onTimer() {

    }

}
