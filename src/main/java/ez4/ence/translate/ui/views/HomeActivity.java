/*
 * Main translation screen: the user types, speaks or photographs source text, picks a source and a
 * target language, and sees the translation below, with speech output, clipboard copy and saved
 * history. Language names and codes live in static fields shared with the nested helper classes.
 * onCreate loads them from saved preferences. Each later change, whether a picker result or a
 * swap, saves the new pair, then rebuilds both speech engines, then refreshes the flags, in that
 * order. translateText posts a task to the adapter, and the adapter's loading callbacks drive the
 * progress dialog; when loading ends they append a history record and read the result aloud.
 * Results from other screens come back through onActivityResult, keyed by request code.
 */
package ez4.ence.translate.ui.views;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;
import aio.translate.translateaio.utils.SharedPrefsUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.microsoft.appcenter.analytics.Analytics;

import de.hdodenhof.circleimageview.CircleImageView;

import ez4.ence.translate.R;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdLifecycle;
import unnamed.AppLog;
import unnamed.BannerAds;
import unnamed.CameraHelper;
import unnamed.FlagHelper;
import unnamed.HistoryItem;
import unnamed.ImageUtils;
import unnamed.InterstitialAds;
import unnamed.KeyboardUtils;
import unnamed.LanguageChecks;
import unnamed.LanguagePrefs;
import unnamed.OnboardingHelper;
import unnamed.RealmManager;
import unnamed.TranslationCache;
import unnamed.UserHistory;

/**
 * Views and language state are held in static fields so the nested TranslatorActions and TTS
 * listener classes can reach them without a reference. Each new instance overwrites them in
 * onCreate, and instance points at the activity whose onCreate ran last.
 */
