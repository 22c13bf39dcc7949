// Stand-in for the InTrack SDK's in-app message (ir.beltetra.android.sdk), which can't be had here:
// a pushed message shown inside the app, with its first button as the action. See README, "Stand-ins".
package ir.beltetra.android.sdk;

public class InTrackInAppMessage {
    private final String id;
    private final String title;
    private final String message;
    private final String actionTitle;
    private final String actionLink;

    InTrackInAppMessage(String id, String title, String message, String actionTitle, String actionLink) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.actionTitle = actionTitle;
        this.actionLink = actionLink;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionLink() {
        return actionLink;
    }
}
