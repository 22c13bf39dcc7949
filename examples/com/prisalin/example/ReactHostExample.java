/*
 * Exercises React Native packages under Robolectric with no JS runtime: each test creates a module
 * through its package, calls its methods directly and prints what comes back. hostContext()
 * supplies a ReactApplicationContext whose getJSModule answers with a printing emitter, so events
 * print at the moment a module emits them. printingPromise and plain lambdas play the part of JS
 * promises and callbacks. Robolectric records started activities instead of opening them, so the
 * tests build them by hand from the recorded intents and call onHostResume and onActivityResult on
 * the context, as the host app's lifecycle would.
 */
package com.prisalin.example;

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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galnelia.GalneLiaModule;
import com.galnelia.GalneLiaPackage;
import com.prisalin.RNDigipayBridgeModule;
import com.prisalin.RNDigipayBridgePackage;
import com.prisalin.backend.StandInBackend;
import com.prisalin.backend.Ticket;
import com.prisalin.sdk.R;
import com.prisalin.sdk.android.DigiPay;
import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.view.ActivityPayment;
import com.prisalin.sdk.android.view.payment.FragmentPaymentSdk;

import ir.beltetra.android.sdk.react.InTrackPackage;
import ir.beltetra.android.sdk.react.InTrackReactNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Plays a React Native host app under Robolectric: for each package it creates the native modules
 * as the host does, calls their methods as JS would and prints what comes back to JS (promises,
 * callbacks and the events emitted through RCTDeviceEventEmitter). Run it with
 * mvn -B -q test -Dtest=ReactHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHostExample {
    /**
     * The application Robolectric created for the current test, shared by the package-manager,
     * notification and context set-up below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The React context of the host; its JS side prints every event a module emits.
     */
    private ReactApplicationContext hostContext() {
        // A fresh context per call, so each test's modules start with no current activity until
        // onHostResume is called.
        return new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                // Answers every JS module request with the emitter, whatever type is asked;
                // type.cast throws ClassCastException for any type the emitter does not implement.
                return type.cast(new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                    // Requires each event payload to be a ReadableMap; any other payload fails the
                    // cast.
                    @Override
                    public void emit(String name, Object data) {
                        // The events' native maps show their contents only through toHashMap.
                        System.out.println("  JS event " + name + ": " + ((ReadableMap) data).toHashMap());
                    }
                });
            }
        };
    }

    /**
     * Takes only the first module the package creates; each call site then casts it to the module
     * class it expects.
     */
    private static NativeModule module(ReactPackage reactPackage, ReactApplicationContext context) {
        return reactPackage.createNativeModules(context).get(0);
    }

    /**
     * PromiseImpl hands the resolve value or the reject arguments to these lambdas as an array;
     * only its first element is printed.
     */
    private static PromiseImpl printingPromise(String call) {
        return new PromiseImpl(args -> System.out.println("  " + call + " resolved " + args[0]),
                args -> System.out.println("  " + call + " rejected " + args[0]));
    }

    @Test
    public void playServicesCheck() {
        System.out.println("RNGMSChecker (com.galnelia.GalneLiaPackage)");
        GalneLiaModule gms = (GalneLiaModule) module(new GalneLiaPackage(), hostContext());
        // The answer comes back only through the promise, so the printed line is the whole result.
        gms.isEnabled(printingPromise("isEnabled()"));
    }

    @Test
    public void inTrack() throws Exception {
        System.out.println("InTrackReactNative (ir.beltetra.android.sdk.react.InTrackPackage)");
        // The host app's launch activity, which a tapped notification opens.
        ComponentName launcher = new ComponentName(app, Activity.class);
        // Robolectric's package manager knows no activities of the app until one is added,
        // together with the MAIN/LAUNCHER filter that lets a launch intent resolve to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);

        ReactApplicationContext context = hostContext();
        InTrackReactNative inTrack = (InTrackReactNative) module(new InTrackPackage(), context);
        // Gives the context a current activity before any module call, since modules read it
        // through getCurrentActivity.
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());

        // Each isInitialized follows an init, so it reports the state that init left: first
        // without keys, then with keys.
        inTrack.init(JavaOnlyMap.of("loggingEnabled", true), printingPromise("init() without keys"));
        inTrack.isInitialized(printingPromise("isInitialized()"));
        inTrack.init(JavaOnlyMap.of("appKey", "example-app", "authKey", "example-auth"), printingPromise("init(keys)"));
        inTrack.isInitialized(printingPromise("isInitialized()"));
        // getDeviceId and getUserId answer through a callback rather than a promise.
        inTrack.getDeviceId(args -> System.out.println("  getDeviceId() called back " + args[0]));
        // getUserId is asked once after this login and once more after recordLogout at the end, so
        // the two printed ids can be compared.
        inTrack.recordLogin(JavaOnlyMap.of("userId", "user-7", "name", "Neda"));
        inTrack.getUserId(args -> System.out.println("  getUserId() after login called back " + args[0]));
        inTrack.event(JavaOnlyArray.of("purchase", "item", "book", "price", 12.5));
        inTrack.onTokenRefresh(JavaOnlyArray.of("fcm-token-1", "FCM"));

        inTrack.initNotificationService();
        // The buttons arrive as a JSON string inside the map, as JS would send them; the second
        // argument is left null.
        inTrack.onMessageReceived(JavaOnlyMap.of("id", "msg-1", "title", "Sale", "message", "Half price today",
                "buttons", "[{\"title\":\"Open\",\"link\":\"app://sale\"}]"), null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by the hash of the message id; getNotification returns null for any other id,
        // and the next line would then throw.
        Notification notification = shadowOf(manager).getNotification("msg-1".hashCode());
        System.out.println("  notification shown: " + notification.extras.getString(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
        System.out.println("  tapping its button:");
        notification.actions[0].actionIntent.send();
        // Idling the main looper runs whatever sending the action intent posted before the output
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  tapping it, the app resumes with it:");
        notification.contentIntent.send();
        // getNextStartedActivity returns the intent the content intent started; building an
        // activity from it and resuming the context with it makes that activity current.
        context.onHostResume(Robolectric.buildActivity(Activity.class, shadowOf(app).getNextStartedActivity()).setup().get());

        // Calling init again with enableInAppMessaging, then start(), comes before the second
        // message so it is handled with in-app messaging turned on.
        inTrack.init(JavaOnlyMap.of("appKey", "example-app", "authKey", "example-auth", "enableInAppMessaging", true),
                printingPromise("init(in-app messaging)"));
        inTrack.start();
        System.out.println("  an in-app message, its action clicked:");
        inTrack.onMessageReceived(JavaOnlyMap.of("id", "msg-2", "title", "Welcome",
                "buttons", "[{\"title\":\"Start\",\"link\":\"app://start\"}]"), null);
        // getLatestDialog returns the last dialog shown; the click below depends on its layout,
        // and if the third child of the content's first child moves, getChildAt returns null and
        // the call throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        inTrack.recordLogout();
        inTrack.getUserId(args -> System.out.println("  getUserId() after logout called back " + args[0]));
    }

    @Test
    public void payment() {
        System.out.println("RNDigipayBridge (com.prisalin.RNDigipayBridgePackage)");
        StandInBackend backend = PaymentFlow.backend();
        ReactApplicationContext context = hostContext();
        RNDigipayBridgeModule bridge = (RNDigipayBridgeModule) module(new RNDigipayBridgePackage(), context);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge starts the payment from the context's current activity, so the started intent
        // is recorded on this host's shadow.
        context.onHostResume(host);

        String ticket = backend.issue(new Ticket().amount(90_000).gateways(3, 1, 3)
                .redirect(true, 1, "shop://orders/7", "order=7", "Back to the shop"));
        System.out.println("  a wallet payment of 90,000 rials, ticket " + ticket + ":");
        ActivityPayment payment = show(bridge, host, ticket);
        FragmentManager screens = payment.getSupportFragmentManager();
        // Waits for both the payment fragment and an enabled submit button, so the click happens
        // only once the screen can submit.
        PaymentFlow.waitUntil(() -> screens.findFragmentById(R.id.frame_layout_payment_container) instanceof FragmentPaymentSdk
                && submit(screens).isEnabled());
        submit(screens).performClick();
        // Submitting adds a dialog fragment tagged dialogWalletConfirm later; the lookup below
        // would return null without this wait.
        PaymentFlow.waitUntil(() -> screens.findFragmentByTag("dialogWalletConfirm") != null);
        ((DialogFragment) screens.findFragmentByTag("dialogWalletConfirm")).requireDialog()
                .findViewById(R.id.button_wallet_confirm).performClick();
        // The receipt closes itself after its 5-s countdown.
        forwardResult(context, host, payment);

        System.out.println("  an unknown ticket:");
        // Goes straight to the result without touching the screen, so what the payment activity
        // does with a ticket that was never issued decides what the callbacks print.
        forwardResult(context, host, show(bridge, host, "T-no-such-ticket"));
    }

    /**
     * Looked up anew on each call, because the container's fragment can be replaced between calls;
     * requireView throws if that fragment has no view.
     */
    private static View submit(FragmentManager screens) {
        return screens.findFragmentById(R.id.frame_layout_payment_container).requireView()
                .findViewById(R.id.button_sdk_payment_submit);
    }

    /**
     * Calls newInstance and show as JS would and opens the payment screen the host activity started.
     */
    private static ActivityPayment show(RNDigipayBridgeModule bridge, Activity host, String ticket) {
        // The two lambdas print every argument, so the arrays show exactly what JS would receive.
        bridge.newInstance(ticket,
                args -> System.out.println("  successCallback(ticket, payInfo, redirect) " + Arrays.toString(args)),
                args -> System.out.println("  errorCallback(ticket, code, message, payInfo) " + Arrays.toString(args)));
        bridge.show();
        // The host is the context's current activity, so its shadow holds the intent show()
        // started.
        return Robolectric.buildActivity(ActivityPayment.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Waits until the payment screen has finished and hands its result to the React context, as
     * the host's onActivityResult does.
     */
    private static void forwardResult(ReactApplicationContext context, Activity host, ActivityPayment payment) {
        // isFinishing turns true once the payment activity calls finish, after which its result
        // code and intent are set.
        PaymentFlow.waitUntil(payment::isFinishing);
        ShadowActivity finished = shadowOf(payment);
        // ReactContext.onActivityResult hands the result to every activity event listener
        // registered on the context, with DigiPay.PAY_REQUEST as the request code.
        context.onActivityResult(host, DigiPay.PAY_REQUEST, finished.getResultCode(), finished.getResultIntent());
    }
}
