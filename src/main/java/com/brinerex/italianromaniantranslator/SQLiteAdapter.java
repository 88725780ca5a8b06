/*
 * Wraps one SQLite table of saved translation pairs. openToRead or openToWrite builds a fresh
 * helper and keeps its database in a field, which every operation then uses until close. Rows are
 * unique by the two text columns: insert replaces an existing pair, and Fav changes the fav column
 * of an exact four-field match. The list queries return raw Cursors, which the caller must close
 * before calling close.
 */
package com.brinerex.italianromaniantranslator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteAdapter
{
   public static final String MYDATABASE_NAME = "MY_DATABASE";
   public static final String MYDATABASE_TABLE = "translator";
   public static final String ID="_id";
    public static final String strLang1 = "strlang1";
    public static final String strLang2 = "strlang2";
    public static final String tagLang1 = "taglang1";
    public static final String tagLang2 = "taglang2";
    public static final String Fav = "fav";

    public static final int MYDATABASE_VERSION = 2;

   /**
    * The UNIQUE constraint on (strlang1, strlang2) lets each pair exist once; tags and fav take no
    * part in uniqueness.
    */
   private static final String SCRIPT_CREATE_DATABASE =
           "create table " + MYDATABASE_TABLE + " (" +
                   ID + " integer primary key autoincrement, "
                   + strLang1 + " text not null , "
                   + strLang2 + " text not null , "
                   + tagLang1 + " text not null, "
                   + tagLang2 + " text not null, "
                   + Fav + " text not null,"
                   + "UNIQUE ( "
                   + strLang1 + ", " + strLang2 + "));";

   private SQLiteHelper sqLiteHelper;
   private SQLiteDatabase sqLiteDatabase;

   private Context context;

   Cursor cursor;

   public SQLiteAdapter(Context c)
   {
      context = c;
   }

   /**
    * The first open creates the table through SQLiteHelper.onCreate; each call replaces the helper
    * held from earlier calls.
    */
   public SQLiteAdapter openToRead() throws SQLException
   {
      sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME,
            null, MYDATABASE_VERSION);
      sqLiteDatabase = sqLiteHelper.getReadableDatabase();
      return this;
   }

   public SQLiteAdapter openToWrite() throws SQLException
   {
      sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME,
            null, MYDATABASE_VERSION);
      sqLiteDatabase = sqLiteHelper.getWritableDatabase();
      return this;
   }

   /**
    * Closes the database of the most recently created helper.
    */
   public void close()
   {
      sqLiteHelper.close();
   }

   public int deleteAll()
   {
      return sqLiteDatabase.delete(MYDATABASE_TABLE, null, null);
   }

   public long insert(String strlang1, String strlang2, String taglang1, String taglang2, String fav)
   {
       Log.d("data",  strlang1 + "..." +strlang2+"....."+taglang1+"......" + "......" + taglang2);
      ContentValues contentValues = new ContentValues();
      contentValues.put(strLang1, strlang1);
       contentValues.put(strLang2, strlang2);
      contentValues.put(tagLang1, taglang1);
       contentValues.put(tagLang2, taglang2);
      contentValues.put(Fav, fav);

      // With CONFLICT_REPLACE, inserting an existing pair deletes the old row and inserts a new
      // one with a new _id and this call's values. For example, a row ("a","b",...,fav "1")
      // followed by insert("a","b",...,"0") leaves one row with fav "0". The call returns the new
      // row id, or -1 on error.
      return sqLiteDatabase.insertWithOnConflict(MYDATABASE_TABLE, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
   }

   /**
    * Returns every row, with no filter and no ordering clause.
    */
   public Cursor Historylist(){
       return sqLiteDatabase.rawQuery("select * from " + MYDATABASE_TABLE, null);
   }

   public void Fav(String strlang1, String strlang2, String taglang1, String taglang2, String fav)
   {
       String[] sqlupdate = new String[] {fav, strlang1, strlang2, taglang1, taglang2};
        Log.d("fav",  fav + "..." +strlang1+"....."+strlang2+"..........."+taglang1+"......" + "......" + taglang2);
       // The array order fav, strlang1, strlang2, taglang1, taglang2 must match the order of the ?
       // placeholders.
       sqLiteDatabase.execSQL("update " + MYDATABASE_TABLE + " set " + Fav + " = ? where "+ strLang1 + " = ? and " + strLang2 + " = ? and " + tagLang1 + " = ? and " + tagLang2 + " = ?" , sqlupdate);
   }

    public Cursor Favoritelist(String fav){
        String[] sqlfav = new String[] {fav};
        // fav is bound as a parameter and matched exactly as text.
        return sqLiteDatabase.rawQuery("select * from " + MYDATABASE_TABLE + " where " + Fav +" = ? ", sqlfav);

    }

    public void delete_byID(int id){
        sqLiteDatabase.delete(MYDATABASE_TABLE, ID + "=" + id, null);
    }

   public class SQLiteHelper extends SQLiteOpenHelper
   {

      public SQLiteHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
         super(context, name, factory, version);
      }

      @Override
      public void onCreate(SQLiteDatabase db) {
         db.execSQL(SCRIPT_CREATE_DATABASE);
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
      }

   }
}
