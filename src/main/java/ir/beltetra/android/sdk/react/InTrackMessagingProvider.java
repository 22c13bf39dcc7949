package ir.beltetra.android.sdk.react;

/**
 * The push providers whose tokens the bridge hands to InTrack.
 */
public enum InTrackMessagingProvider {
    FCM,
    HMS
}
