/*
 * Makes a view blink by flipping its visibility on each tick of a MyTimer, and stops it in a
 * chosen visible or invisible state.
 */
package program.android.vad.prikolbrowser;

import android.view.View;

public class MyBlink {

    public View view;
    private boolean enabled;
    private MyTimer timer;

    MyBlink(View view_, int ms_) {
        view = view_;
        enabled = false;

        timer = new MyTimer(ms_) {
            @Override
            public void onTimer() {
                if (view.getVisibility()==View.VISIBLE)
                    view.setVisibility(View.INVISIBLE);
                else
                    view.setVisibility(View.VISIBLE);
            }
        };

        timer.setEnabled(enabled);
    }

    /**
     * Takes effect from the next tick, because MyTimer reads ms each time it posts a delay.
     */
    public void setms(int ms_) {
        timer.ms = ms_;
    }

    public void startBlink() {
        enabled = true;
        timer.setEnabled(enabled);
    }

    /**
     * The final state is forced because the timer may stop while the view is hidden.
     */
    public void stopBlink(boolean visible_) {
        enabled = false;
        timer.setEnabled(enabled);
        if (visible_)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
    }

    public boolean getEnabled(boolean enabled_) {
        return enabled;
    }

}
