/*
 * Builds the home screen from two network feeds and marks the entries the user has saved locally.
 * onCreate reads the device's wlan0 hardware address into the static macAddress. It then runs
 * onvariable to find the views and set listeners before starting either request, because both
 * callbacks use those views. onopenload fetches the open list with GET, and onlockedload fetches
 * pages of the locked list with POST. Each response is parsed into Figure objects, appended to its
 * list, checked against SqlDB favourites by name, and rebound to its grid.
 */
package com.ixdator.fatimabalhaddad.FashionFigures.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlDB;
import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlData;
import com.ixdator.fatimabalhaddad.FashionFigures.R;
import com.ixdator.fatimabalhaddad.FashionFigures.adapter.CustomGridViewAdapter;
import com.ixdator.fatimabalhaddad.FashionFigures.adapter.CustomGridViewAdapter2;
import com.ixdator.fatimabalhaddad.FashionFigures.model.Figure;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Activity {
    String strUrl = "http://uploader.figures.example/";
    String strUrl2 = "http://uploader.figures.example/show?";
    private GridView mainActivity_GridView_showItems, mainActivity_GridView_showItems1;
    private String height;
    private RequestQueue queue;
    private ProgressBar mProgressBar;
    private int id,id2;
    private String name,name2,image,small_image2, next_page_url, nextpage;
    private LinearLayout mLinearLayout;
    private BottomBar bottomBar;
   public static String small_image;
    private String CheckNextUrl;
    private String Url;
    /**
     * Written both by the static getMacAddr while it scans and by onCreate, and read into the
     * header of every locked request.
     */
    public static StringBuilder macAddress;
    /**
     * figureList backs the open grid and figureList2 the locked grid. Responses only append to
     * them, so later locked pages pile up after earlier ones.
     */
    private List<Figure> figureList = new ArrayList<>();
    private List<Figure> figureList2 = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        queue = Volley.newRequestQueue(this);
        // getMacAddr also assigns macAddress itself, but this line replaces that builder with a
        // fresh one holding the returned text. This covers the fallback paths too, where the scan
        // never reaches that assignment.
        macAddress = new StringBuilder(getMacAddr());
        onvariable();
        onopenload();
        // The first locked page carries the address in the query string as well as in the header.
        onlockedload(strUrl2+"mac_address="+macAddress);
    }

    // Reads the wlan0 hardware address; falls back to the placeholder address when none is found.
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                // Only the first interface named wlan0 is used, and the method returns from it
                // whatever its address turns out to be.
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                macAddress = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon. A six-byte address
                    // gives 18 characters, and trimming the trailing colon below leaves 17.
                    macAddress.append(String.format("%02X:", b));
                }

                // The guard covers an empty address array: there is no colon to trim, and the
                // method returns an empty string.
                if (macAddress.length() > 0) {
                    macAddress.deleteCharAt(macAddress.length() - 1);
                }
                Log.i("mac1",""+macAddress);
                return macAddress.toString();
            }
        } catch (Exception ex) {
        }
        // Reached when no interface is named wlan0, or when listing interfaces throws, since the
        // catch block discards the exception.
        return "02:00:00:00:00:00";
    }

    private void onvariable() {
        CheckNextUrl = "";
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Hidden until onopenload shows it. Only the open-list request toggles it, and the locked
        // loads run without it.
        mProgressBar.setVisibility(View.GONE);
        mLinearLayout = (LinearLayout) findViewById(R.id.llfree);
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        bottomBar.setDefaultTab(R.id.tab_fig);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId) {
                    case R.id.tab_fiv:
                        Intent intent2 = new Intent(HomeActivity.this, FavouriteActivity.class);
                        startActivity(intent2);
                        finish();
                        break;
                    case R.id.tab_info:
                        Intent intent = new Intent(HomeActivity.this, InformationActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case R.id.tab_fig:
                        break;
                }
            }
        });
        mainActivity_GridView_showItems = (GridView) findViewById(R.id.mainActivity_GridView_showItems);
        mainActivity_GridView_showItems1 = (GridView) findViewById(R.id.mainActivity_GridView_showItems1);
        mainActivity_GridView_showItems.setAdapter(new CustomGridViewAdapter(this, figureList));
        // The adapters are bound to the live lists before any data arrives. onCheckFav and
        // onCheckFav2 later bind fresh adapters over the same lists.
        mainActivity_GridView_showItems1.setAdapter(new CustomGridViewAdapter2(this, figureList2));
        mainActivity_GridView_showItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intentHomeSecond = new Intent(HomeActivity.this, HomeSecondActivity.class);
                // Open items use the keys image and name and set both enabled flags. Locked taps
                // below use image2, name2 and paid instead.
                intentHomeSecond.putExtra("image", figureList.get(i).getLarg_image());
                intentHomeSecond.putExtra("name", figureList.get(i).getName());
                intentHomeSecond.putExtra("Fav", figureList.get(i).getFav());
                intentHomeSecond.putExtra("id", figureList.get(i).getId());
                intentHomeSecond.putExtra("isFree", "enabled");
                intentHomeSecond.putExtra("isEnabled", "enabled");
                startActivity(intentHomeSecond);
                finish();
            }
        });

        mainActivity_GridView_showItems1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intentHomeSecond2 = new Intent(HomeActivity.this, HomeSecondActivity.class);
                intentHomeSecond2.putExtra("image2", figureList2.get(i).getLarg_image());
                intentHomeSecond2.putExtra("id", figureList2.get(i).getId());
                intentHomeSecond2.putExtra("name2", figureList2.get(i).getName());
                intentHomeSecond2.putExtra("Fav", figureList2.get(i).getFav());
                intentHomeSecond2.putExtra("paid", figureList2.get(i).getPaid());
                startActivity(intentHomeSecond2);
                finish();
            }
        });
        // Loads the next page of locked items on touch, once per new next_page_url unless that load failed.
        mainActivity_GridView_showItems1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (next_page_url != null && !CheckNextUrl.equals(next_page_url)) {
                    CheckNextUrl = next_page_url;
                    onlockedload(next_page_url);

                }
                // Returning false leaves the event unconsumed, so the grid still scrolls and
                // handles taps while this check runs on every touch.
                return false;
            }
        });
    }


    private void onopenload() {
        mProgressBar.setVisibility(View.VISIBLE);
        StringRequest jsnObjRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    JSONObject mJsonObject = new JSONObject(response);
                    // A row missing id, name, small_image or large_image throws JSONException.
                    // That abandons the rest of the loop and skips onCheckFav, so figureList keeps
                    // only the rows parsed so far and the grid is not rebound.
                    JSONArray mjsonarray = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < mjsonarray.length(); i++) {
                        JSONObject jsonObject1 = mjsonarray.getJSONObject(i);
                        id = jsonObject1.getInt("id");
                        name = jsonObject1.getString("name");
                        small_image = jsonObject1.getString("small_image");
                        String Large_image = jsonObject1.getString("large_image");
                        // Image names arrive relative, so both get the uploads path prefixed to
                        // form full URLs. Both flags start false, and the favourite mark is
                        // applied afterwards by onCheckFav.
                        Figure figure = new Figure(id, name, "http://uploader.figures.example/uploads/products/"+small_image, "http://uploader.figures.example/uploads/products/"+Large_image, false, false);
                        figureList.add(figure);
                    }
                    onCheckFav();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        queue.add(jsnObjRequest);
    }

    private void onlockedload(String Url) {
        // Each call creates a new queue and stores it in the shared field. The request already
        // added by onopenload stays in the earlier queue.
        queue = Volley.newRequestQueue(this);
        StringRequest jsnObjRequestlocked = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject mJsonObject = new JSONObject(response);
                    Log.i("re", response);
                    // isNull is true for both a missing key and a JSON null, and either clears the
                    // field. The touch listener then loads no further page.
                    next_page_url = mJsonObject.isNull("next_page_url") ? null : mJsonObject.getString("next_page_url");
                    JSONArray mjsonarray2 = mJsonObject.getJSONArray("data");
                    for (int i1 = 0; i1 < mjsonarray2.length(); i1++) {
                        JSONObject jsonObject2 = mjsonarray2.getJSONObject(i1);
                        id2 = jsonObject2.getInt("id");
                        name2 = jsonObject2.getString("name");
                        small_image2 = jsonObject2.getString("small_locked_image");
                        String Large_image2 = jsonObject2.getString("large_locked_image");
                        boolean paid = false;
                        // Only the presence of the key matters, so a row whose paid value is false
                        // or 0 still yields true.
                        if (jsonObject2.has("paid")) {
                            paid = true;
                        }
                        Log.i("APP", "onResponse: "+paid);
                        Figure figure2 = new Figure(id2, name2, "http://uploader.figures.example/uploads/products/"+small_image2, "http://uploader.figures.example/uploads/products/"+Large_image2, false, paid);
                        figureList2.add(figure2);
                    }
                    onCheckFav2();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckNextUrl = "";
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> paramter = new HashMap<>();
                // Concatenating with an empty string turns the builder into text. The header is
                // attached to every locked request, including later pages.
                paramter.put("mac_address", macAddress+"");
                return paramter;
            }


        };
        queue.add(jsnObjRequestlocked);
    }

    private void onCheckFav() {
        SqlDB mSqlDB = new SqlDB(this);
        mSqlDB.DbOpen();
        ArrayList<SqlData> sqlDatas = mSqlDB.DbLoadData();
        mSqlDB.DbClose();
        for (int i = 0; i < sqlDatas.size(); i++) {
            for (int j = 0; j < figureList.size(); j++) {
                // Favourites are matched by name, not id, so every figure sharing a stored name is
                // flagged. The loops compare every pair: 3 favourites against 20 figures make 60
                // checks.
                if (sqlDatas.get(i).getName().equals(figureList.get(j).getName()))
                    figureList.get(j).setFav(true);
            }
        }
        // A new adapter is bound instead of notifying the old one, which redraws the grid with the
        // updated favourite flags.
        mainActivity_GridView_showItems.setAdapter(new CustomGridViewAdapter(this, figureList));
    }

    private void onCheckFav2() {
        SqlDB mSqlDB = new SqlDB(this);
        mSqlDB.DbOpen();
        ArrayList<SqlData> sqlDatas = mSqlDB.DbLoadData();
        mSqlDB.DbClose();
        for (int i = 0; i < sqlDatas.size(); i++) {
            // The whole locked list is scanned on each page load, so earlier pages are checked
            // again. setFav here only ever sets true, so repeat matches change nothing.
            for (int j = 0; j < figureList2.size(); j++) {
                if (sqlDatas.get(i).getName().equals(figureList2.get(j).getName())) {
                    figureList2.get(j).setFav(true);

                }
            }
        }
        mainActivity_GridView_showItems1.setAdapter(new CustomGridViewAdapter2(this, figureList2));
    }

    @Override
    public void onBackPressed() {
        // Unlike FavouriteActivity, back here starts no other screen. finish follows
        // super.onBackPressed, and the activity simply ends.
        super.onBackPressed();
        finish();
    }
}
