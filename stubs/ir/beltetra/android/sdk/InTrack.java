// Stand-in for the InTrack SDK's entry point (ir.beltetra.android.sdk), which can't be had here:
// only the members its callers use. It keeps the config and the initialised state, queues what it
// records (events, navigation, exceptions, login, logout, profile, push tokens) as requests for
// InTrack's servers, which it never sends, keeps a user id and a device id, shows pushed messages
// as notifications (or, with in-app messaging on and an activity started, as in-app dialogs) and
// hands their taps back to the app. See README, "Stand-ins".
package ir.beltetra.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class InTrack {
    private static final String TAG = "InTrack";
    private static final String CHANNEL = "intrack";
    private static final int PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public enum InTrackMessagingProvider {
        FCM,
        HMS
    }

    private static InTrackConfig config;
    private static boolean initialized;
    private static String deviceId;
    private static String userId;
    private static WeakReference<Activity> startedActivity = new WeakReference<>(null);
    private static final List<JSONObject> pendingRequests = new ArrayList<>();

    /**
     * Without an app key, an auth key and a context the SDK stays (or becomes) uninitialised.
     */
    public static void init(InTrackConfig config) {
        InTrack.config = config;
        initialized = !TextUtils.isEmpty(config.appKey) && !TextUtils.isEmpty(config.authKey) && config.context != null;
        if (!initialized) {
            Log.e(TAG, "init needs an app key, an auth key and a context");
            return;
        }
        SharedPreferences prefs = config.context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).apply();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void recordEvent(String name, Map<String, Object> segmentation) {
        record("event", "name", name, "segmentation", new JSONObject(segmentation));
    }

    public static void customNavigatedTo(String name, Map<String, Object> segmentation) {
        record("navigation", "name", name, "segmentation", new JSONObject(segmentation));
    }

    public static void recordLogin(UserDetails details) {
        if (record("login", "user", details.fields)) {
            userId = details.fields.optString("userId", null);
        }
    }

    public static void recordLogout() {
        if (record("logout")) {
            userId = null;
        }
    }

    public static void updateProfile(UserDetails details) {
        record("profile", "user", details.fields);
    }

    public static void recordHandledException(Throwable exception) {
        record("exception", "handled", true, "stack", Log.getStackTraceString(exception));
    }

    public static void recordUnhandledException(Throwable exception) {
        record("exception", "handled", false, "stack", Log.getStackTraceString(exception));
    }

    public static void onTokenRefresh(String token, InTrackMessagingProvider provider) {
        record("token", "provider", provider.name(), "token", token);
    }

    public static void onTokenRefresh(String token) {
        onTokenRefresh(token, InTrackMessagingProvider.FCM);
    }

    public static String getUserId() {
        return userId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * The activity in-app messages are shown on, until onStop.
     */
    public static void onStart(Activity activity) {
        startedActivity = new WeakReference<>(activity);
    }

    public static void onStop() {
        startedActivity = new WeakReference<>(null);
    }

    /**
     * Requests waiting to be sent to InTrack's servers, oldest first. The stand-in sends none.
     */
    public static List<JSONObject> getPendingRequests() {
        return new ArrayList<>(pendingRequests);
    }

    /**
     * Creates the notification channel pushes are shown on.
     */
    public static void initPush(Application application) {
        createChannel(application);
    }

    /**
     * Shows an InTrack push (one with an "id"). Tapping the notification opens activityClass, or the
     * app's launch activity when it is null, with the message in the intent; tapping one of its
     * buttons sends the message and the button's index to the app's running receiver as the secure
     * broadcast. The androidKey tags the notification.
     */
    public static void displayMessage(Context context, Map<String, String> data, String androidKey, int icon, Class<? extends Activity> activityClass) {
        if (!data.containsKey("id")) {
            return;
        }
        InTrackPush.Message message;
        try {
            message = InTrackPush.Message.fromData(data);
        } catch (JSONException | NumberFormatException e) {
            Log.e(TAG, "malformed push message", e);
            return;
        }

        Activity activity = startedActivity.get();
        if (config != null && config.inAppMessaging && activity != null) {
            showInApp(activity, message);
            return;
        }

        createChannel(context);
        int id = message.id().hashCode();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(message.title())
                .setContentText(message.message())
                .setAutoCancel(true);
        if (message.badge() != null) {
            builder.setNumber(message.badge());
        }
        Intent open = activityClass != null ? new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, withMessage(open, message), PENDING_FLAGS));
        }
        for (InTrackPush.Button button : message.buttons()) {
            Intent broadcast = new Intent(InTrackPush.SECURE_NOTIFICATION_BROADCAST)
                    .setPackage(context.getPackageName())
                    .putExtra(InTrackPush.EXTRA_INTENT, withMessage(new Intent(), message).putExtra(InTrackPush.EXTRA_ACTION, button.index()));
            builder.addAction(0, button.title(), PendingIntent.getBroadcast(context, id + 1 + button.index(), broadcast, PENDING_FLAGS));
        }
        NotificationManagerCompat.from(context).notify(androidKey, id, builder.build());
    }

    private static Intent withMessage(Intent intent, InTrackPush.Message message) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(InTrackPush.EXTRA_MESSAGE, message);
        return intent.putExtra(InTrackPush.EXTRA_MESSAGE, bundle);
    }

    private static void createChannel(Context context) {
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("InTrack").build());
    }

    /**
     * A dialog with the title, the text and the first button as its action, in the config's theme.
     * The action reports a click, cancelling the dialog a dismissal.
     */
    private static void showInApp(Activity activity, InTrackPush.Message push) {
        InTrackPush.Button first = push.buttons().isEmpty() ? null : push.buttons().get(0);
        final InTrackInAppMessage message = new InTrackInAppMessage(push.id(), push.title(), push.message(),
                first != null ? first.title() : null, first != null ? first.link() : null);
        final InTrackInAppListener listener = config.inAppListener;
        InTrackInAppMessageTheme theme = config.inAppTheme;
        final Dialog dialog = new Dialog(activity);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(message.getTitle());
        layout.addView(title);
        TextView description = new TextView(activity);
        description.setText(message.getMessage());
        layout.addView(description);
        if (theme != null) {
            layout.setBackgroundColor(Color.parseColor(theme.bgColor));
            title.setTextColor(Color.parseColor(theme.titleColor));
            description.setTextColor(Color.parseColor(theme.descriptionColor));
        }
        if (first != null) {
            Button action = new Button(activity);
            action.setText(message.getActionTitle());
            if (theme != null) {
                action.setTextColor(Color.parseColor(theme.actionLabelColor));
                action.setBackgroundColor(Color.parseColor(theme.actionBgColor));
            }
            action.setOnClickListener(v -> {
                listener.onMessageClick(message);
                dialog.dismiss();
            });
            layout.addView(action);
        }

        dialog.setContentView(layout);
        dialog.setOnCancelListener(d -> listener.onMessageDismiss(message));
        dialog.show();
        listener.onMessageTrigger(message);
    }

    /**
     * Queues a request of the given type with its fields (name, value, ...) and the config's
     * location, if both its coordinates are set. Nothing is recorded while uninitialised.
     */
    private static boolean record(String type, Object... fields) {
        if (!initialized) {
            Log.w(TAG, type + " dropped: InTrack is not initialised");
            return false;
        }
        JSONObject request = new JSONObject();
        try {
            request.put("type", type);
            for (int i = 0; i < fields.length; i += 2) {
                request.put((String) fields[i], fields[i + 1]);
            }
            if (config.latitude != null && config.longitude != null) {
                request.put("location", config.latitude + "," + config.longitude);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        pendingRequests.add(request);
        if (config.loggingEnabled) {
            Log.d(TAG, "recorded " + request);
        }
        return true;
    }
}
