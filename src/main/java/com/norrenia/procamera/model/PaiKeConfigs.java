/*
 * Holds a set of settings as a plain mutable bean: bounds for random view and like counts, an
 * audit mode, a category id, an upload duration and an alert text. Each value is read and written
 * only through its own getter and setter. No method checks one value against another, and nothing
 * is synchronized, so callers handle any consistency or ordering.
 */
package com.norrenia.procamera.model;

public class PaiKeConfigs {
    /**
     * Like every int field here, this stays 0 until its setter runs.
     */
    private int view_random_min_count;//	随机播放量下限
    private int view_random_max_count;//	随机播放量上限
    private int like_random_min_count;//	随机点赞量下限
    private int like_random_max_count;//	随机点赞量上限
    private int no_activity_content_audit_mode;//	非活动内容审核模式
    /**
     * This is the only numeric field held as a long, and it defaults to 0.
     */
    private long audit_succeed_video_saved_vms_category;//	审核通过视频需要添加到的视频分类
    private int video_upload_duration;//		上传视频要求的时长
    /**
     * This is the only reference field, so it stays null until set.
     */
    private String activity_alert_text;//	活动公告

    public int getView_random_min_count() {
        return view_random_min_count;
    }

    /**
     * Stores the value as given, without comparing it to view_random_max_count, so a minimum above
     * the maximum is kept as is.
     */
    public void setView_random_min_count(int view_random_min_count) {
        this.view_random_min_count = view_random_min_count;
    }

    public int getView_random_max_count() {
        return view_random_max_count;
    }

    public void setView_random_max_count(int view_random_max_count) {
        this.view_random_max_count = view_random_max_count;
    }

    public int getLike_random_min_count() {
        return like_random_min_count;
    }

    /**
     * Stores the value as given, with no comparison against like_random_max_count.
     */
    public void setLike_random_min_count(int like_random_min_count) {
        this.like_random_min_count = like_random_min_count;
    }

    public int getLike_random_max_count() {
        return like_random_max_count;
    }

    public void setLike_random_max_count(int like_random_max_count) {
        this.like_random_max_count = like_random_max_count;
    }

    public int getNo_activity_content_audit_mode() {
        return no_activity_content_audit_mode;
    }

    public void setNo_activity_content_audit_mode(int no_activity_content_audit_mode) {
        this.no_activity_content_audit_mode = no_activity_content_audit_mode;
    }

    public long getAudit_succeed_video_saved_vms_category() {
        return audit_succeed_video_saved_vms_category;
    }

    public void setAudit_succeed_video_saved_vms_category(long audit_succeed_video_saved_vms_category) {
        this.audit_succeed_video_saved_vms_category = audit_succeed_video_saved_vms_category;
    }

    public int getVideo_upload_duration() {
        return video_upload_duration;
    }

    public void setVideo_upload_duration(int video_upload_duration) {
        this.video_upload_duration = video_upload_duration;
    }

    /**
     * Returns null if setActivity_alert_text was never called.
     */
    public String getActivity_alert_text() {
        return activity_alert_text;
    }

    /**
     * Keeps the passed reference, including null or an empty string.
     */
    public void setActivity_alert_text(String activity_alert_text) {
        this.activity_alert_text = activity_alert_text;
    }
}
