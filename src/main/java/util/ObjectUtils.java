package util;

import java.util.Arrays;

/**
 * Null-safe equality and hashing for the value classes of app.pay.parcel.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** True when both are null or a.equals(b). Boxed primitives compare by value. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Content hash of the values, in order. */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
