/*
 * Robolectric tests of the history and favourites list screens. Each test stores pairs through
 * SQLiteAdapter, builds the screen, and then checks the list's row count, a row's text, the
 * empty-list label and the intent that a tapped row starts. The favourites test builds its screen
 * a second time after storing more, and checks the count on that new screen.
 */
package com.brinerex.italianromaniantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Stores one "it" to "ro" pair with the given fav. The write connection is closed straight
     * away, before the screen under test opens its own.
     */
    private static void store(String strLang1, String strLang2, String fav) {
        SQLiteAdapter adp = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToWrite();
        adp.insert(strLang1, strLang2, "it", "ro", fav);
        adp.close();
    }

    /**
     * Asks the list's adapter for the row view with nothing to recycle and a throwaway parent. The
     * cast expects each row to be a single TextView.
     */
    private static TextView row(ListView list, int position) {
        return (TextView) list.getAdapter().getView(position, null, new FrameLayout(list.getContext()));
    }

    @Test
    public void historyListsEveryPairAndOpensTheTappedOne() {
        // Two pairs are stored. The second, at position 1, is the one the test taps, and its
        // intent is expected to carry ID "2".
        store("ciao", "salut", "0");
        store("casa", "casă", "1");
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        // With rows present, the empty-list label is expected to be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.tvHistory).getVisibility());
        ListView list = activity.findViewById(R.id.lvHistory);
        assertEquals(2, list.getAdapter().getCount());
        // A row shows the first text, a blank line, then the translation.
        assertEquals("casa\n\ncasă", row(list, 1).getText().toString());
        assertTrue(row(list, 1).getTextSize() > 0);

        // Tapping row 1 should start TranslateActivity with the row's six extras.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any other flag set alongside it
        // fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertEquals("2", intent.getStringExtra("ID"));
        // The five pair extras are joined with "|" so one comparison checks them all, fav
        // included.
        assertEquals("casa|casă|it|ro|1", intent.getStringExtra("strLang1") + "|" + intent.getStringExtra("strLang2") + "|"
                + intent.getStringExtra("tagLang1") + "|" + intent.getStringExtra("tagLang2") + "|" + intent.getStringExtra("Fav"));
    }

    @Test
    public void historyShowsItsLabelWhenNothingIsStored() {
        // Nothing is stored in this test, so the history label is expected to show and the list to
        // be empty.
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        TextView label = activity.findViewById(R.id.tvHistory);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("No History Data Found", label.getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvHistory)).getAdapter().getCount());
    }

    @Test
    public void favoritesListOnlyTheFavouritePairsOrTheirLabel() {
        // Only a non-favourite pair is stored, so the favourites screen should show its label
        // instead.
        store("ciao", "salut", "0");
        FavoriteActivity activity = Robolectric.setupActivity(FavoriteActivity.class);
        TextView label = activity.findViewById(R.id.tvFavorite);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("No Favorite Data Found", label.getText().toString());

        // After a favourite is stored, the test builds a new screen. It expects exactly one row,
        // because the pair with fav "0" is left out.
        store("casa", "casă", "1");
        activity = Robolectric.setupActivity(FavoriteActivity.class);
        ListView list = activity.findViewById(R.id.lvFavorite);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("casa\n\ncasă", row(list, 0).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvFavorite).getVisibility());

        // Tapping the only row should open the favourite pair.
        shadowOf(list).performItemClick(0);
        assertEquals("casa", shadowOf(activity).getNextStartedActivity().getStringExtra("strLang1"));
    }
}
