/*
 * Exercises the home screen's two voices, copying, speech recognition, camera text reading and the
 * first-start welcome dialog. RealMedia overrides the MediaStore.Images.Media.getBitmap shadow and
 * calls the framework's real method through a reflector, so the photo written to
 * CameraHelper.imagePath is actually decoded. The speakers' static TextToSpeech fields are read by
 * reflection, and started(...) skips recorded starts until it reaches the wanted request code.
 */
package ez4.ence.translate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import ez4.ence.translate.ui.views.HomeActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.*;

import unnamed.CameraHelper;

@Config(shadows = SpeechCameraTest.RealMedia.class)
public class SpeechCameraTest extends AppTestBase {

    // Robolectric's getBitmap gives a blank bitmap: run the framework's own
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) {
            // @Direct runs the unshadowed framework method, which opens the uri through the
            // resolver and decodes the bitmap.
            return reflector(Media.class).getBitmap(cr, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface Media {
        @Static @Direct
        Bitmap getBitmap(ContentResolver cr, Uri uri);
    }

    // the engines are package-private
    private static String spoken(String engine) throws Exception {
        Field f = HomeActivity.class.getDeclaredField(engine);
        f.setAccessible(true);
        // f.get(null) reads a static field. A wrong field name throws NoSuchFieldException.
        return shadowOf((TextToSpeech) f.get(null)).getLastSpokenText();
    }

    // skips other starts (the interstitial ad)
    private static Intent started(HomeActivity home, int request) {
        IntentForResult next;
        // Removes started-for-result records one by one until a record's requestCode matches. If
        // none matches, the call runs out and the loop throws NullPointerException.
        do {
            next = shadowOf(home).getNextStartedActivityForResult();
        } while (next.requestCode != request);
        return next.intent;
    }

    @Test
    public void speakersUseOwnVoicesAndCopyTakesOutput() throws Exception {
        HomeActivity home = startHome();
        HomeActivity.fromText.setText("hello");
        home.findViewById(R.id.speakFrom).performClick();
        home.findViewById(R.id.speakTo).performClick();
        // Each speaker uses its own engine. The source engine says the input, and the target
        // engine, with no output yet, says the French fallback message.
        assertEquals("hello", spoken("sourceTts"));
        assertEquals("Contenu non disponible", spoken("targetTts"));

        ((TextView) home.findViewById(R.id.toText)).setText("bonjour");
        // The copy button takes the output text, not the input.
        home.findViewById(R.id.img_coppy).performClick();
        ClipData clip = home.getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("bonjour", clip.getItemAt(0).getText());
    }

    @Test
    public void recognizerResultIsTranslatedAndReadAloud() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.fromMic).performClick();
        started(home, 100);
        // Request code 100 is the recognizer's. The first entry of the RESULTS list fills the
        // input and is translated, and the target voice then speaks that translation.
        home.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("hello", "yellow"))));
        assertEquals("hello", HomeActivity.fromText.getText().toString());
        TextView out = home.findViewById(R.id.toText);
        waitFor(() -> out.length() > 0);
        assertEquals(out.getText().toString(), spoken("targetTts"));
    }

    @Test
    public void cameraAsksPermissionAndReadsThePhoto() throws Exception {
        HomeActivity home = startHome();
        String[] camera = {android.Manifest.permission.CAMERA};
        home.findViewById(R.id.useCameraBtn).performClick();
        // Without the permission, the button first requests it with code 19. A result of -1,
        // denied, shows the toast.
        started(home, 19);
        home.onRequestPermissionsResult(19, camera, new int[]{-1});
        assertEquals("Permission denied!", ShadowToast.getTextOfLatestToast());

        shadowOf(home.getApplication()).grantPermissions(camera);
        home.findViewById(R.id.useCameraBtn).performClick();
        // Once the permission is granted, the button starts the image capture intent with request
        // code 1.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(home, 1).getAction());

        // Black 48 px text on a white 400 by 100 image gives OCR a clear line to read. Result code
        // 1 then reads the file at imagePath into the input.
        Bitmap photo = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(48);
        new Canvas(photo).drawText("hello world", 20, 66, paint);
        try (FileOutputStream out = new FileOutputStream(CameraHelper.imagePath)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("hello world", HomeActivity.fromText.getText().toString());
        // Code 203 takes text that was already read, from the EXTRA_TEXT_FROM_CAMERA extra.
        home.onActivityResult(203, Activity.RESULT_OK, new Intent().putExtra("EXTRA_TEXT_FROM_CAMERA", "read"));
        assertEquals("read", HomeActivity.fromText.getText().toString());
    }

    @Test
    public void welcomeShowsOnFirstStartOnly() {
        HomeActivity home = startHome();
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.welcome_message), shadowOf(welcome).getMessage());
        startHome();
        // The second start shows no new dialog, so the latest dialog is still the same instance,
        // and the first-start state outlives the activity.
        assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
    }
}
