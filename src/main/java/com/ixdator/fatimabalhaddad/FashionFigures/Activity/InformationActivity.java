/*
 * Shows the Info screen and wires its bottom bar. The Info tab is marked as selected on creation.
 * The Figures and Favourites tabs each start their screen and finish this one.
 */
package com.ixdator.fatimabalhaddad.FashionFigures.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;

import com.ixdator.fatimabalhaddad.FashionFigures.R;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

/**
 * The Info tab: a short text about the app, and the bottom bar.
 */
public class InformationActivity extends Activity {
    private BottomBar bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        bottomBar.setDefaultTab(R.id.tab_info);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId) {
                    // Selecting the tab already shown does nothing, so a repeated selection of
                    // Info starts no new screen.
                    case R.id.tab_info:
                        break;
                    case R.id.tab_fig:
                        Intent intentHome = new Intent(InformationActivity.this, HomeActivity.class);
                        startActivity(intentHome);
                        // Finishing here keeps tab screens from piling up on the back stack as the
                        // user switches tabs.
                        finish();
                        break;
                    case R.id.tab_fiv:
                        Intent intentfav = new Intent(InformationActivity.this, FavouriteActivity.class);
                        startActivity(intentfav);
                        finish();
                        break;
                }
            }
        });
    }
}
