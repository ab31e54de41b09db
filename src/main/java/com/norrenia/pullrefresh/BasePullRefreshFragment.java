package com.norrenia.pullrefresh;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.lzcms.liveroom.view.EmptyView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrMode;

/**
 * A page with a top container, a pull layout (refreshLayout) around getPullRefreshContentView()
 * and, over it, an empty container. Pulling down calls onRefreshBegin; in mode BOTH, scrolling the
 * content to its end calls onLoadMoreBegin once until onLoadingOver. The empty container shows
 * from the start (a loading view, say) until onRefreshComplete, and again when onLoadingOver is
 * told the list is empty.
 */
public abstract class BasePullRefreshFragment extends Fragment implements PtrHandler {
    protected Context context;
    protected Activity activity;
    protected PullRefreshLayout refreshLayout;
    private LinearLayout emptyContainer;
    private boolean loadingMore;

    public abstract View getPullRefreshContentView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topContainer = new LinearLayout(context);
        topContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(topContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setRefreshTopView(topContainer);

        FrameLayout body = new FrameLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        final View content = getPullRefreshContentView();
        refreshLayout = new PullRefreshLayout(context, content);
        refreshLayout.setPtrHandler(this);
        body.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyContainer = new LinearLayout(context);
        emptyContainer.setOrientation(LinearLayout.VERTICAL);
        body.addView(emptyContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRefreshEmptyView(emptyContainer);

        if (getRefreshMode() == PtrMode.BOTH) {
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (!loadingMore && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
                    loadingMore = true;
                    onLoadMoreBegin(refreshLayout);
                }
            });
        }
        return root;
    }

    /** Adds the views shown above the pull layout. */
    protected void setRefreshTopView(LinearLayout topContainer) {
    }

    /** Adds the views shown instead of the content before the first load and when it is empty. */
    protected void setRefreshEmptyView(LinearLayout container) {
    }

    protected PtrMode getRefreshMode() {
        return PtrMode.BOTH;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    public void onLoadMoreBegin(PtrFrameLayout frame) {
    }

    /** Closes the header and hides the empty container. */
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (emptyContainer != null) {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Ends a load-more and, when the list is empty, shows the empty container with its EmptyView's
     * load-over view (a retry button, say).
     */
    public void onLoadingOver(boolean isEmpty) {
        loadingMore = false;
        if (emptyContainer != null) {
            emptyContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            for (int i = 0; isEmpty && i < emptyContainer.getChildCount(); i++) {
                if (emptyContainer.getChildAt(i) instanceof EmptyView) {
                    ((EmptyView) emptyContainer.getChildAt(i)).loadOver();
                }
            }
        }
    }
}
