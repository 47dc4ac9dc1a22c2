package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.googlecode.tesseract.android.TessBaseAPI;

import ez4.ence.translate.ui.views.HomeActivity;

import java.io.File;

public class CameraHelper {
    public static String imagePath;
    public static Bitmap capturedBitmap;

    // The camera writes the photo to imagePath (shared through the manifest's FileProvider);
    // the result comes back as request 1.
    public static void launchCamera(Activity activity) {
        // The millisecond timestamp gives each shot its own file in the cache directory.
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        imagePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must equal the manifest's FileProvider authority, or getUriForFile throws
        // IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, "ez4.ence.translate.photos", file));
        activity.startActivityForResult(intent, 1);
    }

    // Recognises the text in the photo and puts it into the input.
    public static void processCapturedImage(Activity activity) {
        TessBaseAPI tess = new TessBaseAPI();
        // Tesseract looks for tessdata/eng.traineddata under the files directory.
        tess.init(activity.getFilesDir().getPath(), "eng");
        // capturedBitmap must be set before this is called.
        tess.setImage(capturedBitmap);
        // Runs on the caller's thread and writes to a view, so call it on the main thread.
        HomeActivity.fromText.setText(tess.getUTF8Text().trim());
        // end() frees the native engine; the text was already read.
        tess.end();
    }
}
