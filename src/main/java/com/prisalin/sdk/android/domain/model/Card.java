/*
 * Base for payment card entries. It holds a card type, a state value from DynamicPasswordLayout
 * and a two-minute countdown. startTimer creates and starts an Android CountDownTimer only when
 * none is running. Each tick records the remaining time and forwards it to an optional CardTimer
 * listener. Finishing resets the time and state, clears the timer so it can be started again, and
 * then notifies the listener.
 */
package com.prisalin.sdk.android.domain.model;

import android.os.CountDownTimer;

import com.prisalin.sdk.android.view.payment.DynamicPasswordLayout;

public abstract class Card {

    /**
     * 1000 ms × 60 × 2 = 120000 ms, which is two minutes.
     */
    private static final long DEFAULT_TIMER = (1000L * 60) * 2;
    protected CardType type;
    /**
     * Last value reported by onTick; reset to the full two minutes when the countdown ends.
     */
    private long remainingTime = DEFAULT_TIMER;
    private CardTimer cardTimer;
    private CountDownTimer timer;
    private DynamicPasswordLayout.LayoutState harimState = DynamicPasswordLayout.LayoutState.DEFAULT;

    public CardType getType() {
        return type;
    }

    public DynamicPasswordLayout.LayoutState getHarimState() {
        return harimState;
    }

    public void setHarimState(DynamicPasswordLayout.LayoutState harimState) {
        this.harimState = harimState;
    }

    /**
     * The listener can be set or replaced while a countdown runs, since each tick reads this field
     * again.
     */
    public void setCardTimer(CardTimer cardTimer) {
        this.cardTimer = cardTimer;
    }

    public void startTimer() {
        // A second call while counting down is ignored, so the countdown is not restarted.
        if (this.timer == null) {
            this.timer = getTimer();
            this.timer.start();
        }
    }

    private CountDownTimer getTimer() {
        return new CountDownTimer(DEFAULT_TIMER, 13) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                if (cardTimer != null) {
                    cardTimer.onTick(remainingTime);
                }
            }

            @Override
            public void onFinish() {
                // Clearing timer lets the next startTimer call create a fresh countdown.
                remainingTime = DEFAULT_TIMER;
                setHarimState(DynamicPasswordLayout.LayoutState.DEFAULT);
                timer = null;
                if (cardTimer != null) {
                    cardTimer.onFinish();
                }
            }
        };
    }

    public enum CardType {NEW, USER, WALLET, IPG}

    public interface CardTimer {
        void onFinish();

        void onTick(long remainingTime);
    }
}
