// Stand-in for the InTrack SDK's user details (ir.beltetra.android.sdk), which can't be had here:
// the user's fields as JS sent them; "userId" names the user. See README, "Stand-ins".
package ir.beltetra.android.sdk;

import org.json.JSONObject;

public class UserDetails {
    final JSONObject fields;

    public UserDetails(JSONObject fields) {
        this.fields = fields;
    }
}
