package com.norrenia.lscms.app.business;

import com.norrenia.lscms.app.model.ContentCmsInfoEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The listen-back playlist shared by the radio player and the column lists: the items, the
 * position and the id of the one chosen (-1 when none).
 */
public class BackListenListManager {
    private static final BackListenListManager INSTANCE = new BackListenListManager();
    private List<ContentCmsInfoEntry> backlistenList = new ArrayList<>();
    private int selectPosition = -1;
    private long selectId = -1;

    public static BackListenListManager getInstance() {
        return INSTANCE;
    }

    public List<ContentCmsInfoEntry> getBacklistenList() {
        return backlistenList;
    }

    public void setBacklistenList(List<ContentCmsInfoEntry> backlistenList) {
        this.backlistenList = backlistenList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public long getSelectId() {
        return selectId;
    }

    public void setSelectId(long selectId) {
        this.selectId = selectId;
    }
}
