package com.ixdator.fatimabalhaddad.FashionFigures.model;

import com.ixdator.fatimabalhaddad.FashionFigures.Database.SqlData;

/**
 * A stored favourite as the Favourites tab shows it: the same id, name and image url as its row
 * in the imagefav table.
 */
public class Favourite extends SqlData {
    public Favourite(int id, String name, String imageurl) {
        super(id, name, imageurl);
    }
}
