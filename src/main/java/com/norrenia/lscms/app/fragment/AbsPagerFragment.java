package com.norrenia.lscms.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.core.common.Util.Util;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lzcms.liveroom.adapter.BasePasliderAdapter;
import com.norrenia.procamera.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager under a header of tabs. A subclass fills fragments, titles and columnList in initData
 * (at once or later) and then calls initView. headerHegiht is the header's height in dp;
 * isShowLine shows a line under it; isShowBack a back button that closes the screen.
 */
public abstract class AbsPagerFragment extends Fragment {
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();
    protected List<ColumnCmsEntry> columnList = new ArrayList<>();
    protected int headerHegiht = 44;
    protected boolean isShowLine;
    protected View stutasBar;
    protected View relativeHeader;
    protected PagerSlidingTabStrip tabText;
    private ViewPager pager;

    protected abstract void initData();

    public boolean isShowBack() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_abs_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stutasBar = view.findViewById(R.id.abs_status_bar);
        relativeHeader = view.findViewById(R.id.abs_header);
        tabText = view.findViewById(R.id.abs_tab_text);
        pager = view.findViewById(R.id.abs_pager);
        relativeHeader.getLayoutParams().height = Util.dp2px(getActivity(), headerHegiht);
        view.findViewById(R.id.abs_line).setVisibility(isShowLine ? View.VISIBLE : View.GONE);
        View back = view.findViewById(R.id.abs_back);
        back.setVisibility(isShowBack() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> requireActivity().finish());
        initData();
    }

    /** Shows the pages of fragments with the tabs of titles. */
    protected void initView() {
        pager.setAdapter(new BasePasliderAdapter(getChildFragmentManager(), fragments, titles.toArray(new String[0])));
        tabText.setViewPager(pager);
    }
}
