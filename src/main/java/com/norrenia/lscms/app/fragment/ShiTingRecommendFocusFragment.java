/*
 * Shows a two-column grid of user cards built from one content column and lets the viewer follow
 * or unfollow each user in place. newInstance stores the column id in the arguments, and
 * onViewCreated reads it, builds the API helpers and starts the first load. getData fetches one
 * page of entries on an IO thread, turns each entry's site_user_id into a user (with follow state
 * when logged in), and hands the list back on the main thread. Pull-to-refresh sets page to 1 and
 * load-more raises it before calling getData. The adapter draws recommendData, which onNext and
 * onFollow change before asking for a redraw.
 */
package com.norrenia.lscms.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.CoreApp;
import com.norrenia.core.common.Util.IntentUtil;
import com.norrenia.core.common.Util.ToastUtils;
import com.norrenia.core.common.model.Account;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.CommuntyDatailHelper;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.TopicalApi;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lzcms.liveroom.business.AppManager;
import com.norrenia.lzcms.liveroom.util.IsLoginCheck;
import com.norrenia.pullrefresh.BasePullRefreshFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShiTingRecommendFocusFragment extends BasePullRefreshFragment {

    /**
     * Serves both the page of column entries and the per-user lookups in getData.
     */
    private ContentCmsApi mContentCmsApi;

    private RecyclerView recyclerView;

    /**
     * Assigned only in getPullRefreshContentView, yet used by onNext and onRefreshComplete, so
     * that view must exist before any load finishes.
     */
    private BaseQuickAdapter<Account.UserBean, BaseViewHolder> mAdapter;

    /**
     * The list handed to the adapter; replaced on page 1, appended on later pages, and changed per
     * item by onFollow.
     */
    private List<Account.UserBean> recommendData = new ArrayList<>();
    /**
     * Stays -1 unless arguments are present, and getData treats -1 as having nothing to load.
     */
    private long id = -1;
    /**
     * One-based page number; refresh sets it to 1 and load-more raises it before each getData
     * call.
     */
    private int page = 1;
    private CommuntyDatailHelper communtyDatailHelper;
    private TopicalApi mTopicalApi;
    private IsLoginCheck isLoginCheck;


    public static ShiTingRecommendFocusFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);

        ShiTingRecommendFocusFragment fragment = new ShiTingRecommendFocusFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Without arguments the id stays -1, so the getData call below ends at once with an empty
        // state.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getLong("id");
        }
        // The helpers are built before getData because its background job and the follow flow use
        // them.
        mContentCmsApi = new ContentCmsApi(getActivity());
        communtyDatailHelper = new CommuntyDatailHelper(getContext());
        mTopicalApi = new TopicalApi(getContext());
        isLoginCheck = communtyDatailHelper.getMloginCheck();
        getData();
    }


    private void getData() {
        // No column to load: stop the refresh spinner and report an empty state.
        if (id == -1) {
            onRefreshComplete();
            onLoadingOver(true);
            return;
        }

        Observable.just(id)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Long, List<Account.UserBean>>() {
                    @Override
                    public List<Account.UserBean> call(Long columnId) {
                        List<Account.UserBean> datas = new ArrayList<>();

                        // The page field is read here, on the IO thread, when the job runs. The
                        // refresh and load-more handlers must set it before calling getData.
                        List<ContentCmsEntry> contentEntry = mContentCmsApi.getContentEntry(columnId, page);
                        // A page that does not come (null) ends the stream in onError.
                        if (contentEntry == null)
                            throw new IllegalStateException("no page " + page);
                        // An empty page or one whose first entry is null yields an empty list, so
                        // onNext still runs and ends the loading.
                        if (null != contentEntry && contentEntry.size() > 0 && null != contentEntry.get(0)) {
                            for (ContentCmsEntry entry : contentEntry) {
                                HashMap<String, String> fieldsMap = entry.getFieldsMap();
                                // Entries without fields or with an empty site_user_id are
                                // skipped, so a page of 10 entries where 3 lack an id gives 7
                                // users.
                                if (null != fieldsMap && fieldsMap.size() > 0) {
                                    String siteUserId = fieldsMap.get("site_user_id");
                                    if (!TextUtils.isEmpty(siteUserId)) {
                                        // Long.parseLong throws on a non-numeric value, which ends
                                        // this stream in onError.
                                        Account.UserBean userInfo = mContentCmsApi.getUserInfo(Long.parseLong(siteUserId));
                                        // A user that cannot be had ends it in onError too.
                                        if (userInfo == null)
                                            throw new IllegalStateException("no user " + siteUserId);
                                        // The follow state is only looked up for a logged-in
                                        // viewer; otherwise the bean keeps whatever flag it came
                                        // with.
                                        if (AppManager.getInstance().getIApp().isLogin()) {
                                            // The lookup answers with an int, and only 1 counts as
                                            // followed.
                                            boolean isAttention = mTopicalApi.isAttentionOther(userInfo.getId()) == 1 ? true : false;
                                            userInfo.setAttionAuthor(isAttention);
                                        }
                                        datas.add(userInfo);
                                    }
                                }
                            }
                        }

                        return datas;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Account.UserBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // For example, if load-more raised page from 2 to 3 and that load fails, page
                    // drops back to 2, while a failed refresh leaves it at 1.
                    @Override
                    public void onError(Throwable throwable) {
                        // The failed page is asked again by the next load-more.
                        if (page > 1)
                            page = page - 1;
                        onRefreshComplete();
                        // Rows already loaded stay shown; the empty state appears only if nothing
                        // was ever loaded.
                        onLoadingOver(recommendData.isEmpty());
                    }

                    @Override
                    public void onNext(List<Account.UserBean> userInfo) {

                        // Page 1 replaces the list and later pages append, so a refresh of 6 users
                        // followed by a load-more of 4 shows 10.
                        if (page == 1)
                            recommendData.clear();
                        recommendData.addAll(userInfo);
                        mAdapter.notifyDataSetChanged();
                        onRefreshComplete();
                        // The empty state is shown only when the combined list has no users.
                        onLoadingOver(recommendData.size() >= 1 ? false : true);
                    }
                });


    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        // Page must be set before getData because the background job reads it when it runs.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        super.onLoadMoreBegin(frame);
        // Each load-more asks for the next page; onError undoes this step when that page fails.
        page = page + 1;
        getData();
    }


    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        // Every completion, including the early return for a missing id, redraws the grid.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View getPullRefreshContentView() {
        recyclerView = new RecyclerView(activity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearParams.leftMargin = CoreApp.dpToPx(8);
        linearParams.rightMargin = CoreApp.dpToPx(8);
        recyclerView.setLayoutParams(linearParams);
        // Two columns, with 8dp margins on the left and right.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is given recommendData itself, so changes to that list followed by a notify
        // call are what it draws.
        mAdapter = new BaseQuickAdapter<Account.UserBean, BaseViewHolder>(R.layout.item_shitin_recommend_focus, recommendData) {
            @Override
            protected void convert(BaseViewHolder helper, Account.UserBean item) {
                // The default drawable is shown while the avatar loads and again if loading fails,
                // cropped to fill the view.
                Glide.with(ShiTingRecommendFocusFragment.this.getContext())
                        .asBitmap()
                        .load(item.getAvatar_url())
                        .placeholder(R.drawable.glide_default_image)
                        .error(R.drawable.glide_default_image)
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.iv_shitin_head_pic));
                helper.setText(R.id.tv_shitin_name, item.getNickname()).setText(R.id.tv_shitin_dec, item.getSignature());
                // Registers the follow button so its taps go to the item-child listener below
                // rather than the card click.
                helper.addOnClickListener(R.id.tv_shitin_focus);
                // The button text, colour and background follow the stored flag, which onFollow
                // flips after a successful request.
                if (item.isAttionAuthor()) {
                    helper.setText(R.id.tv_shitin_focus, "已关注");
                    helper.setTextColor(R.id.tv_shitin_focus, Color.parseColor("#ffffff"));
                    helper.setBackgroundRes(R.id.tv_shitin_focus, R.drawable.shape_bg_item_shitin_no_focus);
                } else {
                    helper.setText(R.id.tv_shitin_focus, "+关注");
                    helper.setTextColor(R.id.tv_shitin_focus, Color.parseColor("#fc5d14"));
                    helper.setBackgroundRes(R.id.tv_shitin_focus, R.drawable.shape_bg_item_shitin_focus);
                }
            }
        };
        // Tapping anywhere else on the card opens that user's home page by user id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IntentUtil.gotoPersonHomeAct(context, mAdapter.getData().get(position).getId());
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.tv_shitin_focus:
                    //关注作者
                    Account.UserBean userBean = recommendData.get(position);
                    // Passes the current follow state, so the request and its success handler know
                    // which way to toggle.
                    onFollow(userBean.getId(), userBean.isAttionAuthor(), position);
                    break;

            }
        });
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    /**
     * isAttend is the state before the tap; pos is the adapter position whose card is redrawn on
     * success.
     */
    public void onFollow(long siteuserId, boolean isAttend, final int pos) {

        addFollowed(siteuserId, isAttend, new DataRequest.DataCallback() {
            @Override
            public void onSuccess(boolean isFromCache, Object res) {
                Boolean result = (Boolean) res;
                // A false result leaves the flag and the card unchanged.
                if (result) {
                    if (!isAttend) {//添加关注
                        // Posts one intent action when a follow was added and another when one was
                        // removed, so listeners on the bus can update.
                        RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.IntentConstants_UPDTA_ATTEION"));

                    } else {
                        RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.IntentConstants_UPDTA_ATTEION_Def"));
                    }
                    Account.UserBean userBean = recommendData.get(pos);
                    // Flipping the flag and notifying only that position redraws one card without
                    // reloading the page.
                    userBean.setAttionAuthor(!isAttend);
                    mAdapter.notifyItemChanged(pos);
                }
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                // Failure shows a toast built from the exception and leaves the card as it was.
                ToastUtils.toastApiexceFunction(getContext(), e);

            }
        });
    }

    public void addFollowed(final long siteuserId, final boolean isAttend, DataRequest.DataCallback call) {
        // When the login check fails this returns without calling the callback, so neither
        // onSuccess nor onFail runs.
        if (!isLoginCheck.checkLogin())
            return;
        // The current state is sent as 1 for followed and 0 for not followed.
        communtyDatailHelper.setNewAttentionUser(siteuserId, isAttend ? 1 : 0, call);
    }

}
