package ir.beltetra.android.sdk.react;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives InTrack's secure notification broadcast (registered by initNotificationService) and hands
 * the tapped push message on to JS as the push-click event.
 */
public class InTrackMessagingReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject msg = InTrackMessagingService.getUserResponseData(intent);
            // As on resume, only a message with an id is a push click.
            if (msg.has("id")) {
                InTrackReactNative.sendEvent(InTrackUtils.PUSH_MESSAGE_CLICKED_EVENT, InTrackUtils.convertJsonToMap(msg));
            }
        } catch (JSONException e) {
            InTrackReactNative.log("Could not read the push message", e, InTrackReactNative.LogLevel.ERROR);
        }
    }
}
