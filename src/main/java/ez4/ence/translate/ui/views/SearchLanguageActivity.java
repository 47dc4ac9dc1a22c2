/*
 * Lets the user pick a language from a searchable, name-sorted list and returns the choice to the
 * caller as an activity result. onCreate wires a MainActivityAdapter whose loading callbacks drive
 * a ProgressDialog. initViews then loads languages through LanguageLoader, sorts them, builds a
 * first-letter index and hands both to a LanguageAdapter. Typing filters that adapter, and
 * clicking a row sends the name and code back with RESULT_OK. The pause and resume callbacks
 * toggle isRunning, forward to AdLifecycle and drop queued tasks.
 */
package ez4.ence.translate.ui.views;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import ez4.ence.translate.MyApplication;
import ez4.ence.translate.R;
import ez4.ence.translate.models.YandexLanguageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AdLifecycle;
import unnamed.LanguageAdapter;
import unnamed.FlagHelper;
import unnamed.KeyboardUtils;
import unnamed.LanguageLoader;
import unnamed.InterstitialAds;
import unnamed.TaskQueue;

public class SearchLanguageActivity extends AppCompatActivity {


    private static final String TAG = "SearchLanguageActivity";
    private MainActivityAdapter adapter;

    private ProgressDialog loadingDialog;
    private RecyclerView mRecyclerView;
    private EditText searchEdit;
    private LanguageLoader languageLoader;
    private List<YandexLanguageModel> languages;
    private boolean isRunning;
    private LanguageAdapter languageAdapter;
    private ImageView backButton;
    private TaskQueue pendingTasks;
    /**
     * Maps each upper-cased first letter to the position of the first language starting with it in
     * the sorted list.
     */
    HashMap<String, Integer> letterIndex;
    private String selectedName, selectedCode;

    @Override
    public void onResume() {
        super.onResume();
        AdLifecycle.resume();
        isRunning = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        InterstitialAds.show(this);

        // loadingDialog is only created inside initViews, so these callbacks depend on being
        // invoked after initViews has run.
        adapter = new MainActivityAdapter(this, new MainActivityAdapter.TaskLoading() {

            @Override
            public void showLoading() {
                loadingDialog.show();
            }

            @Override
            public void hideLoading() {
                loadingDialog.hide();
            }
        });
        adapter.onCreate(savedInstanceState);
        backButton = findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        KeyboardUtils.hideKeyboard(this);
        // The "lang" extra, "from" or "to", only chooses which debug message is logged and does
        // not change what the screen does.
        if (getIntent()!=null){
            String lang = getIntent().getStringExtra("lang");
            if (lang.equalsIgnoreCase("from")){
                Log.d(TAG, "onCreate: from");
            }
            else if (lang.equalsIgnoreCase("to")){
                Log.d(TAG, "onCreate: to");
            }
        }

        initViews();

        String flags = FlagHelper.getFlags();

        // The flag string from FlagHelper is reported to the application under this screen's name.
        MyApplication.getInstance().report("SearchLanguageActivity", flags);
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.fsrLanguages);
        searchEdit = findViewById(R.id.edt_search);
        languageLoader = new LanguageLoader();
        languages = new ArrayList<>();
        // Replaces the empty list from the previous line with the loader's result. A null result
        // falls back to an empty list so that sorting and indexing below still work.
        languages = languageLoader.loadLanguages(adapter.getTAIOApplication().getLanguages(), adapter);
        if (languages == null) {
            languages = new ArrayList<>();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        // Sorting must come before buildLetterIndex, because the index records the first position
        // of each letter. Those positions mark letter groups only when names with the same initial
        // are adjacent.
        Collections.sort(languages, new NameComparator());

        letterIndex = LetterIndexer.buildLetterIndex(languages);
        languageAdapter = new LanguageAdapter(this, languages, letterIndex);
        mRecyclerView.setAdapter(languageAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        pendingTasks = new TaskQueue();
        loadingDialog = new ProgressDialog(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both branches send the same text to the filter, so a blank or cleared field is
                // filtered too.
                String search = s.toString();
                if (search.trim().length() > 0) {
                    languageAdapter.getFilter().filter(s.toString());
                } else if (search.trim().length() == 0) {
                    languageAdapter.getFilter().filter(s.toString());
                }
            }
        });
        // Row clicks go to onLanguageSelected with the clicked position.
        languageAdapter.setOnItemClickListener(( view,  position) -> onLanguageSelected(view,  position));
    }

    private void onLanguageSelected(View v, int position) {
        YandexLanguageModel language = languageAdapter.getLanguage(position);
        selectedName = language.getName();
        selectedCode = language.getCode();
        Log.d(TAG, "initViews: " + selectedName);

        // A model with no name shows a toast and leaves the screen open. Otherwise the keyboard is
        // hidden and the name and code are returned under selectedLang and selectedLangCode with
        // RESULT_OK.
        if (selectedName != null) {
            KeyboardUtils.hideKeyboard(this);
            Intent intent = new Intent();
            intent.putExtra("selectedLang", selectedName);
            intent.putExtra("selectedLangCode", selectedCode);
            setResult(Activity.RESULT_OK, intent);
            finish();
            // Called right after finish so that the closing transition is a fade.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Toast.makeText(SearchLanguageActivity.this, "Please select Language", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdLifecycle.pause();
        isRunning = false;
        // Tasks still queued when the screen leaves the foreground are discarded rather than run
        // later.
        if (null != pendingTasks && !pendingTasks.isEmpty()) {
            pendingTasks.clear();
        }

    }

    @Override
    public void onDestroy() {
        AdLifecycle.destroy();
        super.onDestroy();
    }


    /**
     * Orders by String.compareTo, which compares char values, so uppercase initials sort before
     * lowercase ones. Any object that is not a YandexLanguageModel counts as an empty name and
     * sorts first.
     */
    public class NameComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            String name1 = obj1 instanceof YandexLanguageModel ? ((YandexLanguageModel) obj1).getName() : "";
            String name2 = obj2 instanceof YandexLanguageModel ? ((YandexLanguageModel) obj2).getName() : "";
            return name1.compareTo(name2);
        }
    }

    public static class LetterIndexer {

        /**
         * Walks the sorted list and keeps the first index seen for each upper-cased initial. For
         * example, Arabic, Armenian, Basque gives {A=0, B=2}. LinkedHashMap keeps keys in
         * first-seen order, which is alphabetical for a sorted list. Names must be non-empty,
         * since substring(0, 1) throws on an empty string.
         */
        public static HashMap<String, Integer> buildLetterIndex(List<YandexLanguageModel> objects) {
            HashMap<String, Integer> letterIndex = new LinkedHashMap<String, Integer>();

            for (int i = 0; i < objects.size(); i++) {
                YandexLanguageModel language = objects.get(i);
                String name = language.getName();
                String key = name.substring(0, 1).toUpperCase();

                if (!letterIndex.containsKey(key))
                    letterIndex.put(key, i);
            }
            return letterIndex;
        }
    }

}
