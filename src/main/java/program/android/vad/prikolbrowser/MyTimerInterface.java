/*
 * Callback a MyTimer subclass overrides to act on each tick.
 */
package program.android.vad.prikolbrowser;

interface MyTimerInterface {
    void onTimer();
}
