// Stand-in for the InTrack SDK's push message types (ir.beltetra.android.sdk), which can't be had
// here. A push's data carries the string keys id, title, message, link, media, sound, badge (a
// number), buttons (a JSON array of {"title", "link"}) and customData (a JSON object).
// See README, "Stand-ins".
package ir.beltetra.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InTrackPush {
    static final String SECURE_NOTIFICATION_BROADCAST = "ir.beltetra.android.sdk.InTrackPush.SECURE_NOTIFICATION_BROADCAST";
    static final String EXTRA_INTENT = "ir.beltetra.android.sdk.InTrackPush.intent";
    static final String EXTRA_MESSAGE = "ir.beltetra.android.sdk.InTrackPush.message";
    static final String EXTRA_ACTION = "ir.beltetra.android.sdk.InTrackPush.Action";

    public static class Message implements Parcelable {
        private final String id;
        private final String title;
        private final String message;
        private final String link;
        private final String media;
        private final String sound;
        private final Integer badge;
        private final HashMap<String, String> customData;
        private final List<Button> buttons;

        private Message(String id, String title, String message, String link, String media, String sound,
                        Integer badge, HashMap<String, String> customData, List<Button> buttons) {
            this.id = id;
            this.title = title;
            this.message = message;
            this.link = link;
            this.media = media;
            this.sound = sound;
            this.badge = badge;
            this.customData = customData;
            this.buttons = buttons;
        }

        static Message fromData(Map<String, String> data) throws JSONException {
            HashMap<String, String> customData = new HashMap<>();
            if (data.get("customData") != null) {
                JSONObject json = new JSONObject(data.get("customData"));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    customData.put(key, json.getString(key));
                }
            }
            List<Button> buttons = new ArrayList<>();
            if (data.get("buttons") != null) {
                JSONArray json = new JSONArray(data.get("buttons"));
                for (int i = 0; i < json.length(); i++) {
                    JSONObject button = json.getJSONObject(i);
                    buttons.add(new Button(i, button.optString("title", null), button.optString("link", null)));
                }
            }
            Integer badge = data.get("badge") != null ? Integer.valueOf(data.get("badge")) : null;
            return new Message(data.get("id"), data.get("title"), data.get("message"), data.get("link"),
                    data.get("media"), data.get("sound"), badge, customData, buttons);
        }

        public String id() {
            return id;
        }

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public String link() {
            return link;
        }

        public String media() {
            return media;
        }

        public String sound() {
            return sound;
        }

        public Integer badge() {
            return badge;
        }

        public HashMap<String, String> customData() {
            return customData;
        }

        public List<Button> buttons() {
            return buttons;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(id);
            out.writeString(title);
            out.writeString(message);
            out.writeString(link);
            out.writeString(media);
            out.writeString(sound);
            out.writeValue(badge);
            out.writeMap(customData);
            out.writeInt(buttons.size());
            for (Button button : buttons) {
                out.writeString(button.title);
                out.writeString(button.link);
            }
        }

        public static final Creator<Message> CREATOR = new Creator<Message>() {
            @Override
            @SuppressWarnings("unchecked")
            public Message createFromParcel(Parcel in) {
                String id = in.readString();
                String title = in.readString();
                String message = in.readString();
                String link = in.readString();
                String media = in.readString();
                String sound = in.readString();
                Integer badge = (Integer) in.readValue(Integer.class.getClassLoader());
                HashMap<String, String> customData = in.readHashMap(String.class.getClassLoader());
                List<Button> buttons = new ArrayList<>();
                for (int i = 0, n = in.readInt(); i < n; i++) {
                    buttons.add(new Button(i, in.readString(), in.readString()));
                }
                return new Message(id, title, message, link, media, sound, badge, customData, buttons);
            }

            @Override
            public Message[] newArray(int size) {
                return new Message[size];
            }
        };
    }

    public static class Button {
        private final int index;
        private final String title;
        private final String link;

        Button(int index, String title, String link) {
            this.index = index;
            this.title = title;
            this.link = link;
        }

        public int index() {
            return index;
        }

        public String title() {
            return title;
        }

        public String link() {
            return link;
        }
    }
}
