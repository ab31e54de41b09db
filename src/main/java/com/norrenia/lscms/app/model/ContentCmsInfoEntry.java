package com.norrenia.lscms.app.model;

import java.io.Serializable;

/**
 * The detail of one content; content is its HTML text.
 */
public class ContentCmsInfoEntry implements Serializable {
    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
