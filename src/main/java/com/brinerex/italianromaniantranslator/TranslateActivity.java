package com.brinerex.italianromaniantranslator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import translation.Translator;

/**
 * The launcher screen. Translates the typed text in the active direction and stores the pair,
 * marks the shown pair as a favourite or not, and opens the two lists. HistoryActivity and
 * FavoriteActivity open it with a row's six extras to show that row again.
 */
public class TranslateActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etText;
    private TextView tvTranslation;
    private Button btnDirection;
    private Button btnFavorite;
    private SQLiteAdapter adp;

    // Italian to Romanian (Global.lan1 to Global.tran1), or else Romanian to Italian (Global.lan2
    // to Global.tran2).
    private boolean italianToRomanian = true;
    // The shown pair with its codes and fav, which Favourite acts on; null until a pair is shown.
    private Message shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);

        adp = new SQLiteAdapter(getApplicationContext());
        etText = findViewById(R.id.etText);
        tvTranslation = findViewById(R.id.tvTranslation);
        btnDirection = findViewById(R.id.btnDirection);
        btnFavorite = findViewById(R.id.btnFavorite);
        for (int id : new int[] {R.id.btnDirection, R.id.btnTranslate, R.id.btnFavorite, R.id.btnHistory, R.id.btnFavorites}) {
            findViewById(id).setOnClickListener(this);
        }

        Intent intent = getIntent();
        if (intent.hasExtra("strLang1")) {
            etText.setText(intent.getStringExtra("strLang1"));
            italianToRomanian = Global.lan1.equals(intent.getStringExtra("tagLang1"));
            show(intent.getStringExtra("strLang1"), intent.getStringExtra("strLang2"),
                    intent.getStringExtra("tagLang1"), intent.getStringExtra("tagLang2"), intent.getStringExtra("Fav"));
        }
        showDirection();
        showFavorite();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDirection:
                italianToRomanian = !italianToRomanian;
                showDirection();
                break;
            case R.id.btnTranslate:
                translate();
                break;
            case R.id.btnFavorite:
                toggleFavorite();
                break;
            case R.id.btnHistory:
                startActivity(new Intent(TranslateActivity.this, HistoryActivity.class));
                break;
            case R.id.btnFavorites:
                startActivity(new Intent(TranslateActivity.this, FavoriteActivity.class));
                break;
        }
    }

    /**
     * The text is trimmed as the lists trim what they read, so that Favourite on a row opened from
     * a list matches the stored texts.
     */
    private void translate() {
        String text = etText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        String from = italianToRomanian ? Global.lan1 : Global.lan2;
        String to = italianToRomanian ? Global.tran1 : Global.tran2;
        String translation = Translator.translate(text, from, to);

        adp.openToWrite();
        adp.insert(text, translation, from, to, "0");
        adp.close();
        show(text, translation, from, to, "0");
    }

    private void toggleFavorite() {
        String fav = "1".equals(shown.getFav()) ? "0" : "1";
        adp.openToWrite();
        adp.Fav(shown.getStrLang1(), shown.getStrLang2(), shown.getTagLang1(), shown.getTagLang2(), fav);
        adp.close();
        shown.setFav(fav);
        showFavorite();
    }

    private void show(String text, String translation, String from, String to, String fav) {
        shown = new Message();
        shown.setStrLang1(text);
        shown.setStrLang2(translation);
        shown.setTagLang1(from);
        shown.setTagLang2(to);
        shown.setFav(fav);
        tvTranslation.setText(translation);
        showFavorite();
    }

    private void showDirection() {
        btnDirection.setText(italianToRomanian ? R.string.italian_to_romanian : R.string.romanian_to_italian);
    }

    // Favourite is enabled only while a pair is shown.
    private void showFavorite() {
        btnFavorite.setEnabled(shown != null);
        btnFavorite.setText(shown != null && "1".equals(shown.getFav()) ? R.string.favorite_on : R.string.favorite_off);
    }
}
