package com.norrenia.lscms.app.business;

import androidx.fragment.app.Fragment;

import com.norrenia.lscms.app.fragment.ColumnContentListFragment;
import com.norrenia.lscms.app.fragment.SecondLifeServiceFragment;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ScrollItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The column tree, as ColumnHelperManager last loaded it (empty before that).
 */
public class ColumnBasicListManager {
    private static final ColumnBasicListManager INSTANCE = new ColumnBasicListManager();
    private List<ColumnCmsEntry> columns = new ArrayList<>();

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

    /**
     * The column's page, by its key as MenuColumnBasicFragment.getFragmentByCmsEntity maps keys:
     * none for vod, video_parent_column and tv; fuwu the services page of its machine code;
     * navigationbar shows its first sub column and recommend its first "news" sub column. Until
     * the other keys' own fragments join the build, the page is the shown column's contents list.
     */
    public ScrollItem createScrollItem(ColumnCmsEntry entry) {
        ColumnCmsEntry shown = entry;
        List<ColumnCmsEntry> subs = entry.getDlist() == null ? new ArrayList<>() : entry.getDlist();
        switch (String.valueOf(entry.getKey())) {
            case "vod":
            case "video_parent_column":
            case "tv":
                return new ScrollItem(entry.getName(), null);
            case "fuwu":
                return new ScrollItem(entry.getName(), SecondLifeServiceFragment.newInstance(entry.getMachine_code(), false));
            case "navigationbar":
                if (!subs.isEmpty()) {
                    shown = subs.get(0);
                }
                break;
            case "recommend":
                for (ColumnCmsEntry sub : subs) {
                    if ("news".equals(sub.getKey())) {
                        shown = sub;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        Fragment fragment = ColumnContentListFragment.newInstance(shown.getId());
        return new ScrollItem(entry.getName(), fragment);
    }
}
