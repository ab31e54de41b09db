/*
 * Builds a tabbed pager of column pages. initData fetches the columns for one code from the shared
 * ColumnBasicListManager singleton and either shows an error or hands them to initAction.
 * initAction turns each column into a page through getFragmentScroll, fills the inherited
 * fragments list and a titles array, sizes the tab strip from estimated title widths, then binds
 * the pager and tabs.
 */
package com.norrenia.lscms.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norrenia.core.common.Util.Util;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ScrollItem;
import com.norrenia.lscms.app.util.UtilHelp;
import com.norrenia.lzcms.liveroom.adapter.BasePasliderAdapter;

import java.util.ArrayList;
import java.util.List;

public class NanChongHaoFragment extends CommunitMulityFragment implements View.OnClickListener {

    @Override
    public void initData() {
        // The loading state stays until initAction hides the empty view or showError replaces it.
        emptyView.loading();
        ColumnBasicListManager basicListManager = ColumnBasicListManager.getInstance();
        java.util.List<ColumnCmsEntry> columnList = basicListManager.findColumnListByCodes("nanchonghao");
        if (columnList == null || columnList.size() < 1) {
            showError();
            return;
        }
        initAction(columnList);

    }

    public ScrollItem getFragmentScroll(String key) {

        ColumnBasicListManager basicListManager = ColumnBasicListManager.getInstance();
        ColumnCmsEntry entry = basicListManager.findColumnByName(key);
        ScrollItem scrollItem = null;
        if (entry != null) {
            // Only key "juzhen" gets a NewsTwoListFragment built from the entry; any other found
            // column gets a HandServiceFragment built from the lookup key.
            if (TextUtils.equals(entry.getKey(), "juzhen")) {
                scrollItem = new ScrollItem(entry.getName(), NewsTwoListFragment.newInstance(entry));
            } else {//手语服务
                scrollItem = new ScrollItem(entry.getName(), HandServiceFragment.newInstance(key));
            }
        }
        return scrollItem;
    }

    private void initAction(List<ColumnCmsEntry> columnList) {

        if (columnList == null || columnList.isEmpty())
            return;
        hideEmptryView();
        int size = columnList.size();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Clearing stops a repeat call from appending pages to the previous set.
        if (fragments != null && !fragments.isEmpty()) {
            fragments.clear();
        }

        // The array is sized to the column count, so when columns are skipped the unused slots sit
        // at the end.
        String[] titles = new String[size];
        int allLength = 0;
        for (int i = 0; i < titles.length; i++) {
            try {
                ColumnCmsEntry entry = columnList.get(i);
                if (entry != null) {
                    ScrollItem item = getFragmentScroll(entry.getMachine_code());
                    // no column with this machine code: no page
                    if (item == null)
                        continue;
                    fragments.add(item.getFragment());
                    // a title takes its page's index
                    titles[fragments.size() - 1] = entry.getName();
                    //计算预留宽度
                    allLength += Util.dp2px(getActivity(), (entry.getName() == null ? 0 : entry.getName().length()) * MenuColumnBasicFragment.BAR_TEXT_SIZE_SP);
                    // Each tab also adds the minimum spacing, so a four-character name adds dp2px
                    // of four times the text size plus dp2px of the spacing.
                    allLength += Util.dp2px(getActivity(), MenuColumnBasicFragment.ITEM_MIN_SPACE_DP);

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception ends the loop, and the pages built so far are kept.
                break;
            }
        }
        // Tabs fill the parent once the estimate reaches the screen width; otherwise they wrap
        // their content.
        if (allLength >= UtilHelp.getScreenWidth(getActivity())) {
            ViewGroup.LayoutParams layoutparams = tabs.getLayoutParams();
            if (layoutparams != null) {
                layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            tabs.setLayoutParams(layoutparams);
        } else {
            ViewGroup.LayoutParams layoutparams = tabs.getLayoutParams();
            if (layoutparams != null) {
                layoutparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            tabs.setLayoutParams(layoutparams);
        }

        BasePasliderAdapter adapetr = new BasePasliderAdapter(getChildFragmentManager(), fragments, titles);
        pager.setAdapter(adapetr);
        pager.setCurrentItem(0, true);
        // The tabs are attached only after the pager has its adapter.
        tabs.setViewPager(pager);
    }
}
