/*
 * Reads the orientation tag from the file at the URI's path, then returns either the same bitmap
 * or a rotated copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

public class ImageUtils {
    // Turns the bitmap upright by the photo's EXIF orientation.
    public static Bitmap rotateIfNeeded(Context context, Bitmap bitmap, Uri uri) throws IOException {
        // uri.getPath() is used as a file path, so the URI has to name a local file; a missing tag
        // counts as normal.
        int orientation = new ExifInterface(uri.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            // Normal, mirrored and unknown orientations return the input unchanged.
            default: return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Example: a 4000x3000 bitmap tagged ROTATE_90 comes back as 3000x4000; filtering smooths
        // the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