public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    private LanguagePrefs languagePrefs;
    private ImageView speakFromButton;
    private ImageView speakToButton;
    private ImageView translateButton;
    private ImageView copyButton;
    static String pendingText = "";
    private static final String TAG = "IqMainActivity";
    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult matches on it to
     * decide whether to launch the camera.
     */
    private static final int cameraPermissionCode = 19;
    public static HomeActivity instance;
    public static MainActivityAdapter translatorAdapter;
    public static View left_drawer;
    /**
     * Engines for the target and source language. initTextToSpeech replaces both whenever a
     * language changes, and speak picks one by its boolean argument.
     */
    static TextToSpeech targetTts;
    static TextToSpeech sourceTts;
    /**
     * Display name and code for each side. Names go to the adapter and labels; codes go to speech,
     * recognition, flags and history. Name and code are always replaced or swapped together, so
     * they stay matched.
     */
    private static String toLg = "";
    private static String toCodeLg="";
    private static String fromLg = "";
    private static String fromCodeLg="";
    public static ImageView img_swap, img_camera;
    private static TextView fromLangLable , toLangLable, tv_tolabel_2;
    public static ImageView microPhone;
    public static DrawerLayout mDrawerLayout;
    private String lastQuery = "";
    private ImageView menuButton, btn_clear, btn_Favorite;

    static ProgressDialog progressDialog;
    private boolean firstRunShown = false;
    SharedPreferences sharedPrefs = null;

    private TranslationCache cacheStore;

    /**
     * Only ever set true in this class, so speak(isFromSpeakAvailable, ...) uses the source engine
     * and speak(negate(isFromSpeakAvailable), ...) uses the target engine.
     */
    private static boolean isFromSpeakAvailable = true;
    private static CircleImageView toFlagView, fromFlagView;
    private ConsentForm consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAds.show(this);
        instance = this;

        setContentView(R.layout.activity_home2);

        // These callbacks use progressDialog and the text views, which initViews creates further
        // down, so the adapter must not call them before initViews has returned.
        translatorAdapter = new MainActivityAdapter(this, new MainActivityAdapter.TaskLoading() {
            @Override
            public void showLoading() {
                progressDialog.show();
            }

            @Override
            public void hideLoading() {
                // History stores whatever both views hold at this moment, so the record pairs the
                // input with the translation just written by endTask; the result is then read
                // aloud with the target engine.
                progressDialog.hide();
                KeyboardUtils.hideKeyboard(HomeActivity.this);

                //history
                TranslatorActions.saveHistory(HomeActivity.this, fromText.getText().toString(), toText.getText().toString());
                TranslatorActions.speak(negate(isFromSpeakAvailable), toText.getText().toString());
            }
        });

        translatorAdapter.onCreate(savedInstanceState);
        BannerAds.load(this, findViewById(R.id.adViewBanner));
        initViews();

        //init languages
        fromLg = translatorAdapter.getTAIOApplication().getLanguage(SharedPrefsUtils.getSavedText(HomeActivity.this, SharedPrefsUtils.TYPE_SOURCE));
        fromCodeLg = translatorAdapter.getTAIOApplication().getLanguageCode(fromLg);
        toLg = translatorAdapter.getTAIOApplication().getLanguage(SharedPrefsUtils.getSavedText(HomeActivity.this, SharedPrefsUtils.TYPE_TARGET));
        toCodeLg = translatorAdapter.getTAIOApplication().getLanguageCode(toLg);
        isFromSpeakAvailable = true;


        fromText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        fromText.setOnTouchListener((view, motionEvent) -> onInputTouch(view, motionEvent));
        // The engines are built only after the codes are loaded, because their init listeners
        // apply whatever codes are current. updateFlags needs the flag views that initViews looked
        // up.
        TranslatorActions.initTextToSpeech(instance);
        TranslatorActions.updateFlags(instance);
        fromLangLable.setText(fromLg); toLangLable.setText(toLg);
    }

    // handle from Layout Action
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {

        //if click on Enter, or on the Done or Go button on keyboard
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO) {

            //call TranslateFunction in Button OnClick
            translateText(this);
        }

        return false;
    }

    /**
     * Turns touch focus back on after resetLanguageViews has made the input unfocusable during a
     * swap. Returning false lets the touch reach the view, so the cursor still moves.
     */
    private static boolean onInputTouch(View v, MotionEvent event) {
        fromText.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Translate the input text
     * null = error
     * text = the result
     *
     * */
    public static void translateText(Activity activity) {
        // Source name, target name, translator label and input text are all set in beginTask, so
        // they are read when the task begins, not when translateText is called. endTask receives
        // null on failure and then only shows a toast, so the previous translation stays on
        // screen.
        translatorAdapter.postTask(new MainActivityAdapter.TaskListener() {
            @Override
            public void beginTask() {

                translatorAdapter.setSourceText(fromLg);
                translatorAdapter.setTargetText(toLg);
                translatorAdapter.setTranslator("Yandex Translate");
                translatorAdapter.setInputText(fromText.getText().toString());
            }

            @Override
            public void endTask(String text) {
                if (text == null) {
                    Toast.makeText(activity, R.string.jls_msg_error, Toast.LENGTH_SHORT).show();
                } else {
                    AppLog.debug("text = " + text);
                    toText.setText(text);
                }
            }
        }, 120000L);
    }

    @Override
    public void onResume() {
        // The first-run check runs on every resume; the stored flag is what keeps the welcome from
        // showing again.
        super.onResume();
        AdLifecycle.resume();
        checkFirstRun();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdLifecycle.pause();
        // The dialog is dismissed on every pause. The translation cache is emptied here too, but
        // only when it holds entries.
        progressDialog.dismiss();
        if (cacheStore != null) {
            if (!cacheStore.isCacheEmpty())
                cacheStore.clear();
        }
    }

    @Override
    public void onDestroy() {
        // Both engines are stopped and shut down here. initTextToSpeech already shuts down the
        // engines it replaces, so only the current pair is left to release.
        if (targetTts != null) {
            targetTts.stop();
            targetTts.shutdown();
        }
        if (sourceTts != null) {
            sourceTts.stop();
            sourceTts.shutdown();
        }

        AdLifecycle.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // One listener serves every clickable view registered in initViews, dispatched by view id.
        // An id with no case here, such as the target text view, does nothing.
        switch (v.getId()) {
            case R.id.img_coppy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the current translation under a fixed clip label, even when it is empty.
                ClipData clip = ClipData.newPlainText("label", toText.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(HomeActivity.this, "Copied!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnTranslate:
                translateText(this);
                break;
            case R.id.layoutChangeFrom:
                // The picker learns which side it serves from the lang extra, and the request code
                // decides which side onActivityResult updates.
                Intent fromLangIntent = new Intent(HomeActivity.this, SearchLanguageActivity.class);
                fromLangIntent.putExtra("lang", "from");
                startActivityForResult(fromLangIntent, SOURCE_TEXT);
                break;
            case R.id.layoutChangeTo:
                Intent toLangIntent = new Intent(HomeActivity.this, SearchLanguageActivity.class);
                toLangIntent.putExtra("lang", "to");
                startActivityForResult(toLangIntent, TARGET_TEXT);
                break;
            case R.id.swapLanguageBtn:
                swapLanguages();
                break;
            case R.id.fromMic:
                TranslatorActions.startVoiceRecognition(instance);
                break;
            case R.id.speakFrom:
                // Reads the input with the source engine; when the input is empty, speak
                // substitutes its fallback phrase.
                TranslatorActions.speak(isFromSpeakAvailable, fromText.getText().toString());
                break;
            case R.id.speakTo:
                Analytics.trackEvent("button_speak_to");
                TranslatorActions.speak(negate(isFromSpeakAvailable), toText.getText().toString());
                break;
            case R.id.useCameraBtn:
                // Both branches request the permission; the rationale branch only shows a toast
                // first. The answer arrives in onRequestPermissionsResult under
                // cameraPermissionCode, and the camera is launched there if access was granted.
                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this,
                            Manifest.permission.CAMERA)) {

                        Toast.makeText(getApplicationContext(), "Permission denied!", Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(HomeActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                cameraPermissionCode);

                    } else {

                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(HomeActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                cameraPermissionCode);
                    }
                } else {
                    CameraHelper.launchCamera(instance);
                }
                break;
            case R.id.img_left_menu:
                toggleDrawer();
                break;
            case R.id.btn_clear:
                // Clears only the input; the last translation stays visible until the next result
                // or language change.
                fromText.setText("");
                break;

            case R.id.btn_favorite:
                TranslatorActions.markLastAsFavorite(instance);
                break;
            case R.id.menu_my_trans:
                startActivity(new Intent(HomeActivity.this, MyTransActivity.class));
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case cameraPermissionCode:
                // An empty grantResults array, as when the prompt is cancelled, is treated as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraHelper.launchCamera(instance);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied!", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    public static EditText fromText;


    private static TextView toText;
    private RelativeLayout changeFromLayout;
    private RelativeLayout changeToLayout;

    //================================================================================================
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        //Locate DrawerLayout
        mDrawerLayout = findViewById(R.id.mainActivityDrawerLayout);
        //Drawer Listener
        mDrawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(@NonNull View drawerView) {

                        // Opening and closing both leave the drawer unlocked, so swipe gestures
                        // stay available in either state.
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView) {

                        // Re-Enable Swipe Open This Will Enable Swipe From All Side.
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                }
        );
        translateButton =  findViewById(R.id.btnTranslate);
        left_drawer =  findViewById(R.id.leftDrawer);

        changeFromLayout =  findViewById(R.id.layoutChangeFrom);
        changeToLayout =  findViewById(R.id.layoutChangeTo);

        fromLangLable=  findViewById(R.id.fromLabel);
        fromText =  findViewById(R.id.fromText);
        // Requests the Done action on the keyboard, which handleEditorAction treats as a request
        // to translate.
        fromText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        fromText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        microPhone =  findViewById(R.id.fromMic);
        speakFromButton =  findViewById(R.id.speakFrom);

        toLangLable =  findViewById(R.id.toLabel);
        toText =  findViewById(R.id.toText);
        speakToButton =  findViewById(R.id.speakTo);
        tv_tolabel_2 =  findViewById(R.id.toLabel);

        img_swap =  findViewById(R.id.swapLanguageBtn);
        img_camera =  findViewById(R.id.useCameraBtn);
        fromFlagView =  findViewById(R.id.flagFrom);
        toFlagView =  findViewById(R.id.flagTo);
        // Created here, so onPause and anything else that shows or dismisses the dialog depends on
        // initViews having run.
        progressDialog = new ProgressDialog(this);
        languagePrefs = new LanguagePrefs();
        cacheStore = new TranslationCache();
        // Lets a long translation scroll inside its view instead of being cut off.
        toText.setMovementMethod(new ScrollingMovementMethod());


        menuButton =  findViewById(R.id.img_left_menu);
        btn_clear =  findViewById(R.id.btn_clear);
        btn_Favorite =  findViewById(R.id.btn_favorite);

        copyButton = findViewById(R.id.img_coppy);
        copyButton.setOnClickListener(this);

        fromText.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null) {
                event.getKeyCode();
            }
            return false;
        });
        fromText.setOnTouchListener((view1, motionEvent) -> {
            fromText.setFocusableInTouchMode(true);
            return false;
        });
        changeFromLayout.setOnClickListener(this);
        changeToLayout.setOnClickListener(this);
        img_swap.setOnClickListener(this);
        microPhone.setOnClickListener(this);
        speakFromButton.setOnClickListener(this);
        speakToButton.setOnClickListener(this);
        toText.setOnClickListener(this);
        img_camera.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        btn_Favorite.setOnClickListener(this);
        translateButton.setOnClickListener(this);
        findViewById(R.id.menu_my_trans).setOnClickListener(this);

    }

    /**
     * Selects the engine opposite to the flag: given true it returns false, which speak maps to
     * the target engine.
     */
    private static boolean negate(boolean isFromSide) {

        return !isFromSide;
    }
    //================================================================================================

    private void swapLanguages() {

        // Names, codes and texts are swapped as pairs, so the current translation becomes the new
        // input. For example, English to French with hello and bonjour becomes French to English,
        // with bonjour in the input and hello shown as the result.
        String tmp1 = fromLg;
        fromLg = toLg;
        toLg = tmp1;

        String tmp = fromCodeLg;
        fromCodeLg = toCodeLg;
        toCodeLg = tmp;


        String tmpText = toText.getText().toString();
        toText.setText(fromText.getText().toString());
        fromText.setText(tmpText);


        // Refreshes the labels for the swapped pair and makes the input unfocusable until it is
        // touched again. The new pair is then saved, and the engines and flags are rebuilt for the
        // swapped codes.
        TranslatorActions.resetLanguageViews();

        TranslatorActions.saveLanguagePrefs();
        TranslatorActions.initTextToSpeech(instance);
        TranslatorActions.updateFlags(instance);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            //Do nothing
        } else {
            Log.e("TTS", "Initialization failed");
        }
    }

    private void showYandexError(Throwable error) {
        Log.e(TAG, "handleYandexError: " + error.getLocalizedMessage());
        Toast.makeText(getApplicationContext(), getString(R.string.jls_msg_error), Toast.LENGTH_SHORT).show();
    }

    private void showProgress() {
        progressDialog.setMessage(getString(R.string.convertingPD));
        progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Does nothing before initViews has set mDrawerLayout. Otherwise it opens the left drawer when
     * it is closed and closes all drawers when it is open.
     */
    public static void toggleDrawer() {
        if (mDrawerLayout != null) {

            if (!mDrawerLayout.isDrawerOpen(left_drawer)) {

                //Open Drawer
                mDrawerLayout.openDrawer(left_drawer);
            } else {

                //Close Drawer
                mDrawerLayout.closeDrawers();
            }
        }
    }

    /**
     * Language and Code tags request code
     */
    private final static int SOURCE_TEXT = 201;
    private final static int TARGET_TEXT = 202;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code. Every switch case ignores a cancelled result or null data.
        // The language-picker and camera-text cases return once handled. The other cases break and
        // reach the two image checks below, which only act for request codes 1 and 2.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case SOURCE_TEXT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker returns name and code as separate extras. Both are stored without
                    // checks, so a missing extra leaves null in the field.
                    String langName = data.getStringExtra("selectedLang");
                    String langCode = data.getStringExtra("selectedLangCode");

                    Log.d(TAG, "onActivityResult: fromLang --- " + langName + langCode);
                    fromLg = langName;
                    fromCodeLg = langCode;
                    isFromSpeakAvailable = true;

                    fromLangLable.setText(fromLg);
                    // The hint names the new source language, and both texts are cleared because
                    // the old input no longer matches it.
                    fromText.setHint("Type/Speak " + fromLg + " here");
                    fromText.setText("");
                    toText.setText("");

                    TranslatorActions.saveLanguagePrefs();
                    TranslatorActions.initTextToSpeech(instance);
                    TranslatorActions.updateFlags(instance);
                    return;
                }
                break;
            case TARGET_TEXT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String langName = data.getStringExtra("selectedLang");
                    String langCode = data.getStringExtra("selectedLangCode");

                    Log.d(TAG, "onActivityResult: toLang --- " + langName + langCode);
                    toLg = langName;
                    toCodeLg = langCode;
                    toLangLable.setText(toLg);
                    toText.setText("");
                    // Retranslates only when the trimmed input has more than two characters. For
                    // example, "  hi " trims to "hi", length 2, so nothing is sent; "hey", length
                    // 3, is translated. translateText reads toLg in beginTask, so the new target
                    // is already in place.
                    if (fromText.getText().toString().trim().length() > 2) {
                        translateText(this);
                    }

                    TranslatorActions.saveLanguagePrefs();
                    TranslatorActions.initTextToSpeech(instance);
                    TranslatorActions.updateFlags(instance);
                    return;
                }
                break;
            case 100:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Takes the recognizer's first result as the best match. Code 100 is the one
                    // startVoiceRecognition uses, so speaking translates immediately; code 123
                    // only fills the input.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    fromText.setText(result.get(0));
                    translateText(this);
                }
                break;
            case 123:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    fromText.setText(result.get(0));
                }
                break;


            case 203://==================== camera ==
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Puts the text returned under the camera extra into the input without
                    // translating it.
                    String result = data.getStringExtra("EXTRA_TEXT_FROM_CAMERA");
                    fromText.setText(result);
                    return;
                }
                break;
        }

        // Loads the photo from the path kept in CameraHelper, turns it upright with ImageUtils
        // when needed, then hands it on for processing. If loading throws, capturedBitmap stays
        // null and the processing step is skipped.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            File imgFile = new File(CameraHelper.imagePath);
            // An earlier photo is dropped first, so a failed load leaves nothing to process.
            CameraHelper.capturedBitmap = null;

            try {
                CameraHelper.capturedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(imgFile));

            } catch (IOException e) {
                e.printStackTrace();
            }

            if(CameraHelper.capturedBitmap != null){

                try {
                    CameraHelper.capturedBitmap = ImageUtils.rotateIfNeeded(this, CameraHelper.capturedBitmap, Uri.fromFile(imgFile));

                    CameraHelper.processCapturedImage(instance);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
        // Loads the image at the returned URI into capturedBitmap, with no rotation and no further
        // processing.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Uri contentURI = data.getData();
            try {
                CameraHelper.capturedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    //onBoard show text
    public void checkFirstRun() {
        // The key is missing on the first launch, so it defaults to true and the welcome shows
        // exactly once.
        sharedPrefs = getSharedPreferences("qq", MODE_PRIVATE);
        if (sharedPrefs.getBoolean("firstrun", true)) {
            firstRunShown = true;
            OnboardingHelper.showWelcome(instance);
            // commit writes synchronously, so the flag is stored before any later resume checks it
            // again.
            sharedPrefs.edit().putBoolean("firstrun", false).commit();
        }
    }

    //static helpers
    public static class TranslatorActions {
        /**
         * Persists the current code and name of each side through the LanguagePrefs singleton.
         * Call it after any change to the static language fields.
         */
        public static void saveLanguagePrefs() {

            LanguagePrefs.getInstance().saveSourceLanguage(fromCodeLg, fromLg);
            LanguagePrefs.getInstance().saveTargetLanguage(toCodeLg, toLg);

        }

        /**
         * Both label fields are set because both refer to the target label view. Making the input
         * unfocusable keeps the keyboard from opening until onInputTouch restores touch focus.
         */
        public static void resetLanguageViews() {
            fromLangLable.setText(fromLg);
            fromText.setHint("Text here to translate");
            toLangLable.setText(toLg);
            tv_tolabel_2.setText(toLg);
            fromText.setFocusable(false);
        }

        /**
         * SaveHistory to realm
         *
         **/

        public static void saveHistory(HomeActivity activity, String fromText, String toText) {

            // Appends one record with both codes, both names and both texts to the list of the
            // UserHistory loaded with 0. The change happens inside a Realm transaction, which the
            // managed list requires for writes.
            Realm realm = RealmManager.get(activity).getRealm();

            HistoryItem his = new HistoryItem(fromCodeLg, fromLg, fromText, toCodeLg, toLg, toText);

            UserHistory historyOnTime = RealmManager.get(activity).load(UserHistory.class, 0);
            realm.beginTransaction();
            historyOnTime.getHistoryList().add(his);
            realm.commitTransaction();
        }

        /**
         * mark last item in History list as favorite
         *
         **/

        public static void markLastAsFavorite(HomeActivity activity){

            // Only the newest history entry is marked. Nothing happens when the list is empty or
            // the entry is already a favorite, so the toast appears only when the flag really
            // changes.
            Realm realm = RealmManager.get(activity).getRealm();
            HistoryItem his = null;

            //get History data
            UserHistory historyOnTime = RealmManager.get(activity).load(UserHistory.class, 0);

            if(historyOnTime.getHistoryList().size() > 0) {

                his = historyOnTime.getHistoryList().get(historyOnTime.getHistoryList().size() - 1);

                //save data
                if(!his.isFavories()) {

                    realm.beginTransaction();
                    his.setFavories(true);
                    realm.commitTransaction();

                    Toast.makeText(activity, "Saved to favorite", Toast.LENGTH_SHORT).show();
                }
            }
        }

        public static void speak(boolean isFromSpeak, String textToSpeak) {
            // Null or empty text is replaced by a fixed phrase, a different one for each engine.
            // QUEUE_FLUSH drops anything still being spoken on that engine before the new text
            // starts.
            if (textToSpeak == null || "".equals(textToSpeak)) {
                if (isFromSpeak) {
                    textToSpeak = "Content not available";
                } else {
                    textToSpeak = "Contenu non disponible";
                }
            }
            if (isFromSpeak) {
                HomeActivity.sourceTts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                HomeActivity.targetTts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
        }

        /**
         * Sets only the static fields from the default string resources, normalized through
         * LanguagePrefs. Labels, flags and engines keep their old state until the caller refreshes
         * them.
         */
        public static void loadDefaultLanguages(Activity activity) {
            fromLg = LanguagePrefs.getInstance().normalizeSourceName(activity.getString(R.string.default_1st_lang));
            toLg = LanguagePrefs.getInstance().normalizeTargetName(activity.getString(R.string.default_2nd_lang));
            fromCodeLg = LanguagePrefs.getInstance().normalizeSourceCode(activity.getString(R.string.default_1st_code));
            toCodeLg = LanguagePrefs.getInstance().normalizeTargetCode(activity.getString(R.string.default_2nd_code));
            isFromSpeakAvailable = true;
        }

        public static void initTextToSpeech(Activity activity) {
            // Each call shuts down the engines it replaces, then builds new ones and assigns them to
            // the static fields. The language is applied later, in the init listeners, from the
            // codes current at that time.
            if (HomeActivity.sourceTts != null) {
                HomeActivity.sourceTts.shutdown();
            }
            if (HomeActivity.targetTts != null) {
                HomeActivity.targetTts.shutdown();
            }
            HomeActivity.sourceTts = new TextToSpeech(activity.getApplicationContext(), new SourceTtsInitListener());
            HomeActivity.targetTts = new TextToSpeech(activity.getApplicationContext(), new TargetTtsInitListener());
        }

        public static void updateFlags( Activity activity) {
            // Each flag is shown only for a code LanguageChecks accepts. For any other code the
            // flag view is hidden (GONE), so it also takes no layout space.
            if (LanguageChecks.isSupported(fromCodeLg)) {
                HomeActivity.fromFlagView.setImageDrawable(FlagHelper.getFlag(activity, fromCodeLg));
                HomeActivity.fromFlagView.setVisibility(View.VISIBLE);
            } else {
                HomeActivity.fromFlagView.setVisibility(View.GONE);
            }
            if (LanguageChecks.isSupported(toCodeLg)) {
                HomeActivity.toFlagView.setImageDrawable(FlagHelper.getFlag(activity, toCodeLg));
                HomeActivity.toFlagView.setVisibility(View.VISIBLE);
            } else {
                HomeActivity.toFlagView.setVisibility(View.GONE);
            }
        }

        /**
         * Call this method every time user want to use a microPhone
         * Starts speech to text, or opens the store page of the Google app when no recognizer is installed
         */
        public static void startVoiceRecognition(Activity activity) {

            try {
                // The source code is passed as the recognition language. Request code 100 makes
                // onActivityResult put the first result in the input and translate it. If no app
                // handles the intent, the store app is opened on the search app's page, and if
                // that fails too, the web store page.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromCodeLg);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Hi speak something");
                activity.startActivityForResult(intent, 100);

            } catch (ActivityNotFoundException a) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")));
                } catch (ActivityNotFoundException anfe) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox"));
                    activity.startActivity(goToMarket);
                }
            }

        }

        public static void showTranslatingDialog() {
            // Uses the shared dialog that initViews creates, so it must not be called before an
            // activity has run initViews.
            progressDialog.setMessage("Please wait, translating…");
            progressDialog.show();
        }

        public static void hideTranslatingDialog() {
            progressDialog.dismiss();
        }
    }

    //Text to Speech
    public static class SourceTtsInitListener implements TextToSpeech.OnInitListener {
        SourceTtsInitListener() {
        }

        /**
         * Reads sourceTts and fromCodeLg when the callback runs, not when the engine was built.
         * Missing data, an unsupported locale or an exception all fall back to Locale.UK.
         */
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {

                try {
                    int res = sourceTts.setLanguage(new Locale(fromCodeLg));
                    if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        sourceTts.setLanguage(Locale.UK);
                    }
                } catch (Exception e) {
                    sourceTts.setLanguage(Locale.UK);
                }


            } else {
                Log.e("error", "Initialization Failed!");
            }
        }
    }

    public static class TargetTtsInitListener implements TextToSpeech.OnInitListener {
        TargetTtsInitListener() {
        }

        /**
         * Same as the source listener, but for targetTts and toCodeLg, with the same fallback to
         * Locale.UK.
         */
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {

                try {
                    int res = targetTts.setLanguage(new Locale(toCodeLg));
                    if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        targetTts.setLanguage(Locale.UK);
                    }
                } catch (Exception e) {
                    targetTts.setLanguage(Locale.UK);
                }

            } else {
                Log.e("error", "Initilization Failed!");
            }
        }
    }

}
