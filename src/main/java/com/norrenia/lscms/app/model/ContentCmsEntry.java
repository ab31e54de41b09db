/*
 * Holds one content item of a column list: the fields the server sends plus display fields the app
 * sets on it. The class has only getters and setters and no logic. It and its nested ShowExtends
 * are Serializable, so the whole entry, with its fieldsMap and showExtends, can be serialized; any
 * value put in a field must be serializable too.
 */
package com.norrenia.lscms.app.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * An item of a column's contents. fieldsMap holds the item's extra fields (site_user_id: its
 * author). showType, modeType, vodTitle, show_id, liveInfo and videoDuration are set by the app,
 * not sent: showType 10 and 12 mark a news list's recommended-video and quick-entry rows;
 * showExtends comes from a live item's extension.show.
 */
public class ContentCmsEntry implements Serializable {
    /**
     * The content's id, the same id a detail request uses.
     */
    private long id;
    private String title;
    private String type;
    /**
     * With column_name, the column the item was published in, which can differ from the list it is
     * shown in.
     */
    private long column_id;
    private String column_name;
    /**
     * One URL per thumbnail; the list is whatever the server sent and may be absent.
     */
    private List<String> thumbnail_urls;
    private String poster_url;
    private String publish_time;
    /**
     * Set here but read by no getter in this class.
     */
    private long view_count;
    private boolean showViewCount;
    private boolean containVideo;
    /**
     * With video_url, the item's video; containVideo says whether it has one.
     */
    private long videoId;
    private String video_url;
    private String videoDuration;
    /**
     * Declared as HashMap, a Serializable type, so the entry stays serializable.
     */
    private HashMap<String, String> fieldsMap;
    /**
     * 0 for an entry the app never marks.
     */
    private int showType;
    /**
     * Like showType, an int that stays 0 until the app sets it.
     */
    private int modeType;
    private long show_id;
    private String liveInfo;
    /**
     * ShowExtends has no fields, so serializing it carries only whether it is present.
     */
    private ShowExtends showExtends;
    /**
     * Written by setVodTitle; this class has no getter for it.
     */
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

    public void setType(String type) {
        this.type = type;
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

    public void setThumbnail_urls(List<String> thumbnail_urls) {
        this.thumbnail_urls = thumbnail_urls;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    /**
     * There is no getter for view_count here; only the setter exposes it.
     */
    public void setView_count(long view_count) {
        this.view_count = view_count;
    }

    /**
     * Like view_count, showViewCount can only be set here.
     */
    public void setShowViewCount(boolean showViewCount) {
        this.showViewCount = showViewCount;
    }

    public boolean isContainVideo() {
        return containVideo;
    }

    public void setContainVideo(boolean containVideo) {
        this.containVideo = containVideo;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public HashMap<String, String> getFieldsMap() {
        return fieldsMap;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getModeType() {
        return modeType;
    }

    public long getShow_id() {
        return show_id;
    }

    public void setShow_id(long show_id) {
        this.show_id = show_id;
    }

    /**
     * liveInfo can only be set here; nothing in this class reads it.
     */
    public void setLiveInfo(String liveInfo) {
        this.liveInfo = liveInfo;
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
