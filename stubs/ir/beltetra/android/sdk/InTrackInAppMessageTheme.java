// Stand-in for the InTrack SDK's in-app message colours (ir.beltetra.android.sdk), which can't be had
// here. Colours are "#RRGGBB" strings. See README, "Stand-ins".
package ir.beltetra.android.sdk;

public class InTrackInAppMessageTheme {
    final String titleColor;
    final String descriptionColor;
    final String bgColor;
    final String actionLabelColor;
    final String actionBgColor;

    public InTrackInAppMessageTheme(String titleColor, String descriptionColor, String bgColor, String actionLabelColor, String actionBgColor) {
        this.titleColor = titleColor;
        this.descriptionColor = descriptionColor;
        this.bgColor = bgColor;
        this.actionLabelColor = actionLabelColor;
        this.actionBgColor = actionBgColor;
    }
}
