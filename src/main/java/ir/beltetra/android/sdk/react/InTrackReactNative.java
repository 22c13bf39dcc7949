/*
 * Exposes the InTrack SDK to JavaScript as the native module "InTrackReactNative". init builds the
 * shared InTrackConfig from the JavaScript options and calls InTrack.init. Most other React
 * methods forward their arguments straight to static InTrack calls. Events reach JavaScript
 * through sendEvent, which uses the static React context stored by the constructor: in-app message
 * callbacks are wired in init, and push clicks are detected on every host resume by reading the
 * launch intent. The module listens to host lifecycle, and onHostDestroy unregisters the push
 * broadcast receiver that initNotificationService registers. loggingEnabled is static, so it gates
 * log output for every instance.
 */
package ir.beltetra.android.sdk.react;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import ir.beltetra.android.sdk.InTrack;
import ir.beltetra.android.sdk.InTrackConfig;
import ir.beltetra.android.sdk.InTrackInAppListener;
import ir.beltetra.android.sdk.InTrackInAppMessage;
import ir.beltetra.android.sdk.InTrackInAppMessageTheme;
import ir.beltetra.android.sdk.UserDetails;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class InTrackReactNative extends ReactContextBaseJavaModule implements LifecycleEventListener {
    public static final String TAG = "InTrackRNPlugin";
    private final InTrackConfig config;
    /**
     * Overwritten by each construction and read by sendEvent and onMessageReceived, so events go
     * through the most recently constructed module's context.
     */
    private static ReactApplicationContext _reactContext;
    /**
     * Gates only this module's log method; the SDK's own logging flag is set separately from init
     * options.
     */
    protected static boolean loggingEnabled;
    private boolean isOnResumeBeforeInit = false;
    /**
     * The receiver is kept together with the activity it was registered on, so that unregistering
     * happens on that same activity.
     */
    private InTrackMessagingReciever notificationReceiver;
    private Activity notificationActivity;
    private final Set<String> validConsentFeatureNames;

    /**
     * Registering as a lifecycle listener here is what makes onHostResume and onHostDestroy run.
     */
    public InTrackReactNative(ReactApplicationContext reactContext) {
        super(reactContext);
        _reactContext = reactContext;
        config = new InTrackConfig();
        reactContext.addLifecycleEventListener(this);

        validConsentFeatureNames = new HashSet<>(Arrays.asList("sessions", "events", "push"));
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public String getName() {
        return "InTrackReactNative";
    }

    @ReactMethod
    public void init(ReadableMap initOptions, final Promise promise) {
        String appKey = initOptions.hasKey("appKey") ? initOptions.getString("appKey") : "";
        String authKey = initOptions.hasKey("authKey") ? initOptions.getString("authKey") : "";
        boolean sdkLoggingEnabled = initOptions.hasKey("loggingEnabled") && initOptions.getBoolean("loggingEnabled");
        boolean enableCrashReporting = initOptions.hasKey("enableCrashReporting") && initOptions.getBoolean("enableCrashReporting");
        Boolean noneStandardPhoneValidation = initOptions.hasKey("nonStandardPhoneValidation") && initOptions.getBoolean("nonStandardPhoneValidation");
        boolean enableInAppMessaging = initOptions.hasKey("enableInAppMessaging") && initOptions.getBoolean("enableInAppMessaging");
        boolean autoTrackingUseShortName = !initOptions.hasKey("autoTrackingUseShortName") || initOptions.getBoolean("autoTrackingUseShortName");
        boolean inAppMessagingActivityAndFragmentAutoTracking = initOptions.hasKey("inAppMessagingActivityAndFragmentAutoTracking") && initOptions.getBoolean("inAppMessagingActivityAndFragmentAutoTracking");
        config.setAppKey(appKey);
        config.setAuthKey(authKey);
        //noinspection ConstantConditions - Kinda
        config.setNoneStandardPhoneValidation(noneStandardPhoneValidation);
        config.setLoggingEnabled(sdkLoggingEnabled);
        config.setInternalData("js-rnb-android", "2.1.0");

        if (enableCrashReporting) {
            config.enableCrashReporting();
        }

        if (enableInAppMessaging) {
            // The listener turns each of the three in-app callbacks into a JavaScript event
            // carrying the converted message.
            config.enableInAppMessaging(inAppMessagingActivityAndFragmentAutoTracking, autoTrackingUseShortName);

            InTrackInAppListener listener = new InTrackInAppListener() {
                @Override
                public void onMessageTrigger(InTrackInAppMessage message) {
                    sendEvent(InTrackUtils.INAPP_MESSAGE_TRIGGERED_EVENT, InTrackUtils.convertInAppMessage(message));
                }

                @Override
                public void onMessageClick(InTrackInAppMessage message) {
                    sendEvent(InTrackUtils.INAPP_MESSAGE_CLICKED_EVENT, InTrackUtils.convertInAppMessage(message));
                }

                @Override
                public void onMessageDismiss(InTrackInAppMessage message) {
                    sendEvent(InTrackUtils.INAPP_MESSAGE_DISSMISED_EVENT, InTrackUtils.convertInAppMessage(message));
                }
            };
            config.setInAppListener(listener);

            ReadableMap inAppTheme = initOptions.getMap("inAppDefaultTheme");

            if (inAppTheme != null) {
                // Each missing colour falls back separately: text and action-label colours to
                // black, and both backgrounds to white.
                InTrackInAppMessageTheme theme = new InTrackInAppMessageTheme(
                        inAppTheme.hasKey("titleColor") ? inAppTheme.getString("titleColor") : "#000000",
                        inAppTheme.hasKey("descriptionColor") ? inAppTheme.getString("descriptionColor") : "#000000",
                        inAppTheme.hasKey("bgColor") ? inAppTheme.getString("bgColor") : "#FFFFFF",
                        inAppTheme.hasKey("actionLabelColor") ? inAppTheme.getString("actionLabelColor") : "#000000",
                        inAppTheme.hasKey("actionBgColor") ? inAppTheme.getString("actionBgColor") : "#FFFFFF"
                );

                config.setInAppMessagesDefaultTheme(theme);
            }
        }

        // Without an activity the application is not set on config; the warning is emitted only
        // when module logging is on.
        config.setContext(_reactContext);
        Activity activity = getActivity();

        if (activity != null) {
            //noinspection ConstantConditions - Checked
            config.setApplication(activity.getApplication());
        } else {
            log("init, Activity is null, some features will not work", LogLevel.WARNING);
        }

        //noinspection ConstantConditions - Checked
        InTrack.init(config);

        if (isOnResumeBeforeInit) {
            isOnResumeBeforeInit = false;
        }

        // The promise is resolved after InTrack.init returns, and no path here rejects it.
        promise.resolve("Success");
    }

    @ReactMethod
    public void setLoggingEnabled(ReadableArray params) {
        // Element 0 of the array must be a boolean; this changes only the module's own log gate.
        loggingEnabled = params.getBoolean(0);
    }

    @ReactMethod
    public void isLoggingEnabled(final Promise promise) {
        promise.resolve(loggingEnabled);
    }

    @ReactMethod
    public void isInitialized(Promise promise) {
        promise.resolve(InTrack.isInitialized());
    }

    @ReactMethod
    public void setLongitude(Double longitude) {
        // The value is stored on the same config object that init hands to InTrack.init.
        config.setLongitude(longitude);
    }

    @ReactMethod
    public void setLatitude(Double latitude) {
        config.setLatitude(latitude);
    }

    @ReactMethod
    public void event(ReadableArray eventData) {
        // Element 0 is the event name, and the whole array is passed on for InTrackUtils to build
        // the segmentation map.
        InTrack.recordEvent(eventData.getString(0), InTrackUtils.mapifyEventReadableArray(eventData));
    }

    private UserDetails getUserDetails(ReadableMap params) {
        // The JavaScript map is converted to a JSONObject before UserDetails parses it.
        return new UserDetails(InTrackUtils.readableMapToJsonObject(params));
    }

    @ReactMethod
    public void recordLogin(ReadableMap params) {
        UserDetails details = getUserDetails(params);
        //noinspection NullableProblems - Checked
        InTrack.recordLogin(details);
    }

    @ReactMethod
    public void recordLogout() {
        InTrack.recordLogout();
    }

    @ReactMethod
    public void updateProfile(ReadableMap params) {
        UserDetails details = getUserDetails(params);
        //noinspection NullableProblems - Checked
        InTrack.updateProfile(details);
    }

    @ReactMethod
    public void onMessageReceived(ReadableMap data, String androidKey) {
        Map<String, String> dataMap = new HashMap<>();
        ReadableMapKeySetIterator iterator = data.keySetIterator();

        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();

            if (data.getType(key) == ReadableType.String) {
                dataMap.put(key, data.getString(key));
            }
        }

        //noinspection ConstantConditions - Kinda
        InTrackMessagingService.onMessageReceived(dataMap, androidKey, _reactContext);
    }

    /**
     * This does nothing without an activity. Each call replaces the receiver of the call before,
     * and host destroy unregisters it. The permission string is the package name plus the
     * postfix, e.g. "com.example.app" becomes "com.example.app.InTrackPush.BROADCAST_PERMISSION".
     * Only senders holding that permission reach the receiver.
     */
    @ReactMethod
    public void initNotificationService() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Push is initialized with the activity's application before the receiver is set up.
        InTrack.initPush(activity.getApplication());
        IntentFilter filter = new IntentFilter();
        filter.addAction(InTrackMessagingService.SECURE_NOTIFICATION_BROADCAST);
        // A receiver from an earlier call is dropped first, so each broadcast is handled once.
        onHostDestroy();
        notificationReceiver = new InTrackMessagingReciever();
        // Remembered so that onHostDestroy unregisters from the activity that registered the
        // receiver.
        notificationActivity = activity;
        //noinspection ConstantConditions - Kinda
        activity.registerReceiver(notificationReceiver, filter, activity.getPackageName() + InTrackMessagingService.INTRACK_BROADCAST_PERMISSION_POSTFIX, null);
    }

    @ReactMethod
    public void onTokenRefresh(ReadableArray params) {
        InTrackMessagingProvider provider = null;
        String providerString = params.getString(1);
        if (providerString.equals("FCM")) {
            provider = InTrackMessagingProvider.FCM;
        } else if (providerString.equals("HMS")) {
            provider = InTrackMessagingProvider.HMS;
        }

        if (provider != null) {
            //noinspection ConstantConditions - Kinda
            InTrackMessagingService.onTokenRefresh(params.getString(0), provider);
        }
    }

    @ReactMethod
    public void start() {
        // A missing activity only produces a warning; InTrack.onStart is still called with that
        // activity value.
        Activity activity = getActivity();
        if (activity == null) {
            log("While calling 'start', Activity is null", LogLevel.WARNING);
        }

        //noinspection ConstantConditions - Kinda
        InTrack.onStart(activity);
    }

    @ReactMethod
    public void stop() {
        InTrack.onStop();
    }

    public interface CCallback {
        void callback(String result);
    }

    @ReactMethod
    public void getUserId(final Callback userIdCallback) {
        //noinspection NullableProblems - Checked
        userIdCallback.invoke(InTrack.getUserId());
    }

    @ReactMethod
    public void getDeviceId(final Callback deviceIdCallback) {
        //noinspection NullableProblems - Checked
        deviceIdCallback.invoke(InTrack.getDeviceId());
    }

    @ReactMethod
    public void recordAttributionID(ReadableArray params) {
        String attribID = params.getString(0);
        log("recordAttributionID: Not implemented for Android", LogLevel.DEBUG);
    }

    @ReactMethod
    public void logException(ReadableArray params) {
        String cause = params.getString(0);
        Exception exception = new Exception(cause);
        boolean nonfatal = params.getBoolean(1);

        if (!nonfatal) {
            InTrack.recordUnhandledException(exception);
        } else {
            InTrack.recordHandledException(exception);
        }
    }

    @ReactMethod
    public void logJSException(String error, String type, String stack) {
        InTrack.recordUnhandledException(new InTrackReactException(error, type, stack));
    }

    @ReactMethod
    public void recordNavigation(String identifier, ReadableMap params) {
        // The params map is deconstructed recursively into plain Java values before being passed
        // as navigation segmentation.
        InTrack.customNavigatedTo(identifier, InTrackUtils.recursivelyDeconstructReadableMap(params));
    }

    enum LogLevel {
        INFO,
        DEBUG,
        VERBOSE,
        WARNING,
        ERROR
    }

    /**
     * Logs without a throwable.
     */
    static void log(String log, LogLevel level) {
        log(log, null, level);
    }

    /**
     * Nothing is logged while loggingEnabled is false; otherwise the level selects the matching
     * android.util.Log method under TAG.
     */
    static void log(String log, Throwable e, LogLevel level) {
        if (!loggingEnabled) {
            return;
        }

        switch (level) {
            case INFO:
                Log.i(TAG, log, e);
                break;
            case DEBUG:
                Log.d(TAG, log, e);
                break;
            case WARNING:
                Log.w(TAG, log, e);
                break;
            case ERROR:
                Log.e(TAG, log, e);
                break;
            case VERBOSE:
                Log.v(TAG, log, e);
                break;
            default:
                break;
        }
    }

    /**
     * Requires a module to have been constructed, since _reactContext is only set by the
     * constructor.
     */
    static void sendEvent(String eventName, ReadableMap params) {
        _reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @Override
    public void onHostResume() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = activity.getIntent();
        JSONObject msg = null;

        try {
            msg = InTrackMessagingService.getBackgroundUserResponseData(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (msg != null && msg.has("id")) {
            try {
                sendEvent(InTrackUtils.PUSH_MESSAGE_CLICKED_EVENT, InTrackUtils.convertJsonToMap(msg));
            } catch (JSONException e) {
                // When conversion fails, the same click event is still sent, carrying only the
                // exception message under "error".
                WritableMap map = new WritableNativeMap();
                map.putString("error", e.getMessage());
                sendEvent(InTrackUtils.PUSH_MESSAGE_CLICKED_EVENT, map);
            }
        }
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        if (notificationReceiver != null) {
            notificationActivity.unregisterReceiver(notificationReceiver);
            notificationReceiver = null;
        }
    }

    /**
     * Prefers the base module's current activity and falls back to asking the stored React
     * context.
     */
    Activity getActivity() {
        Activity activity = getCurrentActivity();

        if (activity == null && _reactContext != null) {
            activity = _reactContext.getCurrentActivity();
        }

        return activity;
    }
}
