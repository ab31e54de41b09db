package com.norrenia.lscms.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A column of the column tree; its sub columns are in dlist. sliderId and dynamicId name the
 * columns of a news column's banner and quick entries (0 or -1: none); place_in_list is the row a
 * column's block takes in a list. attention_column is set by the app on the selected column.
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
    private long sliderId;
    private long dynamicId;
    private String list_type;
    private int place_in_list;
    private boolean attention_column;
    /** Set by the app on the column whose item the radio player plays. */
    private boolean playbackLiving;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public long getSliderId() {
        return sliderId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public String getList_type() {
        return list_type;
    }

    public int getPlace_in_list() {
        return place_in_list;
    }

    public boolean isAttention_column() {
        return attention_column;
    }

    public void setAttention_column(boolean attention_column) {
        this.attention_column = attention_column;
    }

    public boolean isPlaybackLiving() {
        return playbackLiving;
    }

    public void setPlaybackLiving(boolean playbackLiving) {
        this.playbackLiving = playbackLiving;
    }
}
