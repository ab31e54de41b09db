package com.norrenia.lscms.app.model;

import java.io.Serializable;

/**
 * An ad of a column's list: position is the list row it takes, url the page it opens.
 */
public class AdsEntry implements Serializable {
    private long id;
    private String title;
    private String image_url;
    private String url;
    private int position;
    private long show_id;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    public long getShow_id() {
        return show_id;
    }
}
