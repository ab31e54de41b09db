package com.norrenia.lscms.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * An item of a column's contents. showType, modeType and vodTitle are set by the app, not sent;
 * showExtends comes from a live item's extension.show.
 */
public class ContentCmsEntry implements Serializable {
    private long id;
    private String title;
    private String type;
    private long column_id;
    private String column_name;
    private List<String> thumbnail_urls;
    private int showType;
    private int modeType;
    private ShowExtends showExtends;
    private boolean vodTitle;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public long getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public List<String> getThumbnail_urls() {
        return thumbnail_urls;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public void setShowExtends(ShowExtends showExtends) {
        this.showExtends = showExtends;
    }

    /** Marks a row that heads a block with its column's title. */
    public void setVodTitle(boolean vodTitle) {
        this.vodTitle = vodTitle;
    }

    /** A live item's show (extension.show). */
    public static class ShowExtends implements Serializable {
    }
}
