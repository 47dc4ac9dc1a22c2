/*
 * Shows a welcome dialog with one OK button; the button has no listener, so it only dismisses the
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import ez4.ence.translate.R;

public class OnboardingHelper {
    public static void showWelcome(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.welcome_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
