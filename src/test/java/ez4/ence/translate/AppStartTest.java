/*
 * Starts the home screen through the launcher intent and checks the default pair, English to
 * French. It then prints every shown text view by walking the window's view tree, renders the
 * whole window into a bitmap and saves it as a PNG.
 */
package ez4.ence.translate;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ez4.ence.translate.ui.views.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** The app's start: HomeActivity from the launcher; prints what it shows and saves a screenshot. */
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherOpensHomeWithDefaultLanguages() throws Exception {
        HomeActivity home = startHome();
        assertEquals("English", ((TextView) home.findViewById(R.id.fromLabel)).getText().toString());
        assertEquals("French", ((TextView) home.findViewById(R.id.toLabel)).getText().toString());

        View root = home.getWindow().getDecorView();
        printTexts(root);
        // EXACTLY specs force the decor view to the bitmap's 1080 by 1920 size, so that draw fills
        // the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the test's working directory, and the target
        // directory must already exist or FileOutputStream throws.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth first: a shown TextView, including subclasses such as EditText and Button, prints one
     * line as [entry name] text (hint), with '-' when it has no id. A ViewGroup recurses into its
     * children, and any other view is skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            String id = view.getId() == View.NO_ID ? "-" : text.getResources().getResourceEntryName(view.getId());
            // The hint part is left off entirely when getHint returns null.
            System.out.println("[" + id + "] " + text.getText() + (text.getHint() == null ? "" : " (" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
