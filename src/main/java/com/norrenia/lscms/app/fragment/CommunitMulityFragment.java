package com.norrenia.lscms.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.lscms.app.R;
import com.norrenia.lzcms.liveroom.view.EmptyView;
import com.norrenia.lzcms.liveroom.view.LoadingView;
import com.norrenia.procamera.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over a pager of a community's columns, with a loading and an error view in front of them
 * until the subclass's initData has shown the pages. A tap on the error view tries again.
 */
public abstract class CommunitMulityFragment extends Fragment implements View.OnClickListener {
    protected EmptyView emptyView;
    protected List<Fragment> fragments = new ArrayList<>();
    protected PagerSlidingTabStrip tabs;
    protected ViewPager pager;

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_communit_mulity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabs = view.findViewById(R.id.communit_tabs);
        pager = view.findViewById(R.id.communit_pager);
        emptyView = EmptyView.newInstance(getContext());
        View loadOverView = getLayoutInflater().inflate(R.layout.no_default_frg_layout, emptyView, false);
        loadOverView.setOnClickListener(this);
        emptyView.setLoadOverView(loadOverView);
        emptyView.setLoadingView(new LoadingView(requireActivity()));
        ((FrameLayout) view.findViewById(R.id.communit_empty)).addView(emptyView);
        initData();
    }

    /** Nothing to show: the error view, with its retry. */
    public void showError() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.loadOver();
    }

    public void hideEmptryView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        initData();
    }
}
