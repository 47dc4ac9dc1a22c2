// Stand-in for Presage's (Kotlin) intrinsics: null-safe equals.
package io.presage;

public final class df {
    public static boolean a(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }
}
