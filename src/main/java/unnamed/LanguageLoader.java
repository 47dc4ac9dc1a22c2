/*
 * Copies each name-to-code entry into a YandexLanguageModel in the map's iteration order. For a
 * LinkedHashMap from MyApplication.getLanguages, that is the order of the resource arrays.
 */
package unnamed;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import ez4.ence.translate.models.YandexLanguageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Turns the app's name -> code table into picker items. */
public class LanguageLoader {

    public List<YandexLanguageModel> loadLanguages(Map<String, String> languages, MainActivityAdapter adapter) {
        List<YandexLanguageModel> list = new ArrayList<>();
        for (Map.Entry<String, String> e : languages.entrySet()) {
            list.add(new YandexLanguageModel(e.getKey(), e.getValue()));
        }
        return list;
    }
}
