package com.ixdator.fatimabalhaddad.FashionFigures.model;

/**
 * One figure from the server. fav marks a figure stored in the favourites table; paid marks a
 * locked figure that has been bought.
 */
public class Figure {
    private int id;
    private String name;
    private String small_image;
    private String larg_image;
    private boolean fav;
    private boolean paid;

    public Figure(int id, String name, String small_image, String larg_image, boolean fav, boolean paid) {
        this.id = id;
        this.name = name;
        this.small_image = small_image;
        this.larg_image = larg_image;
        this.fav = fav;
        this.paid = paid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSmall_image() {
        return small_image;
    }

    public String getLarg_image() {
        return larg_image;
    }

    public boolean getFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public boolean getPaid() {
        return paid;
    }
}
