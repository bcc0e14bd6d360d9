/*
 * Shows the favourites kept in the local SqlDB in two grids, and lets the user move from here to
 * the other screens. onCreate sets up the bottom bar first. onLoadDbData then opens the database,
 * copies every stored row into two Favourite lists, closes it, and binds each list to its own grid
 * adapter. Tapping an entry in the first grid opens HomeSecondActivity for that item, and each
 * route away from this screen finishes it.
 */
package com.ixdator.fatimabalhaddad.FashionFigures.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlDB;
import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlData;
import com.ixdator.fatimabalhaddad.FashionFigures.R;
import com.ixdator.fatimabalhaddad.FashionFigures.adapter.FavouriteGridViewAdapter;
import com.ixdator.fatimabalhaddad.FashionFigures.adapter.FavouriteGridViewAdapter2;
import com.ixdator.fatimabalhaddad.FashionFigures.model.Favourite;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;

public class FavouriteActivity extends Activity {
    private GridView mainActivity_GridView_showItems,mainActivity_GridView_showItems2;
    private int id2,id3;
    private String name2,name,image,image2;
    /**
     * Both lists get a separate Favourite built from the same database row, so they start with
     * identical contents but share no element objects.
     */
    private ArrayList<Favourite> favouriteArrayList =new ArrayList<>();
    private ArrayList<Favourite> favouriteArrayList2 =new ArrayList<>();
    private FavouriteGridViewAdapter adapter;
    private FavouriteGridViewAdapter2 adapter2;
    private boolean fav,fav2;
    private ArrayList<SqlData> sqlDatas;
    private BottomBar bottomBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        onvariable();
        onLoadDbData();
    }
    /**
     * The database is closed before the loop runs, because the loop only reads the list already
     * returned. If the store is empty, both grids are bound to empty lists.
     */
    private void onLoadDbData() {
        SqlDB mSqlDB = new SqlDB(this);
        mSqlDB.DbOpen();
        sqlDatas=mSqlDB.DbLoadData();
        mSqlDB.DbClose();
        for (int i = 0; i < sqlDatas.size(); i++) {
            favouriteArrayList.add(new Favourite(sqlDatas.get(i).getId(),sqlDatas.get(i).getName(), sqlDatas.get(i).getImageurl()));
            favouriteArrayList2.add(new Favourite(sqlDatas.get(i).getId(),sqlDatas.get(i).getName(), sqlDatas.get(i).getImageurl()));
        }
        mainActivity_GridView_showItems =(GridView) findViewById(R.id.mainActivity_GridView_showItems);
        mainActivity_GridView_showItems2=(GridView)findViewById(R.id.mainActivity_GridView_showItems2);
        adapter =new FavouriteGridViewAdapter(this, favouriteArrayList);
        adapter2=new FavouriteGridViewAdapter2(this,favouriteArrayList2);
        mainActivity_GridView_showItems.setAdapter(adapter);
        mainActivity_GridView_showItems2.setAdapter(adapter2);
        mainActivity_GridView_showItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes favouriteArrayList directly, which holds because that list
                // backs this grid's adapter. Fav is sent as true since every entry here came from
                // the favourites store.
                Intent intenthomesecond =new Intent(FavouriteActivity.this,HomeSecondActivity.class);
                intenthomesecond.putExtra("isFree","enabled");
                intenthomesecond.putExtra("id",favouriteArrayList.get(i).getId());
                intenthomesecond.putExtra("name",favouriteArrayList.get(i).getName());
                intenthomesecond.putExtra("image",favouriteArrayList.get(i).getImageurl());
                intenthomesecond.putExtra("Fav",true);
                startActivity(intenthomesecond);
                finish();
            }
        });
    }
    private void onvariable() {
        bottomBar =(BottomBar)findViewById(R.id.bottomBar);
        // If the tab listener fires for the current tab, it falls into the empty tab_fiv case
        // below, so selecting the default tab starts no navigation.
        bottomBar.setDefaultTab(R.id.tab_fiv);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId)
                {
                    case R.id.tab_fiv:
                        break;
                    case R.id.tab_info:
                        Intent intentinfo =new Intent(FavouriteActivity.this,InformationActivity.class);
                        startActivity(intentinfo);
                        finish();
                        break;
                    case R.id.tab_fig:
                        Intent intentHome =new Intent(FavouriteActivity.this,HomeActivity.class);
                        startActivity(intentHome);
                        finish();
                        break;
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed ends this activity, and HomeActivity is then started explicitly. The
        // other screens finish themselves when they launch this one, so back returns to the home
        // grid.
        super.onBackPressed();
        Intent intent =new Intent(this,HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
