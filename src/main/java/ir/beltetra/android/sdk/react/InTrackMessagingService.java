/*
 * Bridges push-messaging entry points from the React Native layer to the InTrack SDK and turns
 * received push data into JSON for the JavaScript side. Token refreshes are forwarded only once
 * the SDK is initialized. Incoming message data is displayed through InTrack.displayMessage, using
 * an icon taken from manifest meta-data when present. The two user-response readers pull a
 * parcelled InTrackPush.Message out of an Intent and flatten it with toJSON into the same JSON
 * shape: the first reads from an Intent nested in the given one, the background variant reads from
 * the given Intent directly.
 */
package ir.beltetra.android.sdk.react;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import ir.beltetra.android.sdk.InTrack;
import ir.beltetra.android.sdk.InTrackPush;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InTrackMessagingService {
    /**
     * Action matched by the intent filter that InTrackReactNative.initNotificationService
     * registers.
     */
    public static final String SECURE_NOTIFICATION_BROADCAST = "ir.beltetra.android.sdk.InTrackPush.SECURE_NOTIFICATION_BROADCAST";
    public static final String INTRACK_BROADCAST_PERMISSION_POSTFIX = ".InTrackPush.BROADCAST_PERMISSION";

    /**
     * Maps the wrapper enum onto the SDK enum with FCM as the starting value, so any provider
     * other than HMS, null included, is sent as FCM; before SDK initialization the token is
     * dropped without being stored.
     */
    public static void onTokenRefresh(String token, InTrackMessagingProvider provider) {
        if (InTrack.isInitialized()) {
            InTrack.InTrackMessagingProvider sdkProvider = InTrack.InTrackMessagingProvider.FCM;
            if (provider == InTrackMessagingProvider.HMS) {
                sdkProvider = InTrack.InTrackMessagingProvider.HMS;
            }
            InTrack.onTokenRefresh(token, sdkProvider);
        }
    }

    public static void onTokenRefresh(String token) {
        if (InTrack.isInitialized()) {
            InTrack.onTokenRefresh(token);
        }
    }

    /**
     * Only the data payload of the remote message is used; notification fields of the message are
     * ignored.
     */
    public static void onMessageReceived(RemoteMessage message, String androidKey, Context context) {
        onMessageReceived(message.getData(), androidKey, context);
    }

    /**
     * A null context returns without displaying anything.
     */
    public static void onMessageReceived(Map<String, String> data, String androidKey, Context context) {
        if (context == null) {
            return;
        }

        // The application icon is the fallback; the manifest meta-data entry named by
        // InTrackUtils.PUSH_DEFAULT_ICON replaces it only when that entry exists.
        int intrackNotificationIcon = context.getApplicationInfo().icon;

        try {
            //noinspection ConstantConditions - Context Check
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Apps without any manifest meta-data have no bundle here
            if (ai.metaData != null) {
                intrackNotificationIcon = ai.metaData.getInt(InTrackUtils.PUSH_DEFAULT_ICON, context.getApplicationInfo().icon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the application icon in place, and the message is still
            // displayed.
            e.printStackTrace();
        }
        //noinspection ConstantConditions - Context Check
        InTrack.displayMessage(context, data, androidKey, intrackNotificationIcon, null);
    }

    /**
     * Recurses through nested values: a HashMap becomes a JSONObject with stringified keys, any
     * Iterable becomes a JSONArray, and everything else, null included, is returned unchanged. For
     * example a HashMap {"a": [1, 2]} becomes the JSON object {"a": [1, 2]}; a Map that is not a
     * HashMap is returned as it is.
     */
    public static Object toJSON(Object object) throws JSONException {
        if (object instanceof HashMap) {
            JSONObject json = new JSONObject();
            HashMap map = (HashMap) object;
            for (Object key : map.keySet()) {
                json.put(key.toString(), toJSON(map.get(key)));
            }
            return json;

        } else if (object instanceof Iterable) {
            JSONArray json = new JSONArray();
            for (Object value : ((Iterable) object)) {
                json.put(toJSON(value));
            }
            return json;

        } else {
            return object;
        }
    }

    /**
     * The message sits in a Bundle inside an Intent carried as an extra of the given Intent. The
     * result is an empty JSON object when that bundle or the message inside it is absent.
     */
    public static JSONObject getUserResponseData(Intent intent) throws JSONException {
        Intent messageIntent = intent.getParcelableExtra("ir.beltetra.android.sdk.InTrackPush.intent");
        //noinspection ConstantConditions - Help on InTrack's part here
        messageIntent.setExtrasClassLoader(InTrackPush.class.getClassLoader());
        Bundle bundle = messageIntent.getParcelableExtra("ir.beltetra.android.sdk.InTrackPush.message");
        JSONObject jsonObject = new JSONObject();

        if (bundle != null) {
            InTrackPush.Message msg = bundle.getParcelable("ir.beltetra.android.sdk.InTrackPush.message");

            if (msg != null) {
                JSONArray jBtns = new JSONArray();
                List<InTrackPush.Button> btns = msg.buttons();

                // Buttons keep their list order, and each one is written with its link, index and
                // title.
                for (int i = 0; i < btns.size(); i++) {
                    JSONObject button = new JSONObject();
                    InTrackPush.Button btn = btns.get(i);
                    button.put("link", btn.link());
                    button.put("index", btn.index());
                    button.put("title", btn.title());
                    jBtns.put(button);
                }

                jsonObject.put("title", msg.title());
                jsonObject.put("message", msg.message());
                jsonObject.put("customData", toJSON(msg.customData()));
                jsonObject.put("badge", msg.badge());
                jsonObject.put("buttons", jBtns);
                jsonObject.put("link", msg.link());
                jsonObject.put("media", msg.media());
                jsonObject.put("sound", msg.sound());
                jsonObject.put("id", msg.id());
                // The action index is read from the nested Intent, and it is -100 when that Intent
                // carries no action extra.
                jsonObject.put("actionIndex", messageIntent.getIntExtra("ir.beltetra.android.sdk.InTrackPush.Action", -100));
            }
        }

        return jsonObject;
    }

    /**
     * Produces the same JSON shape as getUserResponseData, but it reads the bundle and action
     * index from the given Intent itself. After reading, it clears the message from the bundle, so
     * a later read of the same bundle yields an empty object.
     */
    protected static JSONObject getBackgroundUserResponseData(Intent intent) throws JSONException {
        Bundle bundle = intent.getParcelableExtra("ir.beltetra.android.sdk.InTrackPush.message");
        JSONObject jsonObject = new JSONObject();

        if (bundle != null) {
            InTrackPush.Message msg = bundle.getParcelable("ir.beltetra.android.sdk.InTrackPush.message");

            if (msg != null) {
                JSONArray jBtns = new JSONArray();
                List<InTrackPush.Button> btns = msg.buttons();

                for (int i = 0; i < btns.size(); i++) {
                    JSONObject button = new JSONObject();
                    InTrackPush.Button btn = btns.get(i);
                    button.put("link", btn.link());
                    button.put("index", btn.index());
                    button.put("title", btn.title());
                    jBtns.put(button);
                }

                jsonObject.put("title", msg.title());
                jsonObject.put("message", msg.message());
                jsonObject.put("customData", toJSON(msg.customData()));
                jsonObject.put("badge", msg.badge());
                jsonObject.put("buttons", jBtns);
                jsonObject.put("link", msg.link());
                jsonObject.put("media", msg.media());
                jsonObject.put("sound", msg.sound());
                jsonObject.put("id", msg.id());
                jsonObject.put("actionIndex", intent.getIntExtra("ir.beltetra.android.sdk.InTrackPush.Action", -100));

                bundle.putParcelable("ir.beltetra.android.sdk.InTrackPush.message", null);
            }
        }

        return jsonObject;
    }
}
