package com.ixdator.fatimabalhaddad.FashionFigures.Database;

/**
 * One row of the imagefav table; name is the fav column, which holds the figure's name.
 */
public class SqlData {
    private int id;
    private String name;
    private String imageurl;

    public SqlData(int id, String name, String imageurl) {
        this.id = id;
        this.name = name;
        this.imageurl = imageurl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }
}
