package com.norrenia.lscms.app.model;

import java.io.Serializable;

/**
 * An item of a column's contents.
 */
public class ContentCmsEntry implements Serializable {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
