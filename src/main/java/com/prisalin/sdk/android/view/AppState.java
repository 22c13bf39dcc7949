package com.prisalin.sdk.android.view;

import android.os.Bundle;

/**
 * SingleTon class, used as a Data bag class and to hold the application saved state in it
 */
public class AppState {

    private static AppState appState;
    private Bundle items;

    private AppState() { }

    public static AppState getAppState() {
        if (appState == null) {
            appState = new AppState();
        }

        return appState;
    }

    /**
     * Replaces the held bundle as a whole; earlier contents are not merged.
     */
    public void setInstance(Bundle instance) {
        this.items = instance;
    }
}
