package ez4.ence.translate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import ez4.ence.translate.ui.views.HomeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CameraHelper;

public class SpeechCameraTest extends AppTestBase {

    // The engines are package-private in HomeActivity's package.
    private static String spoken(String engine) {
        try {
            java.lang.reflect.Field f = HomeActivity.class.getDeclaredField(engine);
            f.setAccessible(true);
            return shadowOf((TextToSpeech) f.get(null)).getLastSpokenText();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // Skips what else started (the interstitial ad) up to the given request.
    private static IntentForResult started(HomeActivity home, int request) {
        IntentForResult next;
        do {
            next = shadowOf(home).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != request);
        return next;
    }

    @Test
    public void speakersUseTheirOwnVoicesAndCopyTakesTheOutput() {
        HomeActivity home = startHome();
        HomeActivity.fromText.setText("hello");
        home.findViewById(R.id.speakFrom).performClick();
        home.findViewById(R.id.speakTo).performClick();
        assertEquals("hello", spoken("sourceTts"));
        assertEquals("Contenu non disponible", spoken("targetTts"));

        ((TextView) home.findViewById(R.id.toText)).setText("bonjour");
        home.findViewById(R.id.img_coppy).performClick();
        ClipboardManager clip = home.getSystemService(ClipboardManager.class);
        assertEquals("bonjour", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void recognizerResultFillsAndTranslates() {
        HomeActivity home = startHome();
        home.findViewById(R.id.fromMic).performClick();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started(home, 100).intent.getAction());
        home.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hello", "yellow"))));
        assertEquals("hello", HomeActivity.fromText.getText().toString());
        TextView out = home.findViewById(R.id.toText);
        waitFor(() -> out.length() > 0);
        // the result is read aloud by the target voice
        waitFor(() -> out.getText().toString().equals(spoken("targetTts")));
    }

    @Test
    public void cameraAsksPermissionAndReadsThePhoto() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.useCameraBtn).performClick();
        assertNotNull(started(home, 19)); // permission asked
        home.onRequestPermissionsResult(19, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied!", ShadowToast.getTextOfLatestToast());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.useCameraBtn).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(home, 1).intent.getAction());

        Bitmap photo = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        canvas.drawText("hello world", 20, 66, paint);
        try (FileOutputStream out = new FileOutputStream(CameraHelper.imagePath)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("hello world", HomeActivity.fromText.getText().toString());
    }

    @Test
    public void welcomeShowsOnFirstStartOnly() {
        startHome();
        android.app.AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.welcome_message),
                shadowOf(welcome).getMessage().toString());
        startHome();
        assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
    }
}
