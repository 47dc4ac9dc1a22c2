// Stand-in for Presage's (Kotlin) class object: wraps a Java class.
package io.presage;

public final class ee {
    public final Class<?> a;

    ee(Class<?> type) {
        a = type;
    }
}
