// Stand-in for Presage's MRAID event bus: hands each ad's events to the listener registered for that ad.
package io.presage;

import java.util.HashMap;
import java.util.Map;

public final class RouedeBrie {
    public static final RouedeBrie a = new RouedeBrie();
    private static final Map<String, cx> listeners = new HashMap<>();

    public static void a(String adId, cx listener) {
        listeners.put(adId, listener);
    }

    public static void a(RomansPartDieu event) {
        cx listener = listeners.get(event.a());
        if (listener != null) {
            listener.a(event);
        }
    }
}
