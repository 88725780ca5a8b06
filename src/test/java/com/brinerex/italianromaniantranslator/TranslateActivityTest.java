/*
 * Robolectric tests that drive TranslateActivity as a user would: typing into the field, clicking
 * buttons, and checking the labels, toasts and stored rows read through SQLiteAdapterTest.rows().
 * They cover both translation directions, blank input, and toggling a favourite as seen from the
 * favourites screen. They also cover opening the screen with a list row's extras.
 */
package com.brinerex.italianromaniantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    /** The launcher activity, as the manifest names it. */
    private static TranslateActivity launch() {
        // The launch intent has no extras, so onCreate skips the reopen path and starts empty in
        // the Italian → Romanian direction.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    private static String text(TranslateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types the text and clicks Translate, which runs the activity's translate().
     */
    private static void translate(TranslateActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.etText)).setText(text);
        activity.findViewById(R.id.btnTranslate).performClick();
    }

    @Test
    public void translatesAndStoresEachDirectionWithItsCodes() {
        TranslateActivity activity = launch();
        assertEquals("Italian → Romanian", text(activity, R.id.btnDirection));
        // The padding spaces are trimmed before translating and storing. "Ciao" becomes "salut",
        // capitalised to "Salut". "mondo" becomes "lume", and "!" is kept, giving "Salut lume!".
        translate(activity, " Ciao mondo! ");
        assertEquals("Salut lume!", text(activity, R.id.tvTranslation));

        // Flipping the direction makes the same word list run backwards: "mulțumesc" becomes
        // "grazie" and "prieten" becomes "amico".
        activity.findViewById(R.id.btnDirection).performClick();
        assertEquals("Romanian → Italian", text(activity, R.id.btnDirection));
        translate(activity, "mulțumesc prieten");
        assertEquals("grazie amico", text(activity, R.id.tvTranslation));
        // Each translation is stored as its own row with its direction's codes and fav "0".
        assertEquals(List.of("Ciao mondo!|Salut lume!|it|ro|0", "mulțumesc prieten|grazie amico|ro|it|0"),
                SQLiteAdapterTest.rows());
    }

    @Test
    public void anEmptyFieldAsksForATextAndStoresNothing() {
        TranslateActivity activity = launch();
        // Spaces only trim to empty, so the toast appears, nothing is stored, and Favourite stays
        // disabled because no pair is shown.
        translate(activity, "  ");
        assertEquals("Enter a text to translate", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), SQLiteAdapterTest.rows());
        assertFalse(activity.findViewById(R.id.btnFavorite).isEnabled());
    }

    @Test
    public void favouritePutsThePairInFavoritesAndASecondPressTakesItOut() {
        TranslateActivity activity = launch();
        // A new translation is shown with fav "0", so the button starts as the empty star.
        translate(activity, "casa");
        assertEquals("☆ Favorite", text(activity, R.id.btnFavorite));
        activity.findViewById(R.id.btnFavorite).performClick();
        assertEquals("★ Favorite", text(activity, R.id.btnFavorite));
        assertEquals(1, favoritesShown(activity));

        // The second press writes "0" back, and the pair drops out of the favourites list.
        activity.findViewById(R.id.btnFavorite).performClick();
        assertEquals("☆ Favorite", text(activity, R.id.btnFavorite));
        assertEquals(0, favoritesShown(activity));
    }

    /** Opens Favorites from this screen and counts its rows. */
    private static int favoritesShown(TranslateActivity activity) {
        // The click records the started intent rather than opening a screen. Building
        // FavoriteActivity from that intent makes the screen read the table as it is now.
        activity.findViewById(R.id.btnFavorites).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        return ((ListView) favorites.findViewById(R.id.lvFavorite)).getAdapter().getCount();
    }

    @Test
    public void openedWithARowsExtrasItShowsThatPairAndActsOnIt() {
        // The row is stored first, with the same texts and codes as the extras, so that Favourite
        // on the reopened pair has a row to match.
        SQLiteAdapter adp = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToWrite();
        adp.insert("apă", "acqua", "ro", "it", "1");
        adp.close();
        // The extras are shaped like those a list row sends: ID plus the five pair values, all as
        // strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra("ID", "1").putExtra("strLang1", "apă").putExtra("strLang2", "acqua")
                .putExtra("tagLang1", "ro").putExtra("tagLang2", "it").putExtra("Fav", "1");
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        assertEquals("apă", text(activity, R.id.etText));
        assertEquals("acqua", text(activity, R.id.tvTranslation));
        // tagLang1 "ro" sets the Romanian → Italian direction, and Fav "1" shows the filled star.
        assertEquals("Romanian → Italian", text(activity, R.id.btnDirection));
        assertEquals("★ Favorite", text(activity, R.id.btnFavorite));

        // Flipping the direction does not change the shown pair. Favourite still updates the
        // stored "ro" to "it" row to "0" and adds no row.
        activity.findViewById(R.id.btnDirection).performClick();
        activity.findViewById(R.id.btnFavorite).performClick();
        assertEquals(List.of("apă|acqua|ro|it|0"), SQLiteAdapterTest.rows());
    }
}
