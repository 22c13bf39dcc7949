/*
 * Turns a progress button into a countdown button. setTimer stores a finish callback and starts a
 * one-second CountDownTimer. Each tick writes the remaining time as mm:ss onto the button, unless
 * a progress state is showing. The shared flag timerFinished is cleared on each tick and set again
 * on finish or stop, and the wrapped click listener only forwards clicks while that flag is set.
 */
package com.prisalin.sdk.android.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.prisalin.sdk.android.view.custom.SdkProgressButton;

import java.util.concurrent.TimeUnit;

public class TimerButton extends SdkProgressButton {
    private TimerTextViewCallback callback;
    private static final long SECOND = 1000;
    /**
     * Starts true so clicks pass through before any timer has been set.
     */
    private boolean timerFinished=true;
    private CountDownTimer timer;
    private boolean isProgress=false;

    public TimerButton(Context context) {
        super(context);
        init();
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {

    }

    public void setTimer(long leftTime, TimerTextViewCallback callback) {
        this.callback = callback;
        resetTimer(leftTime);
    }

    public void stopTimer() {
        timerFinished = true;
        if (timer != null) timer.cancel();
    }

    private void resetTimer(long leftTime) {
        // Any earlier timer is cancelled first so only one countdown writes to the button. The
        // flag is also reset, so clicks work until the new timer ticks.
        if (timer != null) {
            this.timerFinished = true;
            timer.cancel();
        }

        timer = new CountDownTimer(leftTime, SECOND) {

            @Override
            public void onTick(long millisUntilFinished) {
                timerFinished = false;
                // TimeUnit gives total seconds, not the seconds within the minute, so they are
                // taken modulo 60 below. For 125000 ms this gives minutes 2 and seconds 125 % 60 =
                // 5, shown as "02:05".
                long minutes = TimeUnit.MINUTES.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                long seconds = TimeUnit.SECONDS.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                // While a progress indicator is shown the countdown keeps running but leaves the
                // button text alone.
                if(!isProgress)
                setButtonText(String.format("%02d:%02d", minutes, seconds % 60));
            }

            @Override
            public void onFinish() {
                timerFinished = true;
                if (callback != null) {
                    callback.finished();
                }
            }
        };
        timer.start();
    }

    @Override

    public void setOnClickListener(View.OnClickListener clickListener) {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clicks made while a countdown is running are dropped, not queued.
               if (timerFinished) {
                   if(clickListener!=null)clickListener.onClick(v);
               }
            }
        });
    }

    @Override
    public void setProgress(boolean showProgress) {
        super.setProgress(showProgress);
        this.isProgress=showProgress;
    }

    public interface TimerTextViewCallback {
        void finished();
    }
}
