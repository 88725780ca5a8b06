/*
 * Lists every saved translation row, each with the first text above the second in color #f50057.
 * onCreate sets up the ads and action bar. getList then reads all rows through SQLiteAdapter into
 * Message objects, stores them in Global.historylist and binds them with ListAdapter. A tap looks
 * up the row in that Global list by position and opens TranslateActivity with its fields as
 * extras. The list is rebuilt in onCreate, onRestart and onResume, so it reflects changes made on
 * other screens.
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

public class HistoryActivity extends AppCompatActivity {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    private TextView tvHistory;
    private ListView historyList;
    private SQLiteAdapter adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(HistoryActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        // Each closed interstitial triggers a request for the next one, so one stays loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // The support action bar may be missing under a theme without one, hence the guard.
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getColoredArrow());
            // Html.fromHtml turns the font tag into white title text.
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>History List</font>"));
        }

        adp = new SQLiteAdapter(getApplicationContext());
        tvHistory = findViewById(R.id.tvHistory);
        // getList reassigns this field to lvHistory as its first step, before the click listener
        // below is attached.
        historyList = findViewById(R.id.lvFavorite);

        // Load errors are only logged, so the screen opens even if the query fails.
        try
        {
            getList();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The handler reads Global.historylist when a row is tapped, so it sees the list from the
        // latest getList.
        historyList.setOnItemClickListener(new showDetail());
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Tints the stock back arrow white; mutate() keeps the tint from changing other drawables
     * built from the same resource.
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
     * Builds a new Global.historylist and a new adapter over it each time, so the rows shown and
     * the rows the click handler reads are the same list.
     */
    private void getList()
    {
        historyList = findViewById(R.id.lvHistory);
        Global.historylist = new ArrayList<Message>();
        Global.historylist = gethistorylist();
        ListAdapter listAdapter = new ListAdapter(getApplicationContext(), Global.historylist);
        historyList.setAdapter(listAdapter);
    }

    /**
     * Reads every row of the table with all columns trimmed, hiding tvHistory when there are rows
     * and showing it when there are none. It opens the database before the query and closes the
     * cursor, then the database, after copying.
     */
    private ArrayList<Message> gethistorylist() {
        ArrayList<Message> valuelist = new ArrayList<Message>();
        adp.openToRead();
        Cursor c = adp.Historylist();
        String id = "";
        String strLang1 = "";
        String strLang2 = "";
        String TagLang1 = "";
        String TagLang2 = "";
        String Fav = "";

        // After moveToFirst, the loop reads the current row and advances, once for each of the
        // getCount() rows.
        c.moveToFirst();
        if (c.getCount() > 0) {
            tvHistory.setVisibility(View.GONE);
            for (int i = 0; i < c.getCount(); i++) {
                Message obj = new Message();
                // All columns come back as text, _id included; the schema's not-null columns give
                // trim() a value.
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
            // Only visibility changes here; tvHistory keeps the text it already has from the
            // layout.
            tvHistory.setVisibility(View.VISIBLE);
        }
        // Closing the cursor first means the helper is closed only after all rows are copied out.
        c.close();
        adp.close();

        return valuelist;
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
     * Starts TranslateActivity for the tapped row, with every Message field as an extra under a
     * matching key.
     */
    class showDetail implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            Intent inDetail = new Intent(HistoryActivity.this, TranslateActivity.class);
            inDetail.putExtra("ID", Global.historylist.get(position).getID());
            inDetail.putExtra("strLang1", Global.historylist.get(position).getStrLang1());
            inDetail.putExtra("strLang2", Global.historylist.get(position).getStrLang2());
            inDetail.putExtra("tagLang1", Global.historylist.get(position).getTagLang1());
            inDetail.putExtra("tagLang2", Global.historylist.get(position).getTagLang2());
            inDetail.putExtra("Fav", Global.historylist.get(position).getFav());
            // An existing TranslateActivity in the task has every activity above it cleared before
            // it receives this intent.
            inDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inDetail);
        }
    }

    /**
     * Adapter over the list it is given, so getCount follows that list's size.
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
         * Fixed return values; the click handler looks up rows in Global.historylist by position
         * instead.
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
            // A fresh row is inflated from row_list_item on every call, with convertView unused.
            @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.row_list_item, null);

            TextView tvText = v.findViewById(R.id.tvText);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // The two line breaks leave a blank line between the first text and the colored second
            // text.
            SpannableString spannable = new SpannableString(objlist.get(position).getStrLang1() + "\n\n");
            stringBuilder.append(spannable);

            SpannableString spannable1 = new SpannableString(objlist.get(position).getStrLang2());
            // The color span covers only the second text, from index 0 to its length.
            spannable1.setSpan(new ForegroundColorSpan(Color.parseColor("#f50057")), 0, spannable1.length(), 0);
            stringBuilder.append(spannable1);

            // Global.fontsize is applied in scaled pixels, following the system font scale.
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.fontsize);
            tvText.setText(stringBuilder, TextView.BufferType.SPANNABLE);

            return v;
        }

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up in the action bar is handled like the back key, and the event still goes to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the screen; finish() runs after the default back handling.
     */
    public void onBackPressed() {
        super.onBackPressed();
        HistoryActivity.this.finish();
    }

    /**
     * onResume follows onRestart, so the list is loaded twice on return, each load replacing the
     * last.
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
     * Also runs right after onCreate, so every visit to the screen shows fresh rows.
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
