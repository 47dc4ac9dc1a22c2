package unnamed;

public class LanguageChecks {

    /** True when the language has a flag placeholder. */
    public static boolean isSupported(String code) {
        // Codes are matched exactly, so "en" is supported and "EN" is not.
        return FlagHelper.FLAGS.containsKey(code);
    }
}
