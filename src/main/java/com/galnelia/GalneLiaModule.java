/*
 * Exposes to React Native, as module RNGMSChecker, a check of whether Google Play services are
 * usable, resolving the promise with true only when the availability result is SUCCESS.
 */
package com.galnelia;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GalneLiaModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    GalneLiaModule(ReactApplicationContext context) {
        super(context);
        this.reactContext = context;
    }

    @ReactMethod
    public void isEnabled(Promise promise) {
        // Errors resolve false instead of rejecting, so JavaScript gets a boolean either way.
        try {
            promise.resolve(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(reactContext) == ConnectionResult.SUCCESS);
        } catch (Exception e) {
            promise.resolve(false);
        }
    }

    @Override
    public String getName() {
        return "RNGMSChecker";
    }
}
