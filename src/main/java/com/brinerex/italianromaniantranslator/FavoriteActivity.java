/*
 * Shows the saved translations whose fav column is "1" as a list, each row with the first text
 * above the second in color #f50057. onCreate sets up the ads and action bar. getList then reads
 * matching rows through SQLiteAdapter into Message objects, stores them in Global.favoritelist and
 * binds them with ListAdapter. Tapping a row reads the same Global list by position and opens
 * TranslateActivity with that row's fields as extras. The list is rebuilt in onCreate, onRestart
 * and onResume, so changes made on other screens appear when the user returns.
 */
package com.brinerex.italianromaniantranslator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    private TextView tvFavorite;
    private ListView favoriteList;
    private SQLiteAdapter adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(FavoriteActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        // A new interstitial is requested each time one is closed, so one stays loaded for the
        // next show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // The support action bar can be absent under a theme without one, so every call is
        // guarded.
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getColoredArrow());
            // The title color comes from a font tag parsed by Html.fromHtml, which gives white
            // text without a custom view.
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Favorite List</font>"));
        }

        // Built from the application context; each read opens and closes its own connection inside
        // getfavoritelist.
        adp = new SQLiteAdapter(getApplicationContext());
        tvFavorite = findViewById(R.id.tvFavorite);
        favoriteList = findViewById(R.id.lvFavorite);

        // A failure while loading is only logged, so the screen still opens with whatever list it
        // had.
        try
        {
            getList();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The handler reads Global.favoritelist at click time, so it indexes the list that getList
        // built most recently.
        favoriteList.setOnItemClickListener(new showDetail());
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Wraps the stock back arrow and tints it white; mutate() gives this drawable its own state,
     * so the tint does not spread to other uses of the same resource.
     */
    private Drawable getColoredArrow() {
        Drawable normalDrawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        if (normalDrawable != null && wrapDrawable != null) {
            normalDrawable.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.WHITE);
        }
        return wrapDrawable;
    }

    /**
     * Replaces Global.favoritelist with a fresh query result and gives the ListView a new adapter
     * over it, so the adapter and the click handler index the same list.
     */
    private void getList()
    {
        Global.favoritelist = new ArrayList<Message>();
        // "1" is the fav value the query treats as marking a favorite.
        Global.favoritelist = getfavoritelist("1");
        ListAdapter listAdapter = new ListAdapter(getApplicationContext(), Global.favoritelist);
        favoriteList.setAdapter(listAdapter);
    }

    @Override
    public View onCreateView(View parent, String name, Context context,
                             AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Binds a list of Message objects to rows; it holds the list it is given, so its row count
     * follows that list.
     */
    public class ListAdapter extends BaseAdapter {
        private ArrayList<Message> objlist;
        private Context context;

        public ListAdapter(Context context, ArrayList<Message> objlist) {
            this.context = context;
            this.objlist = objlist;
        }

        public int getCount() {
            return objlist.size();
        }

        /**
         * These return fixed values; the click handler looks rows up in Global.favoritelist by
         * position instead of going through the adapter.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a fresh row from row_list_item; convertView is not reused.
            @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.row_list_item, null);

            TextView tvText = v.findViewById(R.id.tvText);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Two line breaks put a blank line between the texts, e.g. "ciao" and "salut" render
            // as "ciao", an empty line, then "salut" in color.
            SpannableString spannable = new SpannableString(objlist.get(position).getStrLang1() + "\n\n");
            stringBuilder.append(spannable);

            SpannableString spannable1 = new SpannableString(objlist.get(position).getStrLang2());
            // The span runs from 0 to the length of the second text only, so the first text keeps
            // the default color.
            spannable1.setSpan(new ForegroundColorSpan(Color.parseColor("#f50057")), 0, spannable1.length(), 0);
            stringBuilder.append(spannable1);

            // The size comes from Global.fontsize in scaled pixels, so it follows the system font
            // scale.
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.fontsize);
            tvText.setText(stringBuilder, TextView.BufferType.SPANNABLE);

            return v;
        }

    }

    /**
     * Queries rows whose fav column equals the argument and turns each into a Message with every
     * column trimmed. It also switches the empty-state text: hidden when rows exist, shown with a
     * message when none do.
     */
    private ArrayList<Message> getfavoritelist(String fav) {
        ArrayList<Message> valuelist = new ArrayList<Message>();
        adp.openToRead();
        Cursor c = adp.Favoritelist(fav);
        String id = "";
        String strLang1 = "";
        String strLang2 = "";
        String TagLang1 = "";
        String TagLang2 = "";
        String Fav = "";

        // moveToFirst places the cursor on the first row; the loop then reads and advances once
        // per row, exactly getCount() times.
        c.moveToFirst();
        if (c.getCount() > 0) {
            tvFavorite.setVisibility(View.GONE);
            for (int i = 0; i < c.getCount(); i++) {
                Message obj = new Message();
                // Every column is read as text, so the integer _id arrives as its string form; the
                // schema declares all columns not null, so trim() has a value to work on.
                id = c.getString(c.getColumnIndex(SQLiteAdapter.ID)).trim();
                strLang1 = c.getString(c.getColumnIndex(SQLiteAdapter.strLang1)).trim();
                strLang2 = c.getString(c.getColumnIndex(SQLiteAdapter.strLang2)).trim();
                TagLang1 = c.getString(c.getColumnIndex(SQLiteAdapter.tagLang1)).trim();
                TagLang2 = c.getString(c.getColumnIndex(SQLiteAdapter.tagLang2)).trim();
                Fav = c.getString(c.getColumnIndex(SQLiteAdapter.Fav)).trim();

                obj.setID(id);
                obj.setStrLang1(strLang1);
                obj.setStrLang2(strLang2);
                obj.setTagLang1(TagLang1);
                obj.setTagLang2(TagLang2);
                obj.setFav(Fav);

                valuelist.add(obj);
                c.moveToNext();
            }
        } else {
            // With no matches, the message is shown and an empty list is returned, so the adapter
            // shows no rows.
            tvFavorite.setText("No Favorite Data Found");
            tvFavorite.setVisibility(View.VISIBLE);
        }
        // The cursor is closed before the helper, so the database is released only after all rows
        // are copied into Message objects.
        c.close();
        adp.close();

        return valuelist;
    }

    /**
     * Opens TranslateActivity for the tapped row, passing each Message field under a key named
     * after that field.
     */
    class showDetail implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            Intent inDetail = new Intent(FavoriteActivity.this, TranslateActivity.class);
            inDetail.putExtra("ID", Global.favoritelist.get(position).getID());
            inDetail.putExtra("strLang1", Global.favoritelist.get(position).getStrLang1());
            inDetail.putExtra("strLang2", Global.favoritelist.get(position).getStrLang2());
            inDetail.putExtra("tagLang1", Global.favoritelist.get(position).getTagLang1());
            inDetail.putExtra("tagLang2", Global.favoritelist.get(position).getTagLang2());
            inDetail.putExtra("Fav", Global.favoritelist.get(position).getFav());
            // If TranslateActivity is already in the task, every activity above it is cleared
            // before it receives this intent.
            inDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inDetail);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button acts like the back key; the event still reaches the superclass
                // afterwards.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes this screen; finish() follows the default back handling.
     */
    public void onBackPressed() {
        super.onBackPressed();
        FavoriteActivity.this.finish();
    }

    /**
     * onResume also runs after onRestart, so returning to the screen reloads the list twice, and
     * each load simply replaces the previous one.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        try
        {
            getList();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Runs after onCreate and after every return to the screen, so edits made in TranslateActivity
     * appear in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try
        {
            getList();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
