// Stand-in for Presage's (Kotlin) collection helper: copies a collection into a new list.
package io.presage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class bn {
    public static <T> List<T> a(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
