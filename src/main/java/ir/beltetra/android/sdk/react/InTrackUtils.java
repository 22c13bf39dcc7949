/*
 * Converts values both ways across the React Native bridge. On the way in, ReadableMaps and
 * ReadableArrays are walked recursively into Java Maps, Lists, Booleans, Doubles and Strings, and
 * from there into a JSONObject. On the way out, JSONObjects and in-app messages are rebuilt as
 * writable maps for events. The map and array walkers share valueAt for each nested value, and the
 * two JSON converters call each other for nested objects and arrays.
 */
package ir.beltetra.android.sdk.react;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import ir.beltetra.android.sdk.InTrackInAppMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The names of the events sent to JS, the manifest meta-data key of the push icon, and conversions
 * between JS values and the SDK's. Maps for JS are native maps, the only kind the bridge hands to JS.
 */
public class InTrackUtils {
    public static final String PUSH_MESSAGE_CLICKED_EVENT = "InTrackPushMessageClicked";
    public static final String INAPP_MESSAGE_TRIGGERED_EVENT = "InTrackInAppMessageTriggered";
    public static final String INAPP_MESSAGE_CLICKED_EVENT = "InTrackInAppMessageClicked";
    public static final String INAPP_MESSAGE_DISSMISED_EVENT = "InTrackInAppMessageDismissed";
    /**
     * Manifest meta-data naming the drawable pushes are shown with, instead of the app icon.
     */
    public static final String PUSH_DEFAULT_ICON = "ir.beltetra.android.sdk.push.default_icon";

    /**
     * Copies five getters under fixed keys that JS reads; a null message throws at the first
     * getter.
     */
    public static WritableMap convertInAppMessage(InTrackInAppMessage message) {
        WritableMap map = new WritableNativeMap();
        map.putString("id", message.getId());
        map.putString("title", message.getTitle());
        map.putString("message", message.getMessage());
        map.putString("actionTitle", message.getActionTitle());
        map.putString("actionLink", message.getActionLink());
        return map;
    }

    /**
     * The event array is [name, key, value, key, value, ...]: the pairs after the name become the
     * event's segmentation. A key without a value is dropped.
     */
    public static Map<String, Object> mapifyEventReadableArray(ReadableArray eventData) {
        Map<String, Object> segmentation = new HashMap<>();
        // Starts at 1 to skip the event name and runs only while a full pair remains. For size 4,
        // i = 1 reads key 1 and value 2; then i = 3 fails 3 + 1 < 4, so key 3 is ignored.
        for (int i = 1; i + 1 < eventData.size(); i += 2) {
            // A repeated key keeps the later pair's value, because HashMap.put replaces the
            // earlier one.
            segmentation.put(eventData.getString(i), valueAt(eventData, i + 1));
        }
        return segmentation;
    }

    public static JSONObject readableMapToJsonObject(ReadableMap map) {
        // Numbers arrive here as Doubles, so an integer 3 from JS appears as 3.0 in the JSON.
        return new JSONObject(recursivelyDeconstructReadableMap(map));
    }

    /**
     * Nested maps and arrays become Maps and Lists; numbers become Doubles.
     */
    public static Map<String, Object> recursivelyDeconstructReadableMap(ReadableMap map) {
        Map<String, Object> result = new HashMap<>();
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (map.getType(key)) {
                case Boolean:
                    result.put(key, map.getBoolean(key));
                    break;
                case Number:
                    // The bridge reports a single Number type for ints and floats, so getDouble
                    // keeps both without losing fractions. An integer therefore comes out as a
                    // Double.
                    result.put(key, map.getDouble(key));
                    break;
                case String:
                    result.put(key, map.getString(key));
                    break;
                case Map:
                    result.put(key, recursivelyDeconstructReadableMap(map.getMap(key)));
                    break;
                case Array:
                    result.put(key, recursivelyDeconstructReadableArray(map.getArray(key)));
                    break;
                default:
                    // Null is the only ReadableType left, so the key is kept with a null value
                    // rather than dropped.
                    result.put(key, null);
                    break;
            }
        }
        return result;
    }

    /**
     * Keeps order and length, so index i of the JS array is index i of the List.
     */
    private static List<Object> recursivelyDeconstructReadableArray(ReadableArray array) {
        List<Object> result = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            result.add(valueAt(array, i));
        }
        return result;
    }

    /**
     * Shared by the array walker and the event-pair reader, so array elements and segmentation
     * values are converted the same way as map values.
     */
    private static Object valueAt(ReadableArray array, int i) {
        switch (array.getType(i)) {
            case Boolean:
                return array.getBoolean(i);
            case Number:
                return array.getDouble(i);
            case String:
                return array.getString(i);
            case Map:
                return recursivelyDeconstructReadableMap(array.getMap(i));
            case Array:
                return recursivelyDeconstructReadableArray(array.getArray(i));
            default:
                // A JS null element stays in its slot as null.
                return null;
        }
    }

    /**
     * Integers stay ints through putInt. Longs and Doubles fall through to putDouble, so a Long
     * 5000000000 reaches JS as 5.0E9. JSONObject.NULL and any other type become JS null.
     */
    public static WritableMap convertJsonToMap(JSONObject json) throws JSONException {
        WritableMap map = new WritableNativeMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                // Checked before Number; otherwise every Integer would go to putDouble and reach
                // JS as a double.
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else {
                // JSONObject.NULL matches none of the checks above, so it ends here as a JS null.
                map.putNull(key);
            }
        }
        return map;
    }

    /**
     * Mirrors convertJsonToMap element by element and keeps array order.
     */
    private static WritableArray convertJsonToArray(JSONArray json) throws JSONException {
        WritableArray array = new WritableNativeArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else {
                array.pushNull();
            }
        }
        return array;
    }
}
