/*
 * A frame that shows one of three pre-inflated child views at a time, matching its LayoutState: a
 * request layout, a loading view or a countdown timer. It swaps the background drawable along with
 * the child. init inflates all three once and starts in DEFAULT. changeState switches only when
 * the state differs, removing the current child before adding the new one, and a LayoutTransition
 * animates the swap. The timer text is set from outside through setTimeInHumanReadableTime and
 * timerDone.
 */
package com.prisalin.sdk.android.view.payment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisalin.sdk.R;

public class DynamicPasswordLayout extends FrameLayout {

    private static final long SECOND = 1000L;
    private TextView timerTextView;
    private View dynamicPassLayout;
    private View loadingView;
    private View timerView;

    private LayoutState layoutState;

    public DynamicPasswordLayout(Context context) {
        super(context);
        init(null);
    }

    public DynamicPasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DynamicPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setLayoutTransition(new LayoutTransition());
        // Inflated with attachToRoot false so each view is created once and then added or removed
        // by state.
        dynamicPassLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_payment_sdk_dynamic_password_request, this, false);
        configDynamicPassLayout();
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.view_payment_sdk_dynamic_password_loading, this, false);
        timerView = LayoutInflater.from(getContext()).inflate(R.layout.view_payment_sdk_dynamic_password_timer, this, false);
        // Must run before any switch to TIMER, because timerState resizes timerTextView.
        configTimerView();
        initializeLayout();
    }

    private void initializeLayout() {
        layoutState = LayoutState.DEFAULT;
        checkLayout();
    }

    private void checkLayout() {
        switch (layoutState) {
            case DEFAULT:
                defaultState();
                break;
            case LOADING:
                loadingState();
                break;
            case TIMER:
                timerState();
                break;
        }
    }

    private void timerState() {
        setBackgroundResource(R.drawable.sdk_dynamic_pass_loading_background);
        ViewGroup.LayoutParams layoutParams = timerTextView.getLayoutParams();
        // Fixes the timer text at 40dp wide in the timer state; timerDone sets it back to
        // wrap_content.
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        timerTextView.setLayoutParams(layoutParams);
        removeOldView();
        addView(timerView);
    }

    private void loadingState() {
        setBackgroundResource(R.drawable.sdk_dynamic_pass_loading_background);
        removeOldView();
        addView(loadingView);
    }

    private void defaultState() {
        setBackgroundResource(R.drawable.sdk_dynamic_pass_default_background);
        removeOldView();
        addView(dynamicPassLayout);
    }

    private void removeOldView() {
        // Only the first child is removed, which is enough while each state adds a single view.
        if (getChildAt(0) != null) {
            removeView(getChildAt(0));
        }
    }

    private void configTimerView() {
        timerTextView = timerView.findViewById(R.id.text_view_payment_sdk_dynamic_password_timer);
    }

    private void configDynamicPassLayout() {

    }

    public void changeState(LayoutState state) {
        // Repeating the current state does nothing, so the shown view is not removed and re-added.
        if (layoutState != state) {
            layoutState = state;
            checkLayout();
        }

    }

    public LayoutState getLayoutState() {
        return layoutState;
    }

    /**
     * Leaves layoutState as TIMER; only the text and width of the timer view change.
     */
    public void timerDone() {
        timerTextView.setText(getContext().getString(R.string.sdk_request_new_code));
        ViewGroup.LayoutParams layoutParams = timerTextView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        timerTextView.setLayoutParams(layoutParams);
    }

    public void setTimeInHumanReadableTime(final long timeInMillis) {
        // Example: 125000 ms gives minutes 2 and seconds (125000 - 120000) / 1000 = 5, shown as
        // "02:05". Minutes are not capped at 59, so 3600000 ms shows "60:00".
        long minutes = timeInMillis / (SECOND * 60);
        long seconds = ((timeInMillis - minutes * 60 * SECOND) / SECOND) % 60;
        timerTextView.setText(String.format("%02d:%02d", minutes, seconds));
    }

    public enum LayoutState {
        DEFAULT, LOADING, TIMER
    }

}
