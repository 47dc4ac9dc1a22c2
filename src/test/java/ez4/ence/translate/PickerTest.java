package ez4.ence.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import unnamed.LanguageChecks;

public class PickerTest extends AppTestBase {

    private HomeActivity home;
    private Intent request;
    private SearchLanguageActivity picker;
    private LanguageAdapter adapter;

    private void openTargetPicker() {
        home = startHome();
        home.findViewById(R.id.layoutChangeTo).performClick();
        request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("to", request.getStringExtra("lang"));
        picker = Robolectric.buildActivity(SearchLanguageActivity.class, request).setup().get();
        adapter = (LanguageAdapter) ((RecyclerView) picker.findViewById(R.id.fsrLanguages)).getAdapter();
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(picker.findViewById(R.id.fsrLanguages), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private void search(String text, int count) {
        ((EditText) picker.findViewById(R.id.edt_search)).setText(text);
        waitFor(() -> adapter.getItemCount() == count);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int colour(Drawable flag) {
        return ((GradientDrawable) flag).getColor().getDefaultColor();
    }

    private int flagColour(int id) {
        return colour(((ImageView) home.findViewById(id)).getDrawable());
    }

    @Test
    public void listsSortedFiltersAndPickShowsNameAndFlag() {
        openTargetPicker();
        int all = adapter.getItemCount();
        String previous = " ";
        for (int i = 0; i < all; i++) {
            String name = adapter.getLanguage(i).getName();
            assertTrue(previous.compareTo(name) < 0);
            boolean heading = name.charAt(0) != previous.charAt(0);
            assertEquals(heading, row(i).findViewById(R.id.tvLetter).getVisibility() == View.VISIBLE);
            previous = name;
        }
        search("an", 5);
        search("", all);
        search("SPAN", 1);
        row(0).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Spanish", result.getStringExtra("selectedLang"));
        assertEquals("es", result.getStringExtra("selectedLangCode"));
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Spanish", text(R.id.toLabel));
        assertEquals(colour(FlagHelper.getFlagDrawable(home, "es")), flagColour(R.id.flagTo));
    }

    @Test
    public void backCancelsAndLanguageWithoutFlagHidesIt() {
        openTargetPicker();
        picker.findViewById(R.id.img_back).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("French", text(R.id.toLabel));

        assertTrue(!LanguageChecks.isSupported("cs"));
        shadowOf(home).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("selectedLang", "Czech").putExtra("selectedLangCode", "cs"));
        assertEquals("Czech", text(R.id.toLabel));
        assertEquals(View.GONE, home.findViewById(R.id.flagTo).getVisibility());
    }

    @Test
    public void swapExchangesNamesCodesAndTexts() {
        home = startHome();
        int en = flagColour(R.id.flagFrom), fr = flagColour(R.id.flagTo);
        ((TextView) home.findViewById(R.id.fromText)).setText("hello");
        ((TextView) home.findViewById(R.id.toText)).setText("bonjour");
        home.findViewById(R.id.swapLanguageBtn).performClick();
        assertEquals("French", text(R.id.fromLabel));
        assertEquals("English", text(R.id.toLabel));
        assertEquals("bonjour", text(R.id.fromText));
        assertEquals("hello", text(R.id.toText));
        assertEquals(fr, flagColour(R.id.flagFrom));
        assertEquals(en, flagColour(R.id.flagTo));
    }
}
