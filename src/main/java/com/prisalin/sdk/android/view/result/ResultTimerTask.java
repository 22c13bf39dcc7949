/*
 * Counts a remaining time down by 1000 on each run, reporting it through tick while it stays above
 * zero and through done once it reaches zero or below.
 */
package com.prisalin.sdk.android.view.result;

import java.util.TimerTask;

public final class ResultTimerTask extends TimerTask {

    public interface ResultTimerCallback {
        void done();

        void tick(long timeLeft);
    }

    private long time;
    private ResultTimerCallback callback;

    public ResultTimerTask(long time, ResultTimerCallback callback) {
        this.time = time;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The time drops before the callback check, so the count keeps falling even with no
        // callback. For example, 2500 gives tick(1500), then tick(500), then done at -500, and
        // done repeats on every later run.
        time = time - 1000;
        if (callback == null) {
            return;
        }
        if (time > 0) {
            callback.tick(time);
        } else {
            callback.done();
        }
    }
}
