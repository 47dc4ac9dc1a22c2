package unnamed;

import java.util.HashMap;
import java.util.Map;

// In-memory translations, emptied when the home screen pauses.
public class TranslationCache {
    private final Map<String, String> entries = new HashMap<>();

    /**
     * True when nothing is stored, including right after clear().
     */
    public boolean isCacheEmpty() {
        return entries.isEmpty();
    }

    public void clear() {
        entries.clear();
    }
}
