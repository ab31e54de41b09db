package com.norrenia.lscms.app.business;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;


import com.norrenia.lscms.app.fragment.MenuColumnBasicFragment;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.norrenia.lscms.app.model.ScrollItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The column tree, as ColumnHelperManager last loaded it (empty before that).
 */
public class ColumnBasicListManager {
    private static final ColumnBasicListManager INSTANCE = new ColumnBasicListManager();
    private List<ColumnCmsEntry> columns = new ArrayList<>();
    private long homeNewsId;
    private List<ContentCmsEntry> reommentVideo;
    private int showPosition = -1;
    private List<ContentCmsInfoEntry> synsicList;
    private int synicPosition = -1;

    public static ColumnBasicListManager getInstance() {
        return INSTANCE;
    }

    void setColumns(List<ColumnCmsEntry> columns) {
        this.columns = columns;
    }

    /** A new list of the sub columns of the column with this machine code, empty without one. */
    public List<ColumnCmsEntry> findColumnListByCodes(String code) {
        ColumnCmsEntry column = findColumnByName(code);
        return column == null || column.getDlist() == null ? new ArrayList<>() : new ArrayList<>(column.getDlist());
    }

    /** A new list of the sub columns of the first column with this key, empty without one. */
    public List<ColumnCmsEntry> findDllListByKey(String key) {
        ColumnCmsEntry column = findByKey(columns, key);
        return column == null || column.getDlist() == null ? new ArrayList<>() : new ArrayList<>(column.getDlist());
    }

    /** The column with this machine code (as findColumnByName). */
    public ColumnCmsEntry findColumnByMachine(String machine) {
        return findColumnByName(machine);
    }

    /** The first column in the tree, depth first, with this key; null if none. */
    public ColumnCmsEntry findColumnByKey(String key) {
        return findByKey(columns, key);
    }

    private static ColumnCmsEntry findByKey(List<ColumnCmsEntry> list, String key) {
        if (list == null) {
            return null;
        }
        for (ColumnCmsEntry entry : list) {
            if (key != null && key.equals(entry.getKey())) {
                return entry;
            }
            ColumnCmsEntry found = findByKey(entry.getDlist(), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The column with this id, anywhere in the tree; null if none. */
    public ColumnCmsEntry findEntryById(long id) {
        return findById(columns, id);
    }

    private static ColumnCmsEntry findById(List<ColumnCmsEntry> list, long id) {
        if (list == null) {
            return null;
        }
        for (ColumnCmsEntry entry : list) {
            if (entry.getId() == id) {
                return entry;
            }
            ColumnCmsEntry found = findById(entry.getDlist(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The emergency broadcast column (machine code "yingji"); null if none. */
    public ColumnCmsEntry getYingjiColumn() {
        return findColumnByName("yingji");
    }

    /** The news column of the home page, as the home page's list set it; 0 before. */
    public long getHomeNewsId() {
        return homeNewsId;
    }

    public void setHomeNewsId(long homeNewsId) {
        this.homeNewsId = homeNewsId;
    }

    /** The recommended videos of the home list and the row they take (-1: not loaded). */
    public List<ContentCmsEntry> getReommentVideo() {
        return reommentVideo;
    }

    public void setReommentVideo(List<ContentCmsEntry> reommentVideo) {
        this.reommentVideo = reommentVideo;
    }

    public boolean isRecommenVideolistExist() {
        return reommentVideo != null && !reommentVideo.isEmpty();
    }

    public int getShowPosition() {
        return showPosition;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    /** The quick entries of a news list and the row they take (-1: not loaded). */
    public List<ContentCmsInfoEntry> getSynsicList() {
        return synsicList;
    }

    public void setSynsicList(List<ContentCmsInfoEntry> synsicList) {
        this.synsicList = synsicList;
    }

    public boolean isSysyylistExist() {
        return synsicList != null && !synsicList.isEmpty();
    }

    public int getSynicPosition() {
        return synicPosition;
    }

    public void setSynicPosition(int synicPosition) {
        this.synicPosition = synicPosition;
    }

    /** Turns the music stream's sound back on after a list's muted inline video. */
    public void openVolunes(Activity activity) {
        if (activity != null) {
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }
    }

    /** The first column in the tree, depth first, whose machine code is name; null if none. */
    public ColumnCmsEntry findColumnByName(String name) {
        return find(columns, name);
    }

    private static ColumnCmsEntry find(List<ColumnCmsEntry> list, String code) {
        if (list == null) {
            return null;
        }
        for (ColumnCmsEntry entry : list) {
            if (code != null && code.equals(entry.getMachine_code())) {
                return entry;
            }
            ColumnCmsEntry found = find(entry.getDlist(), code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The column's page, by its key as MenuColumnBasicFragment.getFragmentByCmsEntity maps keys. */
    public ScrollItem createScrollItem(ColumnCmsEntry entry) {
        return new ScrollItem(entry.getName(), new MenuColumnBasicFragment().getFragmentByCmsEntity(entry));
    }
}
