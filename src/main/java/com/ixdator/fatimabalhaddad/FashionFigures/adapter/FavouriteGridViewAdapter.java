package com.ixdator.fatimabalhaddad.FashionFigures.adapter;

import android.content.Context;

import com.ixdator.fatimabalhaddad.FashionFigures.model.Favourite;
import com.ixdator.fatimabalhaddad.FashionFigures.model.Figure;

import java.util.ArrayList;
import java.util.List;

/**
 * The Favourites tab's grid: one cell per Favourite, with its name, image and favourite marker,
 * drawn by the Figure cell adapter.
 */
public class FavouriteGridViewAdapter extends CustomGridViewAdapter2 {
    public FavouriteGridViewAdapter(Context context, ArrayList<Favourite> favouriteArrayList) {
        super(context, toFigures(favouriteArrayList));
    }

    private static List<Figure> toFigures(List<Favourite> favourites) {
        List<Figure> figures = new ArrayList<>();
        for (Favourite favourite : favourites) {
            figures.add(new Figure(favourite.getId(), favourite.getName(), favourite.getImageurl(),
                    favourite.getImageurl(), true, false));
        }
        return figures;
    }
}
