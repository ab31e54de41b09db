package com.norrenia.lscms.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one content; content is its HTML text, url an audio item's address, liveId a TV
 * channel's schedule, groupimgs an e-paper issue's pages. liveProgram and playBackSelect are set
 * by the app.
 */
public class ContentCmsInfoEntry implements Serializable {
    private long id;
    private String title;
    private String content;
    private String summary;
    private String url;
    private long column_id;
    private String column_name;
    private List<String> thumbnail_urls;
    private long liveId;
    private List<GroupImgsBean> groupimgs;
    private String publish_time;
    private String liveProgram;
    private boolean playBackSelect;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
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

    public long getLiveId() {
        return liveId;
    }

    public List<GroupImgsBean> getGroupimgs() {
        return groupimgs;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getLiveProgram() {
        return liveProgram;
    }

    public void setLiveProgram(String liveProgram) {
        this.liveProgram = liveProgram;
    }

    public boolean isPlayBackSelect() {
        return playBackSelect;
    }

    public void setPlayBackSelect(boolean playBackSelect) {
        this.playBackSelect = playBackSelect;
    }

    /** A page of an e-paper issue: its image and caption. */
    public static class GroupImgsBean implements Serializable {
        private String url;
        private String introduction;

        public String getUrl() {
            return url;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
