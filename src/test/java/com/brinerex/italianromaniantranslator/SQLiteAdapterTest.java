/*
 * Robolectric tests of SQLiteAdapter's insert, Fav, delete_byID, deleteAll and Favoritelist. Each
 * test writes through an adapter that is opened for writing before the test and closed after it.
 * rows() reads through a second adapter opened for reading and returns each row as joined text, in
 * the table's order.
 */
package com.brinerex.italianromaniantranslator;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteAdapterTest {

    private SQLiteAdapter adp;

    @Before
    public void open() {
        // The adapter opened here is closed by close() after each test.
        adp = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToWrite();
    }

    @After
    public void close() {
        adp.close();
    }

    /** Every stored row as "strlang1|strlang2|taglang1|taglang2|fav", in the table's order. */
    static List<String> rows() {
        // Reads cursor columns 1 to 5 of every row and skips column 0.
        SQLiteAdapter adp = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToRead();
        List<String> rows = new ArrayList<>();
        Cursor c = adp.Historylist();
        while (c.moveToNext()) {
            rows.add(c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5));
        }
        c.close();
        adp.close();
        return rows;
    }

    @Test
    public void insertOfAStoredPairLeavesOneRowWithTheNewFav() {
        // Inserting the same four texts twice is expected to keep one row, holding the fav of the
        // later insert ("0").
        adp.insert("ciao", "salut", "it", "ro", "1");
        adp.insert("ciao", "salut", "it", "ro", "0");
        assertEquals(List.of("ciao|salut|it|ro|0"), rows());
    }

    @Test
    public void favChangesOnlyTheRowThatMatchesAllFourTexts() {
        adp.insert("ciao", "salut", "it", "ro", "0");
        adp.insert("ciao", "pa", "it", "ro", "0");
        // The second Fav swaps the codes to "ro" and "it", so it matches no row, and the "ciao|pa"
        // row keeps fav "0".
        adp.Fav("ciao", "salut", "it", "ro", "1");
        adp.Fav("ciao", "pa", "ro", "it", "1");
        assertEquals(List.of("ciao|salut|it|ro|1", "ciao|pa|it|ro|0"), rows());
        Cursor favorites = adp.Favoritelist("1");
        assertEquals(1, favorites.getCount());
        favorites.close();
    }

    @Test
    public void deleteByIdRemovesThatRowAndDeleteAllCountsTheRest() {
        // insert returns the new row's id as a long, which is cast for delete_byID.
        int id = (int) adp.insert("ciao", "salut", "it", "ro", "0");
        adp.insert("casa", "casă", "it", "ro", "0");
        adp.insert("apă", "acqua", "ro", "it", "1");
        adp.delete_byID(id);
        assertEquals(List.of("casa|casă|it|ro|0", "apă|acqua|ro|it|1"), rows());
        // deleteAll is expected to return the number of rows it removed: two, once one row is
        // already deleted.
        assertEquals(2, adp.deleteAll());
        assertEquals(List.of(), rows());
    }
}
