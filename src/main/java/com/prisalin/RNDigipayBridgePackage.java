/*
 * Gives the React Native host the payment bridge as its only native module and registers no views.
 */
package com.prisalin;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers the payment bridge with the React Native host, which calls createNativeModules.
 */
public class RNDigipayBridgePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call makes a new bridge tied to the given context.
        return Collections.<NativeModule>singletonList(new RNDigipayBridgeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list, so no view managers are added.
        return Collections.emptyList();
    }
}
