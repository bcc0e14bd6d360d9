package com.ixdator.fatimabalhaddad.FashionFigures.adapter;

import android.content.Context;

import com.ixdator.fatimabalhaddad.FashionFigures.model.Figure;

import java.util.List;

/**
 * The free figures' grid: the same Figure cell adapter as CustomGridViewAdapter2.
 */
public class CustomGridViewAdapter extends CustomGridViewAdapter2 {
    public CustomGridViewAdapter(Context context, List<Figure> figureList) {
        super(context, figureList);
    }
}
