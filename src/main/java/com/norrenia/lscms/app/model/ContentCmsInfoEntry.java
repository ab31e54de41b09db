package com.norrenia.lscms.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one content; content is its HTML text, liveId a live item's show, videoGroups a
 * video item's clips.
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
}
