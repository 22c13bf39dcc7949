// Stand-in for the InTrack SDK's configuration (ir.beltetra.android.sdk), which can't be had here:
// only the setters its callers use, kept for InTrack to read. See README, "Stand-ins".
package ir.beltetra.android.sdk;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InTrackConfig {
    String appKey;
    String authKey;
    Boolean noneStandardPhoneValidation;
    boolean loggingEnabled;
    final Map<String, String> internalData = new HashMap<>();
    boolean crashReporting;
    boolean inAppMessaging;
    boolean inAppActivityAndFragmentAutoTracking;
    boolean inAppAutoTrackingUseShortName;
    InTrackInAppListener inAppListener;
    InTrackInAppMessageTheme inAppTheme;
    Context context;
    Application application;
    Double longitude;
    Double latitude;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setNoneStandardPhoneValidation(Boolean noneStandardPhoneValidation) {
        this.noneStandardPhoneValidation = noneStandardPhoneValidation;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public void setInternalData(String name, String version) {
        internalData.put(name, version);
    }

    public void enableCrashReporting() {
        crashReporting = true;
    }

    public void enableInAppMessaging(boolean activityAndFragmentAutoTracking, boolean autoTrackingUseShortName) {
        inAppMessaging = true;
        inAppActivityAndFragmentAutoTracking = activityAndFragmentAutoTracking;
        inAppAutoTrackingUseShortName = autoTrackingUseShortName;
    }

    public void setInAppListener(InTrackInAppListener listener) {
        inAppListener = listener;
    }

    public void setInAppMessagesDefaultTheme(InTrackInAppMessageTheme theme) {
        inAppTheme = theme;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
