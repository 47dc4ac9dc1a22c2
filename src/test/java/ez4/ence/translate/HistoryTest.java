/*
 * Drives the My translations screen: saved history, the favourite heart, speech, deleting and
 * multi-select. Each test first saves pairs from the home screen, where the target is the source
 * plus "!". It then opens the screen from the drawer and builds the activity from the recorded
 * intent. The fields home, screen and controller are shared by the helpers, so open must run
 * before list, row, click, count or confirm.
 */
package ez4.ence.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ez4.ence.translate.ui.views.HomeActivity;
import ez4.ence.translate.ui.views.MyTransActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends AppTestBase {

    HomeActivity home;
    MyTransActivity screen;
    ActivityController<MyTransActivity> controller;

    /** Saves the pairs from the home screen. */
    void save(String... words) {
        home = startHome();
        for (String word : words) {
            // The pairs go straight through the static saveHistory helper, with no translation
            // request involved.
            HomeActivity.TranslatorActions.saveHistory(home, word, word + "!");
        }
    }

    /** Opens My translations from the drawer. */
    void open(String... words) {
        save(words);
        home.findViewById(R.id.menu_my_trans).performClick();
        // The drawer click only records the started intent. The test checks that intent's target
        // and then builds MyTransActivity from it itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyTransActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MyTransActivity.class, intent).setup();
        screen = controller.get();
    }

    RecyclerView list() {
        idle();
        RecyclerView list = screen.findViewById(R.id.list_history);
        // The explicit measure and layout pass binds rows for the current data, so row() can find
        // their holders. The 2000 px height fits the few rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // and this line then throws NullPointerException.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    int count() {
        return list().getAdapter().getItemCount();
    }

    /**
     * Checks the count both before and after pressing the latest dialog's positive button, which
     * proves nothing is removed until the delete is confirmed.
     */
    void confirm(int before, int after) {
        assertEquals(before, count());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(after, count());
    }

    int colour(int position) {
        // A row shows its selection through a ColorDrawable background. The cast fails if a row
        // has any other kind of background.
        return ((ColorDrawable) row(position).getBackground()).getColor();
    }

    String selected() {
        return ((TextView) screen.findViewById(R.id.txt_selected_count)).getText().toString();
    }

    @Test
    public void savedTranslationShowsInHistoryAndFavouriteHeartToggles() {
        open("hello");
        assertEquals(1, count());
        assertEquals("hello", ((TextView) row(0).findViewById(R.id.tvFromText)).getText().toString());
        assertEquals("hello!", ((TextView) row(0).findViewById(R.id.tvToText)).getText().toString());
        // A second tap must shut down the first TextToSpeech before it creates a new one. The new
        // engine's init listener is then fired by hand with SUCCESS, after which it speaks the
        // row's source text.
        row(0).findViewById(R.id.imgvSpeech).performClick();
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        row(0).findViewById(R.id.imgvSpeech).performClick();
        assertTrue(shadowOf(first).isShutdown());
        TextToSpeech last = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(last).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("hello", shadowOf(last).getLastSpokenText());
        // After recreate, the list must still hold its one item, and the container must hold a
        // single child, not a second copy stacked on top.
        controller.recreate();
        screen = controller.get();
        assertEquals(1, count());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.frame_container)).getChildCount());
        // The favourites tab starts empty. Tapping the heart in History switches it to ic_like_on
        // and lists the pair under favourites, where a second tap removes it from the list at
        // once.
        click(R.id.txt_favorite);
        assertEquals(0, count());
        click(R.id.txt_history);
        row(0).findViewById(R.id.imgvFavorite).performClick();
        ImageView heart = row(0).findViewById(R.id.imgvFavorite);
        assertEquals(R.drawable.ic_like_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(R.id.txt_favorite);
        assertEquals(1, count());
        row(0).findViewById(R.id.imgvFavorite).performClick();
        assertEquals(0, count());
    }

    @Test
    public void deleteOneAndDeleteSelectedOnlyAfterConfirm() {
        open("one", "two", "three");
        // A long press asks to delete that single row, here "two".
        row(1).performLongClick();
        confirm(3, 2);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_select);
        // In select mode, row 0 is tapped once and row 1 twice, so row 1 toggles back off. That
        // gives "1 selected", with only row 0 coloured selected_row.
        row(0).performClick();
        row(1).performClick();
        row(1).performClick();
        assertEquals("1 selected", selected());
        assertEquals(screen.getColor(R.color.selected_row), colour(0));
        assertEquals(screen.getColor(R.color.white), colour(1));
        click(R.id.btn_delete_selected);
        confirm(2, 1);
        // From one, two, three: "two" went by the long press and "one" by the selection, which
        // leaves "three". The selection bar hides after the delete.
        assertEquals("three", ((TextView) row(0).findViewById(R.id.tvFromText)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.selection_bar).getVisibility());
    }

    @Test
    public void selectAllCountsOnceAndFavouritesSelected() {
        open("one", "two");
        click(R.id.btn_select);
        // Pressing select all twice must not double the count: two items still read "2 selected".
        click(R.id.btn_select_all);
        click(R.id.btn_select_all);
        assertEquals("2 selected", selected());
        // Leaving select mode clears the row colouring back to white.
        click(R.id.btn_select);
        assertEquals(screen.getColor(R.color.white), colour(1));
        click(R.id.btn_select);
        click(R.id.btn_select_all);
        // Selecting all and favouriting them shows "Done", and both pairs then appear under
        // favourites.
        click(R.id.btn_favorite_selected);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        click(R.id.txt_favorite);
        assertEquals(2, count());
    }

    @Test
    public void markLastFavouritesTheNewestAndNothingWhenEmpty() {
        // With no words saved, the favourite button shows no toast at all. After "one" and "two"
        // are saved, it marks only the newest pair, "two".
        save();
        home.findViewById(R.id.btn_favorite).performClick();
        assertNull(ShadowToast.getLatestToast());
        open("one", "two");
        home.findViewById(R.id.btn_favorite).performClick();
        assertEquals("Saved to favorite", ShadowToast.getTextOfLatestToast());
        click(R.id.txt_favorite);
        assertEquals("two", ((TextView) row(0).findViewById(R.id.tvFromText)).getText().toString());
        assertEquals(1, count());
    }
}
