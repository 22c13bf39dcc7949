/*
 * Robolectric tests act as the React Native host for the module that InTrackPackage creates.
 * Before each test a new ReactApplicationContext is built whose device event emitter records every
 * emitted name and map into two parallel lists, and the host is resumed on a set-up activity.
 * Methods are called with JavaOnlyMap and JavaOnlyArray arguments, and promised and calledBack
 * capture the first value that a promise or callback receives. Tracking calls are checked through
 * the last JSON object in InTrack.getPendingRequests(). Push and in-app messages are checked
 * through Robolectric's notification manager, started activities and dialogs, with the main looper
 * idled where delivery is posted.
 */
package ir.beltetra.android.sdk.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import ir.beltetra.android.sdk.InTrack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Plays the React Native host: the module comes from InTrackPackage, its methods are called with
 * JS-shaped arguments, and the events it emits are caught where RCTDeviceEventEmitter would take them.
 * React Native's native maps run on NativeMapShadows.
 */
@RunWith(RobolectricTestRunner.class)
public class InTrackPackageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Entry i of eventNames and entry i of eventData come from the same emit call.
     */
    private final List<String> eventNames = new ArrayList<>();
    private final List<ReadableMap> eventData = new ArrayList<>();
    private ReactApplicationContext context;
    private InTrackReactNative module;

    @Before
    public void createModuleOnAResumedHost() {
        context = hostContext();
        module = createModule(context);
        // The module's host must be resumed with an activity; the notification test later resumes
        // it again with the activity that a tap opened.
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * A React context whose JS side is this test: events emitted to RCTDeviceEventEmitter are kept.
     */
    private ReactApplicationContext hostContext() {
        // Only getJSModule is overridden, so every JS module request returns the recording emitter
        // whatever type is asked for.
        return new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                // Inside a ReactContext subclass the bare name would be ReactContext's own emitter type.
                return type.cast(new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                    @Override
                    public void emit(String name, Object data) {
                        // Only native maps reach JS in a React Native app.
                        assertTrue(name, data instanceof WritableNativeMap);
                        eventNames.add(name);
                        // The cast holds because the assertion above has already required a
                        // WritableNativeMap.
                        eventData.add((ReadableMap) data);
                    }
                });
            }
        };
    }

    private static InTrackReactNative createModule(ReactApplicationContext context) {
        // The package must create exactly one native module, and its JS name must be
        // InTrackReactNative.
        List<NativeModule> modules = new InTrackPackage().createNativeModules(context);
        assertEquals(1, modules.size());
        InTrackReactNative module = (InTrackReactNative) modules.get(0);
        assertEquals("InTrackReactNative", module.getName());
        return module;
    }

    private Object init(Object... options) {
        // JavaOnlyMap.of reads its arguments as alternating keys and values, so options are
        // written as name, value pairs.
        return promised(promise -> module.init(JavaOnlyMap.of(options), promise));
    }

    private void initWithKeys() {
        // Both keys are needed; init resolves with "Success" even without them, but the module
        // then stays uninitialised.
        assertEquals("Success", init("appKey", "app-1", "authKey", "auth-1"));
    }

    private Object promised(Consumer<PromiseImpl> call) {
        List<Object> resolved = new ArrayList<>();
        // Resolve stores its first argument, and reject stores the word "rejected" so a rejection
        // fails the test's equality check; get(0) throws if neither ran before the call returned.
        call.accept(new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected")));
        return resolved.get(0);
    }

    private Object calledBack(Consumer<Callback> call) {
        List<Object> values = new ArrayList<>();
        // As with promises, the value must arrive synchronously, or get(0) throws on the empty
        // list.
        call.accept(args -> values.add(args[0]));
        return values.get(0);
    }

    private static JSONObject lastRequest() {
        // Each tracking call adds to this list, so the last element is the request made by the
        // most recent call; an empty list throws.
        List<JSONObject> requests = InTrack.getPendingRequests();
        return requests.get(requests.size() - 1);
    }

    private static JavaOnlyMap push(String id) {
        // Badge, customData and buttons are passed as strings, and the click events later return
        // them parsed: badge as an int, customData as a map, buttons as an array of maps.
        return JavaOnlyMap.of("id", id, "title", "Sale", "message", "Half price today", "badge", "3",
                "customData", "{\"coupon\":\"X1\"}", "buttons", "[{\"title\":\"Open\",\"link\":\"app://sale\"}]");
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void initResolvesAndInitialisesOnlyWithKeys() {
        // Options without appKey and authKey still resolve with "Success", yet isInitialized then
        // resolves false.
        assertEquals("Success", init("loggingEnabled", true));
        assertEquals(false, promised(module::isInitialized));

        initWithKeys();
        assertEquals(true, promised(module::isInitialized));
    }

    @Test
    public void loggingIsSwitchedFromJs() {
        module.setLoggingEnabled(JavaOnlyArray.of(true));
        assertEquals(true, promised(module::isLoggingEnabled));
        module.setLoggingEnabled(JavaOnlyArray.of(false));
        assertEquals(false, promised(module::isLoggingEnabled));
    }

    @Test
    public void eventsAndNavigationAreRecordedWithTheLocation() throws Exception {
        initWithKeys();
        // The coordinates reach each later request as the string "35.7,51.4".
        module.setLatitude(35.7);
        module.setLongitude(51.4);

        // The trailing "size" has no value and is dropped.
        module.event(JavaOnlyArray.of("purchase", "item", "book", "price", 12.5, "size"));
        JSONObject event = lastRequest();
        assertEquals("event", event.getString("type"));
        assertEquals("purchase", event.getString("name"));
        // The remaining pairs become the segmentation object, with the number 12.5 kept numeric.
        assertEquals("{\"item\":\"book\",\"price\":12.5}", event.getJSONObject("segmentation").toString());
        assertEquals("35.7,51.4", event.getString("location"));

        // Nested maps pass through as nested JSON objects in the segmentation.
        module.recordNavigation("Checkout", JavaOnlyMap.of("step", JavaOnlyMap.of("index", 2.0)));
        JSONObject navigation = lastRequest();
        assertEquals("navigation", navigation.getString("type"));
        assertEquals("Checkout", navigation.getString("name"));
        assertEquals(2.0, navigation.getJSONObject("segmentation").getJSONObject("step").getDouble("index"), 0);
    }

    @Test
    public void loginProfileAndLogoutSetTheUserBesideTheDeviceId() throws Exception {
        initWithKeys();
        // The device id is kept so that it can be shown unchanged after logout.
        String deviceId = (String) calledBack(module::getDeviceId);
        assertNotNull(deviceId);

        // Login sets the user id returned by getUserId and sends a request whose user object
        // carries the name.
        module.recordLogin(JavaOnlyMap.of("userId", "u-42", "name", "Sara"));
        assertEquals("u-42", calledBack(module::getUserId));
        assertEquals("Sara", lastRequest().getJSONObject("user").getString("name"));

        // A JS array inside the profile map arrives as a JSON array under user.
        module.updateProfile(JavaOnlyMap.of("city", "Tabriz", "tags", JavaOnlyArray.of("vip")));
        JSONObject profile = lastRequest();
        assertEquals("profile", profile.getString("type"));
        assertEquals("vip", profile.getJSONObject("user").getJSONArray("tags").getString(0));

        module.recordLogout();
        // After logout the user id callback receives null, while the device id stays the same.
        assertNull(calledBack(module::getUserId));
        assertEquals(deviceId, calledBack(module::getDeviceId));
    }

    @Test
    public void exceptionsAreRecordedAsHandledOnlyWhenNonFatal() throws Exception {
        initWithKeys();
        // With true as the second element the exception is recorded as handled, and its stack
        // begins with java.lang.Exception and the message.
        module.logException(JavaOnlyArray.of("disk full", true));
        assertTrue(lastRequest().getBoolean("handled"));
        assertTrue(lastRequest().getString("stack").startsWith("java.lang.Exception: disk full"));

        module.logException(JavaOnlyArray.of("out of memory", false));
        assertFalse(lastRequest().getBoolean("handled"));

        // JS exceptions are never recorded as handled; their stack is built as "type: message", a
        // newline, the JS stack and a closing newline.
        module.logJSException("x is undefined", "TypeError", "at render (App.js:10:5)");
        assertFalse(lastRequest().getBoolean("handled"));
        assertEquals("TypeError: x is undefined\nat render (App.js:10:5)\n", lastRequest().getString("stack"));
    }

    @Test
    public void tokensReachInTrackForKnownProvidersOnly() throws Exception {
        initWithKeys();
        // The count is taken first to show that exactly two requests follow: "fcm" in lower case
        // adds none, so provider names are matched exactly.
        int before = InTrack.getPendingRequests().size();
        module.onTokenRefresh(JavaOnlyArray.of("fcm-token", "FCM"));
        assertEquals("FCM fcm-token", lastRequest().getString("provider") + " " + lastRequest().getString("token"));
        module.onTokenRefresh(JavaOnlyArray.of("hms-token", "HMS"));
        assertEquals("HMS hms-token", lastRequest().getString("provider") + " " + lastRequest().getString("token"));
        module.onTokenRefresh(JavaOnlyArray.of("other-token", "fcm"));
        assertEquals(before + 2, InTrack.getPendingRequests().size());
    }

    @Test
    public void aTappedNotificationReachesJsWhenTheAppResumes() throws Exception {
        ComponentName launcher = new ComponentName(app, Activity.class);
        // A MAIN/LAUNCHER activity is registered so that the tapped notification has an activity
        // to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        initWithKeys();

        module.onMessageReceived(push("m-1"), "key-a");
        // Robolectric looks the notification up by the given tag "key-a" and by the id
        // "m-1".hashCode().
        Notification notification = shadowOf(notifications()).getNotification("key-a", "m-1".hashCode());
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", notification.extras.getString(Notification.EXTRA_TEXT));

        notification.contentIntent.send();
        // The intent that the tap started opens a new activity, and resuming the host with it
        // emits the click event.
        Activity opened = Robolectric.buildActivity(Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        context.onHostResume(opened);
        assertEquals(1, eventNames.size());
        assertEquals(InTrackUtils.PUSH_MESSAGE_CLICKED_EVENT, eventNames.get(0));
        ReadableMap clicked = eventData.get(0);
        assertEquals("m-1", clicked.getString("id"));
        assertEquals("X1", clicked.getMap("customData").getString("coupon"));
        assertEquals("app://sale", clicked.getArray("buttons").getMap(0).getString("link"));
        assertEquals(3, clicked.getInt("badge"));
        // A tap on the body reports actionIndex -100, while the next test's first button reports
        // 0.
        assertEquals(-100, clicked.getInt("actionIndex"));

        // The message is read once: a later resume of the same activity emits nothing.
        context.onHostResume(opened);
        assertEquals(1, eventNames.size());
    }

    @Test
    public void aTappedNotificationButtonReachesJsThroughTheReceiver() throws Exception {
        initWithKeys();
        // This registers the receiver that the notification's action buttons broadcast to.
        module.initNotificationService();
        // A null tag means the notification is then found by its id alone.
        module.onMessageReceived(push("m-2"), null);

        Notification notification = shadowOf(notifications()).getNotification("m-2".hashCode());
        assertEquals("Open", notification.actions[0].title.toString());
        notification.actions[0].actionIntent.send();
        // Idling the main looper delivers the button's broadcast to the receiver, which emits the
        // click.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(InTrackUtils.PUSH_MESSAGE_CLICKED_EVENT, eventNames.get(0));
        assertEquals("m-2", eventData.get(0).getString("id"));
        assertEquals(0, eventData.get(0).getInt("actionIndex"));
    }

    @Test
    public void inAppMessagesReportTriggerClickAndDismissToJs() {
        // In-app messaging is enabled with a default theme that sets only the background colour.
        init("appKey", "app-1", "authKey", "auth-1", "enableInAppMessaging", true,
                "inAppDefaultTheme", JavaOnlyMap.of("bgColor", "#202020"));
        module.start();

        module.onMessageReceived(push("m-3"), null);
        // The message appears as a dialog; the check near the end shows that no system
        // notification was posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content view's first child is the message layout: child 0 is the title text, and
        // child 2 is the clickable button that reports the link.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The theme's missing colours fall back to black text.
        assertEquals(Color.parseColor("#202020"), ((ColorDrawable) layout.getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) layout.getChildAt(0)).getCurrentTextColor());
        layout.getChildAt(2).performClick();
        module.onMessageReceived(push("m-4"), null);
        // Cancelling the second message's dialog produces the dismissed event, not a click.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shadowOf(notifications()).size());
        // The four events arrive in order: trigger and click for m-3, then trigger and dismiss for
        // m-4.
        assertEquals(InTrackUtils.INAPP_MESSAGE_TRIGGERED_EVENT + " m-3", eventNames.get(0) + " " + eventData.get(0).getString("id"));
        assertEquals(InTrackUtils.INAPP_MESSAGE_CLICKED_EVENT + " m-3", eventNames.get(1) + " " + eventData.get(1).getString("id"));
        assertEquals("app://sale", eventData.get(1).getString("actionLink"));
        assertEquals(InTrackUtils.INAPP_MESSAGE_TRIGGERED_EVENT + " m-4", eventNames.get(2) + " " + eventData.get(2).getString("id"));
        assertEquals(InTrackUtils.INAPP_MESSAGE_DISSMISED_EVENT + " m-4", eventNames.get(3) + " " + eventData.get(3).getString("id"));
    }

    @Test
    public void pushRules() {
        initWithKeys();
        // Manifest meta-data names the icon instead of the app icon; JS values that are not strings
        // (here the badge) do not reach the SDK.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt(InTrackUtils.PUSH_DEFAULT_ICON, android.R.drawable.star_on);
        module.onMessageReceived(JavaOnlyMap.of("id", "m-5", "title", "Hi", "badge", 3.0), null);
        Notification notification = shadowOf(notifications()).getNotification("m-5".hashCode());
        assertEquals(android.R.drawable.star_on, notification.getSmallIcon().getResId());
        // The numeric badge 3.0 is not a string, so the notification number stays at 0.
        assertEquals(0, notification.number);

        // Without an activity the notification service registers no receiver.
        createModule(hostContext()).initNotificationService();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
