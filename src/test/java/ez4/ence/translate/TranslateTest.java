/*
 * Runs translations against the base class's local server. It checks the output, the saved
 * history, the spoken result, the error path when the service is down, retranslation after a
 * target change, and that a picked language pair survives a restart. pick feeds a picker-style
 * result straight into onActivityResult, with request code 201 for the source side and 202 for the
 * target side.
 */
package ez4.ence.translate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ez4.ence.translate.ui.views.HomeActivity;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import unnamed.HistoryItem;
import unnamed.RealmManager;
import unnamed.UserHistory;

public class TranslateTest extends AppTestBase {

    private static String text(Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void pick(HomeActivity home, int side, String name, String code) {
        // Skips the picker screen and builds the same extras SearchLanguageActivity returns.
        home.onActivityResult(side, Activity.RESULT_OK,
                new Intent().putExtra("selectedLang", name).putExtra("selectedLangCode", code));
    }

    @Test
    public void tapTranslatesSavesHistoryAndReadsAloud() {
        HomeActivity home = startHome();
        HomeActivity.fromText.setText("Hello, world!");
        home.findViewById(R.id.btnTranslate).performClick();
        waitFor(() -> text(home, R.id.toText).equals("bonjour, monde!"));

        // History is loaded from RealmManager as UserHistory object 0, and the newest pair is the
        // last entry in its list.
        List<HistoryItem> history = ((UserHistory) RealmManager.get(home).load(UserHistory.class, 0)).getHistoryList();
        HistoryItem last = history.get(history.size() - 1);
        assertEquals("Hello, world!", last.getFromText());
        assertEquals("bonjour, monde!", last.getToText());
        // the target voice is created last
        assertEquals("bonjour, monde!", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void doneKeyTranslates() {
        HomeActivity home = startHome();
        HomeActivity.fromText.setText("good night");
        HomeActivity.fromText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> text(home, R.id.toText).equals("bon nuit"));
    }

    @Test
    public void serviceDownShowsErrorAndKeepsOldOutput() throws Exception {
        HomeActivity home = startHome();
        int closedPort;
        // Binding and then closing a socket yields a port that nothing listens on, so the request
        // fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        home.getSharedPreferences("settings", 0).edit().putString("api_base", "http://127.0.0.1:" + closedPort).commit();
        ((TextView) home.findViewById(R.id.toText)).setText("old");
        HomeActivity.fromText.setText("cat");
        home.findViewById(R.id.btnTranslate).performClick();
        // The test waits for the error toast. The output set to "old" beforehand must still be
        // there, not cleared.
        waitFor(() -> home.getString(R.string.jls_msg_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("old", text(home, R.id.toText));
    }

    @Test
    public void newTargetRetranslatesOnlyLongerInput() {
        HomeActivity home = startHome();
        HomeActivity.fromText.setText(" hi ");
        // With " hi " as input, a target change starts nothing. With "the cat", it translates into
        // Spanish at once.
        pick(home, 202, "German", "de");
        // no translation started: the progress dialog never showed
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        HomeActivity.fromText.setText("the cat");
        pick(home, 202, "Spanish", "es");
        waitFor(() -> text(home, R.id.toText).equals("el gato"));
    }

    @Test
    public void pickedPairSurvivesRestart() {
        HomeActivity home = startHome();
        pick(home, 201, "German", "de");
        pick(home, 202, "Spanish", "es");
        // A fresh activity must show both picks again, so they are stored beyond the first
        // activity.
        HomeActivity again = startHome();
        assertEquals("German", text(again, R.id.fromLabel));
        assertEquals("Spanish", text(again, R.id.toLabel));
    }
}
