package ez4.ence.translate.models;

/** A language of the translate API: its display name and its code. */
public class YandexLanguageModel {

    /**
     * Both fields are final; LanguageAdapter compares these instances by identity, not by name or
     * code.
     */
    private final String name;
    private final String code;

    public YandexLanguageModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
