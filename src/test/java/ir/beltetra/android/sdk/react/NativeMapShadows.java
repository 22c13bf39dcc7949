/*
 * Robolectric shadows that stand in for the native storage behind React Native's bridge maps and
 * arrays, backing it with plain Java collections. Each writable shadow extends its readable
 * shadow, so the put and push methods fill the same collection that the import methods later read
 * back. Insertion order is kept, so keys, values and type tags line up by position. Type tags are
 * not stored; typesOf works them out from the stored objects each time they are imported.
 */
package ir.beltetra.android.sdk.react;

import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-side stand-in for React Native's native maps and arrays, as Robolectric shadows named in
 * src/test/resources/robolectric.properties. On a device WritableNativeMap and WritableNativeArray keep
 * their values in react-android's native library, which can't load on the JVM; here each keeps what it
 * is given and hands it back when its readable side imports it, numbers as Doubles as the bridge does.
 */
public final class NativeMapShadows {
    private NativeMapShadows() {
    }

    /**
     * Tags each value in iteration order. Anything that is not null, Boolean, Double, String or
     * ReadableNativeMap is tagged Array, which is how nested ReadableNativeArray values get their
     * tag. An Integer would also be tagged Array, so callers must store numbers as Double. For
     * example, [true, 2.0, null] gives [Boolean, Number, Null].
     */
    private static Object[] typesOf(Collection<Object> values) {
        return values.stream().map(value -> value == null ? ReadableType.Null
                : value instanceof Boolean ? ReadableType.Boolean
                : value instanceof Double ? ReadableType.Number
                : value instanceof String ? ReadableType.String
                : value instanceof ReadableNativeMap ? ReadableType.Map : ReadableType.Array).toArray();
    }

    /**
     * Loads no native library.
     */
    @Implements(ReactBridge.class)
    public static class ShadowReactBridge {
        /**
         * Left empty so that class initialisation of the bridge does not try to load a native
         * library on the JVM.
         */
        @Implementation
        protected static void staticInit() {
        }
    }

    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap {
        /**
         * Package-private so the writable subclass fills it. LinkedHashMap keeps insertion order,
         * and putting an existing key again replaces its value in its original position rather
         * than adding a duplicate.
         */
        final Map<String, Object> values = new LinkedHashMap<>();

        @Implementation
        protected String[] importKeys() {
            // Iterates the same map as importValues and importTypes, so index i of all three
            // arrays describes the same entry.
            return values.keySet().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            return values.values().toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            return typesOf(values.values());
        }
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            // Widened to double so that typesOf tags it Number; putInt("n", 3) stores 3.0.
            values.put(key, (double) value);
        }

        @Implementation
        protected void putNull(String key) {
            // The key is kept with a null value, so it is still listed by importKeys and tagged
            // Null.
            values.put(key, null);
        }

        @Implementation
        protected void putString(String key, String value) {
            values.put(key, value);
        }

        @Implementation
        protected void putNativeMap(String key, ReadableNativeMap value) {
            values.put(key, value);
        }

        @Implementation
        protected void putNativeArray(String key, ReadableNativeArray value) {
            values.put(key, value);
        }
    }

    @Implements(ReadableNativeArray.class)
    public static class ShadowReadableNativeArray {
        /**
         * Holds entries in push order; duplicates and nulls are kept as separate entries.
         */
        final List<Object> values = new ArrayList<>();

        @Implementation
        protected Object[] importArray() {
            return values.toArray();
        }

        @Implementation
        protected Object[] importTypeArray() {
            return typesOf(values);
        }
    }

    @Implements(WritableNativeArray.class)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation
        protected void pushNull() {
            values.add(null);
        }

        @Implementation
        protected void pushBoolean(boolean value) {
            values.add(value);
        }

        @Implementation
        protected void pushDouble(double value) {
            values.add(value);
        }

        @Implementation
        protected void pushInt(int value) {
            // Stored as a Double for the same reason as putInt: pushInt(3) adds 3.0, which typesOf
            // tags Number.
            values.add((double) value);
        }

        @Implementation
        protected void pushString(String value) {
            values.add(value);
        }

        @Implementation
        protected void pushNativeArray(ReadableNativeArray value) {
            values.add(value);
        }

        @Implementation
        protected void pushNativeMap(ReadableNativeMap value) {
            values.add(value);
        }
    }
}
