// Stand-in for Presage's (Kotlin) reflection: the class object of a Java class.
package io.presage;

public final class dk {
    public static ee a(Class<?> type) {
        return new ee(type);
    }
}
