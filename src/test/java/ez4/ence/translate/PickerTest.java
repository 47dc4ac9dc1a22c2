/*
 * Covers the language picker and the swap button. Tapping the target label opens
 * SearchLanguageActivity for a result, tagged lang=to, and the test builds the picker from that
 * recorded intent. The picker's result is then handed back to the home screen with receiveResult.
 * Picker rows are bound off-screen from fresh holders, and flags are compared only by their
 * top-left pixel.
 */
package ez4.ence.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ez4.ence.translate.ui.views.HomeActivity;
import ez4.ence.translate.ui.views.SearchLanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.FlagHelper;
import unnamed.LanguageAdapter;

public class PickerTest extends AppTestBase {

    HomeActivity home;
    Intent request;
    SearchLanguageActivity picker;
    LanguageAdapter adapter;
    RecyclerView list;

    void openTargetPicker() {
        home = startHome();
        home.findViewById(R.id.layoutChangeTo).performClick();
        // The recorded request is kept so that the same intent can be passed back to receiveResult
        // later.
        request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("to", request.getStringExtra("lang"));
        picker = Robolectric.buildActivity(SearchLanguageActivity.class, request).setup().get();
        list = picker.findViewById(R.id.fsrLanguages);
        adapter = (LanguageAdapter) list.getAdapter();
    }

    View row(int position) {
        // A fresh holder is created and bound directly, so any position can be checked whether or
        // not it is on screen.
        LanguageAdapter.Holder h = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(h, position);
        return h.itemView;
    }

    void search(String text, int count) {
        ((EditText) picker.findViewById(R.id.edt_search)).setText(text);
        // waitFor keeps idling the main looper until the adapter holds exactly count items.
        waitFor(() -> adapter.getItemCount() == count);
    }

    TextView view(int id) {
        return home.findViewById(id);
    }

    String text(int id) {
        return view(id).getText().toString();
    }

    static int colour(Drawable flag) {
        // The drawable must be a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) flag).getBitmap().getPixel(0, 0);
    }

    int flag(int id) {
        return colour(((ImageView) home.findViewById(id)).getDrawable());
    }

    @Test
    public void listsSortedFiltersAndPickShowsNameAndFlag() {
        openTargetPicker();
        int all = adapter.getItemCount();
        // The scan starts from a space, which sorts before letters, so the first name passes the
        // strict check and its letter header shows. The strict less-than also rejects duplicate
        // names.
        String previous = " ";
        for (int i = 0; i < all; i++) {
            String name = adapter.getLanguage(i).getName();
            assertTrue(previous.compareTo(name) < 0);
            // A row shows its letter header exactly when its first letter differs from the
            // previous name's. For example, a second name starting with the same letter as the
            // first has its header hidden.
            assertEquals(name.charAt(0) != previous.charAt(0), row(i).findViewById(R.id.tvLetter).getVisibility() == View.VISIBLE);
            previous = name;
        }
        // "PAN" matches two names even though they are written in lowercase within the names, ""
        // restores the whole list, and "spa" leaves only Spanish, which the click then returns.
        search("PAN", 2);
        search("", all);
        search("spa", 1);
        row(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Spanish", result.getStringExtra("selectedLang"));
        assertEquals("es", result.getStringExtra("selectedLangCode"));
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Spanish", text(R.id.toLabel));
        // The home screen's target flag must have the same corner pixel as FlagHelper's drawable
        // for "es".
        assertEquals(colour(FlagHelper.getFlagDrawable(home, "es")), flag(R.id.flagTo));
    }

    @Test
    public void backCancelsAndOnlyLanguagesWithAFlagShowIt() {
        openTargetPicker();
        picker.findViewById(R.id.img_back).performClick();
        assertTrue(picker.isFinishing());
        // A cancelled result with no intent leaves French in place.
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("French", text(R.id.toLabel));

        // A result for "cs" hides flagTo, and a result for "de" shows it again.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("selectedLang", "Czech").putExtra("selectedLangCode", "cs"));
        assertEquals("Czech", text(R.id.toLabel));
        assertEquals(View.GONE, home.findViewById(R.id.flagTo).getVisibility());
        shadowOf(home).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("selectedLang", "German").putExtra("selectedLangCode", "de"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.flagTo).getVisibility());
    }

    @Test
    public void swapExchangesNamesCodesAndTexts() {
        home = startHome();
        // Both flags are read before the swap, so afterwards their pixels can be checked as
        // exchanged along with the labels and texts.
        int en = flag(R.id.flagFrom), fr = flag(R.id.flagTo);
        view(R.id.fromText).setText("hello");
        view(R.id.toText).setText("bonjour");
        home.findViewById(R.id.swapLanguageBtn).performClick();
        assertEquals("French", text(R.id.fromLabel));
        assertEquals("English", text(R.id.toLabel));
        assertEquals("bonjour", text(R.id.fromText));
        assertEquals("hello", text(R.id.toText));
        assertEquals(fr, flag(R.id.flagFrom));
        assertEquals(en, flag(R.id.flagTo));
    }
}
