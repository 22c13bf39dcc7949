// Stand-in for the InTrack SDK's in-app message listener (ir.beltetra.android.sdk), which can't be
// had here. See README, "Stand-ins".
package ir.beltetra.android.sdk;

public interface InTrackInAppListener {
    void onMessageTrigger(InTrackInAppMessage message);

    void onMessageClick(InTrackInAppMessage message);

    void onMessageDismiss(InTrackInAppMessage message);
}
