package com.norrenia.lscms.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A column of the column tree; its sub columns are in dlist.
 */
public class ColumnCmsEntry implements Serializable {
    private long id;
    private String name;
    private String key;
    private String machine_code;
    private String description;
    private int weight;
    private String icon_url;
    private List<ColumnCmsEntry> dlist;
    /** Set by the app on the column whose item the radio player plays. */
    private boolean playbackLiving;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getMachine_code() {
        return machine_code;
    }

    public String getDescription() {
        return description;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public List<ColumnCmsEntry> getDlist() {
        return dlist;
    }

    public boolean isPlaybackLiving() {
        return playbackLiving;
    }

    public void setPlaybackLiving(boolean playbackLiving) {
        this.playbackLiving = playbackLiving;
    }
}
