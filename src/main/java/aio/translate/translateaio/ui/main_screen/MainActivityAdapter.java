/*
 * Setters store two language names, a translator name and the input text; postTask copies them,
 * turns the names into codes through MyApplication, and runs the request on a new thread. The
 * result goes back through the main looper's handler to endTask, then hideLoading. onCreate must
 * run before postTask, since the worker thread posts to the handler created there. Any translator
 * name other than the one checked gives a null result without a network call.
 */
package aio.translate.translateaio.ui.main_screen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ez4.ence.translate.MyApplication;
import ez4.ence.translate.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

/** Runs translations off the main thread for a screen, showing its loading state meanwhile. */
public class MainActivityAdapter {

    /**
     * postTask calls showLoading on the calling thread and hideLoading on the main thread after
     * endTask.
     */
    public interface TaskLoading {
        void showLoading();

        void hideLoading();
    }

    /**
     * beginTask runs inside postTask, right after showLoading and before any network work.
     */
    public interface TaskListener {
        void beginTask();

        /** The translation, or null when it failed or timed out. */
        void endTask(String result);
    }

    private final Activity activity;
    private final TaskLoading loading;
    /**
     * Null until onCreate; it is read from the worker thread.
     */
    private Handler mainHandler;
    /**
     * The two language fields hold display names, not codes; all four stay null until set.
     */
    private String sourceText, targetText, translator, inputText;

    public MainActivityAdapter(Activity activity, TaskLoading loading) {
        this.activity = activity;
        this.loading = loading;
    }

    public void onCreate(Bundle savedInstanceState) {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public MyApplication getTAIOApplication() {
        return (MyApplication) activity.getApplication();
    }

    public void setSourceText(String name) {
        sourceText = name;
    }

    public void setTargetText(String name) {
        targetText = name;
    }

    public void setTranslator(String name) {
        translator = name;
    }

    public void setInputText(String text) {
        inputText = text;
    }

    public void postTask(TaskListener listener, long timeoutMs) {
        loading.showLoading();
        listener.beginTask();
        String from = getTAIOApplication().getLanguageCode(sourceText);
        String to = getTAIOApplication().getLanguageCode(targetText);
        // The fields are copied to locals so setter calls made during the request cannot change
        // it.
        String name = translator, text = inputText;
        new Thread(() -> {
            String result = "Yandex Translate".equals(name) ? yandex(from, to, text, (int) timeoutMs) : null;
            // hideLoading reads what endTask wrote, so it comes second.
            mainHandler.post(() -> {
                listener.endTask(result);
                loading.hideLoading();
            });
        }).start();
    }

    /** Yandex Translate API v1.5; null on an error answer or no answer within the timeout. */
    private String yandex(String from, String to, String text, int timeoutMs) {
        // Values saved in the "settings" preferences override the base URL and key; the string
        // resources are the fallbacks.
        SharedPreferences settings = activity.getSharedPreferences("settings", Activity.MODE_PRIVATE);
        String base = settings.getString("api_base", activity.getString(R.string.translate_api_base));
        String key = settings.getString("api_key", activity.getString(R.string.translate_api_key));
        try {
            // Example: from "en", to "fr" and text "hi there" end the query with
            // "&text=hi+there&lang=en-fr". Key and text are form-encoded; the codes are added as
            // given.
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/api/v1.5/tr.json/translate?key="
                    + URLEncoder.encode(key, "UTF-8") + "&text=" + URLEncoder.encode(text, "UTF-8")
                    + "&lang=" + from + "-" + to).openConnection();
            // The connect and read limits apply separately, so a slow connect followed by a slow
            // read can take up to about twice timeoutMs.
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The "\A" delimiter makes next() return the whole body as one token; an empty
                // body throws, which ends in the catch.
                JSONObject answer = new JSONObject(in.useDelimiter("\\A").next());
                // The JSON's own "code" field must be 200; the first entry of its "text" array is
                // the translation.
                return answer.getInt("code") == 200 ? answer.getJSONArray("text").getString(0) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
