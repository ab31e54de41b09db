package com.norrenia.lscms.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one content; content is its HTML text, url an audio item's address, liveId a TV
 * channel's schedule or a live item's show, groupimgs an e-paper issue's pages, videoGroups a
 * video item's clips. liveProgram and playBackSelect are set by the app.
 */
public class ContentCmsInfoEntry implements Serializable {
    private long id;
    private String title;
    private String content;
    private String type;
    private List<String> thumbnail_urls;
    private String publish_time;
    private long view_count;
    private boolean showViewCount;
    private long liveId;
    private List<VideoGroup> videoGroups;
    private String summary;
    private String url;
    private long column_id;
    private String column_name;
    private List<GroupImgsBean> groupimgs;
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

    public String getType() {
        return type;
    }

    public List<String> getThumbnail_urls() {
        return thumbnail_urls;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public long getView_count() {
        return view_count;
    }

    public boolean getShowViewCount() {
        return showViewCount;
    }

    public long getLiveId() {
        return liveId;
    }

    public List<VideoGroup> getVideoGroups() {
        return videoGroups;
    }

    /** A clip of a video item; duration as shown, e.g. "02:15". */
    public static class VideoGroup implements Serializable {
        private String duration;

        public String getDuration() {
            return duration;
        }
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

    public List<GroupImgsBean> getGroupimgs() {
        return groupimgs;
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
