/*
 * Shows one figure's name and large image, read from the intent's extras, and adds or removes that
 * figure in the favourites table through SqlDB. The fav field starts from the Fav extra and flips
 * after each database write. onShowFav turns that flag, and whether the button is enabled, into
 * the button's label. Back always starts a new HomeActivity.
 */
package com.ixdator.fatimabalhaddad.FashionFigures.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlDB;
import com.ixdator.fatimabalhaddad.FashionFigures.R;
import com.squareup.picasso.Picasso;

/**
 * One figure, large, with its favourite control. The free grid and the Favourites tab send
 * isFree, name and image; the locked grid sends name2, image2 and paid.
 */
public class HomeSecondActivity extends Activity {
    private int id;
    private String name, image;
    private boolean fav;
    private Button mButtonFav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_second);
        Intent intent = getIntent();
        // Only the exact string "enabled" counts as free; a missing extra gives null, which equals
        // rejects, so the activity then reads name2 and image2.
        boolean isFree = "enabled".equals(intent.getStringExtra("isFree"));
        id = intent.getIntExtra("id", 0);
        name = intent.getStringExtra(isFree ? "name" : "name2");
        image = intent.getStringExtra(isFree ? "image" : "image2");
        // The table is not read here, so the first tap's choice of Delete or DbAdd rests only on
        // this extra.
        fav = intent.getBooleanExtra("Fav", false);
        ((TextView) findViewById(R.id.tvName)).setText(name);
        Picasso.with(this).load(image).fit().into((ImageView) findViewById(R.id.ivLarge));
        mButtonFav = (Button) findViewById(R.id.btnFav);
        // A locked figure stays locked until it is paid for.
        mButtonFav.setEnabled(isFree || intent.getBooleanExtra("paid", false));
        // Must come after setEnabled, since onShowFav reads isEnabled to pick the locked label.
        onShowFav();
        mButtonFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SqlDB mSqlDB = new SqlDB(HomeSecondActivity.this);
                mSqlDB.DbOpen();
                if (fav) {
                    mSqlDB.Delete(id);
                } else {
                    mSqlDB.DbAdd(id, name, image);
                }
                mSqlDB.DbClose();
                // The flag flips only after the write, so the label and the next tap follow the
                // row just written or removed.
                fav = !fav;
                onShowFav();
            }
        });
    }

    private void onShowFav() {
        // Disabled wins over fav: a locked figure shows the locked text even when Fav is true.
        mButtonFav.setText(!mButtonFav.isEnabled() ? R.string.locked : fav ? R.string.fav_remove : R.string.fav_add);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A new HomeActivity replaces whichever screen opened the detail, even the Favourites tab.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
