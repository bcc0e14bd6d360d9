package com.ixdator.fatimabalhaddad.FashionFigures.adapter;

import android.content.Context;

import com.ixdator.fatimabalhaddad.FashionFigures.model.Favourite;

import java.util.ArrayList;

/**
 * The Favourites tab's second grid: the same Favourite cell adapter as FavouriteGridViewAdapter.
 */
public class FavouriteGridViewAdapter2 extends FavouriteGridViewAdapter {
    public FavouriteGridViewAdapter2(Context context, ArrayList<Favourite> favouriteArrayList) {
        super(context, favouriteArrayList);
    }
}
