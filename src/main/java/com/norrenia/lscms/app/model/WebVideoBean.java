package com.norrenia.lscms.app.model;

/**
 * A video's facts; duration as shown, e.g. "02:15".
 */
public class WebVideoBean {
    private String duration;

    public String getDuration() {
        return duration;
    }
}
