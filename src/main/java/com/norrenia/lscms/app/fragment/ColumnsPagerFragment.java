/*
 * Shows one CMS column as a tabbed pager. The column id and display mode arrive as fragment
 * arguments, and the header and tab styling are set once the view exists. initData looks the
 * column up in the shared basic column list. If the column or its sub-list is missing, it requests
 * all columns and repeats the lookup on success. getData then fills the inherited fragments,
 * titles and columnList from the sub-list and calls initView.
 */
package com.norrenia.lscms.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.business.ColumnFragmentManager;
import com.norrenia.lscms.app.business.ColumnHelperManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ScrollItem;

import java.util.ArrayList;
import java.util.List;

public class ColumnsPagerFragment extends AbsPagerFragment {
    private static final String TAG = "ColumnsPagerFragment";

    public static final String BUNDLE_COLUMN_ID = "bundle_column_id";
    public static final String BUNDLE_SHOW_TYPE = "bundle_show_type";
    public static final String BUNDLE_SHOW_TABTEXT_LINE = "bundle_show_tabtext_line";
    public  enum  ShowType{
        show_top,
        show_bottom,
        show_middle
    }

    private long columnId;
    private boolean isShowBack=false;

    /**
     * The tab-text-line flag is not put in this bundle, so onCreate reads it as false.
     */
    public static ColumnsPagerFragment newInstance(long columnId, ShowType showType) {
        Bundle args = new Bundle();
        args.putLong(BUNDLE_COLUMN_ID, columnId);
        args.putSerializable(BUNDLE_SHOW_TYPE,showType);
        ColumnsPagerFragment fragment = new ColumnsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static ColumnsPagerFragment newInstance(long columnId, ShowType showType,boolean isShowLine) {
        Bundle args = new Bundle();
        args.putLong(BUNDLE_COLUMN_ID, columnId);
        args.putSerializable(BUNDLE_SHOW_TYPE,showType);
        args.putBoolean(BUNDLE_SHOW_TABTEXT_LINE,isShowLine);
        ColumnsPagerFragment fragment = new ColumnsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments is expected to be non-null, which holds when the fragment is built through
        // either newInstance factory.
        columnId = args.getLong(BUNDLE_COLUMN_ID);
        isShowLine=args.getBoolean(BUNDLE_SHOW_TABTEXT_LINE,false);
        // If no show type was stored, the cast yields null and handleShowType changes neither
        // flag.
        handleShowType((ShowType) args.getSerializable(BUNDLE_SHOW_TYPE));
    }

    /**
     * show_middle turns on the back button reported by isShowBack, show_top sets the inherited
     * headerHegiht to 34, and show_bottom keeps both defaults.
     */
    private void handleShowType(ShowType showType) {
        if (showType==ShowType.show_middle){
            isShowBack=true;
        }if (showType==ShowType.show_top){
            headerHegiht=34;
        }
    }


    @Override
    public boolean isShowBack() {
        return isShowBack;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stutasBar.setVisibility(View.GONE);
        relativeHeader.setBackground(new ColorDrawable(Color.parseColor("#fbfbfb")));
        tabText.setTabTextColors(getResources().getColor(R.color.color_666),getResources().getColor(R.color.color_ff3));
        // With a zero-height indicator, only the text colours mark the selected tab: color_666 for
        // normal tabs and color_ff3 for the selected one.
        tabText.setSelectedTabIndicatorHeight(0);
        // Five or more tabs switch to mode 0, while four or fewer keep the mode the base layout
        // set.
        if (fragments.size()>4){
            // scrollable tab mode
            tabText.setTabMode(0);
        }
    }




    @Override
    protected void initData() {
        // If the shared list already has this column with its sub-list, the tabs are built at once
        // without a request.
        ColumnCmsEntry columnCmsEntry= ColumnBasicListManager.getInstance().findEntryById(columnId);
        if (columnCmsEntry!=null&&columnCmsEntry.getDlist()!=null){
            getData(columnCmsEntry);
        }else {
            ColumnHelperManager columnHelperManager=new ColumnHelperManager(getActivity());
            columnHelperManager.setCallback(new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {
                @Override
                public void onSuccess(boolean fromCache, ArrayList<ColumnCmsEntry> data) {
                    // The returned data is not used. The column is looked up again in the shared
                    // list, and if it is still missing or has no sub-list, no tabs are built.
                    ColumnCmsEntry columnCmsEntry= ColumnBasicListManager.getInstance().findEntryById(columnId);
                    if (columnCmsEntry!=null&&columnCmsEntry.getDlist()!=null){
                        getData(columnCmsEntry);
                    }
                }

                @Override
                public void onFail(ApiException e) {

                }
            });
            columnHelperManager.getAllColumns(false);
        }

    }


    /**
     * Fresh lists replace fragments and titles, and columnList is cleared in place, so all three
     * stay index-aligned. For example, a three-entry sub-list gives three fragments, three titles
     * and three columns, with entry i at index i in each.
     */
    private void getData(ColumnCmsEntry columnCmsEntry) {
        fragments=new ArrayList<>();
        titles=new ArrayList<>();
        columnList.clear();
        List<ColumnCmsEntry> columns=columnCmsEntry.getDlist();
        ColumnFragmentManager fragmentManager=ColumnFragmentManager.getInstance();
        for (int position = 0; position < columns.size(); position++) {
            ScrollItem scrollItem=fragmentManager.getScrollItemByCategory(columns.get(position),position);
            fragments.add(scrollItem.getFragment());
            titles.add(scrollItem.getItemTitle());
            columnList.add(columns.get(position));
        }
        initView();
    }

}
