/*
 * Shows a column picker beside a user list, where the first entry, "我的关注", loads the users the
 * signed-in account follows, and every other column loads the authors of that column's content.
 * The choice is held in columnSelectPosition and the page number in page, and both are shared by
 * the two loaders getAttentionData and getData. Each loader fetches on an io thread and then fills
 * recommendData on the main thread, replacing it on page 1 and appending on later pages.
 * Pull-to-refresh resets page to 1, load-more increments it, and a failed load rolls it back.
 * Follow buttons go through onFollow and addFollowed, which update the row in place.
 */
package com.norrenia.lscms.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.CoreApp;
import com.norrenia.core.common.Util.IntentUtil;
import com.norrenia.core.common.Util.ToastUtils;
import com.norrenia.core.common.model.Account;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.business.CommuntyDatailHelper;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.TopicalApi;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.Follows;
import com.norrenia.lzcms.liveroom.business.AppManager;
import com.norrenia.lzcms.liveroom.util.IsLoginCheck;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShiTingAttentionFragment extends Fragment {
    private SmartRefreshLayout smart_refresh_layout;//刷新容器
    private RecyclerView recycler_attention;//数据list
    private TextView attention_no_data;//数据为空的提示
    private RecyclerView recycler_column;//栏目列表
    private ContentCmsApi mContentCmsApi;
    private BaseQuickAdapter<Account.UserBean, BaseViewHolder> userAdapter;
    /**
     * Backs userAdapter and is shared by both feeds, so switching columns replaces its contents
     * when page 1 arrives.
     */
    private List<Account.UserBean> recommendData = new ArrayList<>();
    private long id = -1;
    private CommuntyDatailHelper communtyDatailHelper;
    /**
     * Position 0 is always the synthetic "我的关注" entry, and the columns for key follow it from
     * position 1.
     */
    private List<ColumnCmsEntry> columnList = new ArrayList<>();
    private BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder> columnAdapter;
    /**
     * Index into columnList; 0 selects the follow feed and any other value selects getData for
     * that column's id.
     */
    private int columnSelectPosition = 0;
    /**
     * One-based page shared by both loaders; the loaders read it on the io thread when the request
     * runs.
     */
    private int page = 1;
    private TopicalApi mTopicalApi;
    private IsLoginCheck isLoginCheck;
    private String key;


    public static ShiTingAttentionFragment newInstance(long id, String key) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putString("key", key);
        ShiTingAttentionFragment fragment = new ShiTingAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shitin_attention, container, false);
        smart_refresh_layout = rootView.findViewById(R.id.smart_refresh_layout);
        recycler_attention = rootView.findViewById(R.id.recycler_attention);
        attention_no_data = rootView.findViewById(R.id.attention_no_data);
        recycler_column = rootView.findViewById(R.id.shitin_attention_column);
        recycler_attention.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_column.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id");
            key = bundle.getString("key");
        }
        mContentCmsApi = new ContentCmsApi(getActivity());
        communtyDatailHelper = new CommuntyDatailHelper(getContext());
        mTopicalApi = new TopicalApi(getContext());
        isLoginCheck = communtyDatailHelper.getMloginCheck();
        // Builds columnList, for example 3 columns found for key give 4 entries: the follow entry
        // with id -1, marked selected, then the 3 columns marked unselected. A null result leaves
        // only the follow entry.
        List<ColumnCmsEntry> dllListByKey = ColumnBasicListManager.getInstance().findDllListByKey(key);
        ColumnCmsEntry columnCmsEntry = new ColumnCmsEntry();
        columnCmsEntry.setId(-1);
        columnCmsEntry.setName("我的关注");
        columnCmsEntry.setAttention_column(true);
        if (dllListByKey != null) {
            columnList.clear();
            for (ColumnCmsEntry item : dllListByKey) {
                item.setAttention_column(false);
            }
            columnList.addAll(dllListByKey);
            columnList.add(0, columnCmsEntry);
        } else {
            columnList.clear();
            columnList.add(columnCmsEntry);
        }
        initView();
    }

    public void initView() {
        //下拉刷新
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before loading so the result handler takes the replace path, clears the
                // list and re-enables load-more.
                page = 1;
                if (columnSelectPosition == 0) {
                    getAttentionData();
                } else {
                    getData(columnList.get(columnSelectPosition).getId());
                }

            }
        });
        //上拉加载
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the fetch so the new value is requested, for example from 2
                // to 3; a failed load steps it back to 2.
                page++;
                if (columnSelectPosition == 0) {
                    getAttentionData();
                } else {
                    getData(columnList.get(columnSelectPosition).getId());
                }
            }
        });
        columnAdapter = new BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder>(R.layout.item_shiting_attention_column, columnList) {
            @Override
            protected void convert(BaseViewHolder helper, ColumnCmsEntry item) {
                // Forces full width, since row layout params are otherwise taken from the item
                // layout.
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                helper.setText(R.id.item_attention_column_tv, item.getName());//给文本赋值
                // The attention_column flag marks the selected column, which is drawn in the
                // highlight colour and the rest in grey.
                if (item.isAttention_column()) {
                    helper.setTextColor(R.id.item_attention_column_tv, getResources().getColor(R.color.attention_fe5));
                } else {
                    helper.setTextColor(R.id.item_attention_column_tv, getResources().getColor(R.color.color_333));
                }
            }
        };
        //栏目选择
        columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag and then sets one, so exactly one column is highlighted before
                // the list is redrawn.
                for (ColumnCmsEntry item : columnList) {
                    item.setAttention_column(false);
                }
                columnList.get(position).setAttention_column(true);
                Log.d("TAG", "onItemClick: " + System.identityHashCode(columnList));
                columnAdapter.setNewData(columnList);
                columnSelectPosition = position;
                // A new column starts at page 1, so its first result replaces the users shown for
                // the previous column.
                page = 1;
                if (position == 0) {
                    getAttentionData();
                } else {
                    getData(columnList.get(position).getId());
                }
            }
        });
        recycler_column.setAdapter(columnAdapter);
        //单独关注的用户列表
        userAdapter = new BaseQuickAdapter<Account.UserBean, BaseViewHolder>(R.layout.item_shiting_attention, recommendData) {
            @Override
            protected void convert(BaseViewHolder helper, Account.UserBean item) {
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Falls back to the default image both while the avatar loads and when it fails.
                Glide.with(getContext()).asBitmap().load(item.getAvatar_url())
                        .placeholder(R.drawable.glide_default_image)
                        .error(R.drawable.glide_default_image).
                        centerCrop().into((ImageView) helper.getView(R.id.shiting_attetion_icon));//用户头像
                helper.setText(R.id.shiting_attetion_name, item.getNickname())//用户昵称
                        .setText(R.id.shiting_attetion_des, item.getSignature())//用户签名
                        .setText(R.id.shiting_attetion_fans, "粉丝" + item.getFan_count());//粉丝数
                // Reads the holder position when clicked rather than when bound, so the index
                // still matches recommendData after rows are removed.
                helper.getView(R.id.shiting_attetion_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//关注按钮
                        onFollow(item.getId(), item.isAttionAuthor(), helper.getPosition());
                    }
                });
                // The button shows cancel when the user is already followed, and add when not.
                if (item.isAttionAuthor()) {
                    helper.setImageResource(R.id.shiting_attetion_img, R.mipmap.cancle_attention);
                } else {
                    helper.setImageResource(R.id.shiting_attetion_img, R.mipmap.add_attention);
                }
            }
        };
        userAdapter.setOnItemClickListener((adapter, view, i) -> {//单击item进入个人页面
            IntentUtil.gotoPersonHomeAct(getActivity(), userAdapter.getData().get(i).getId());
        });
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.shiting_attetion_img) {//关注
                    // Looks up the row in recommendData, which is the same list the adapter
                    // displays.
                    Account.UserBean userBean = recommendData.get(position);
                    onFollow(userBean.getId(), userBean.isAttionAuthor(), position);
                }
            }
        });
        recycler_attention.setAdapter(userAdapter);
        // The first load always uses the follow feed, matching the initial selection at position
        // 0.
        getAttentionData();
    }

    /**
     * Loads one page of a column's content and turns it into authors. Each entry with a non-empty
     * site_user_id field adds one user, so a page of 10 entries with 4 authors yields 4 users, and
     * a page where no entry has the field yields an empty list, which is handled as the end of the
     * data.
     */
    private void getData(long id) {
        Observable.just(id)
                .subscribeOn(Schedulers.io()).
                map(new Func1<Long, List<Account.UserBean>>() {
                    @Override
                    public List<Account.UserBean> call(Long columnId) {
                        List<Account.UserBean> userBeans = new ArrayList<>();
                        List<ContentCmsEntry> contentEntryInPage = mContentCmsApi.getContentEntryInPage(columnId, page);
                        // A page that does not come (null) ends the page in onError.
                        if (contentEntryInPage == null)
                            throw new IllegalStateException("no page " + page);
                        if (contentEntryInPage != null && contentEntryInPage.size() > 0) {
                            if (contentEntryInPage.get(0) != null) {
                                for (ContentCmsEntry contentCmsEntry : contentEntryInPage) {
                                    HashMap<String, String> fieldsMap = contentCmsEntry.getFieldsMap();
                                    if (fieldsMap != null&&fieldsMap.size()>0) {
                                        String site_user_id = fieldsMap.get("site_user_id");
                                        if (!TextUtils.isEmpty(site_user_id)) {
                                            // Long.parseLong throws on a non-numeric id, which,
                                            // like the throws above and below, makes the whole
                                            // page go to onError.
                                            Account.UserBean userInfo = mContentCmsApi.getUserInfo(Long.parseLong(site_user_id));
                                            // A user that cannot be had ends the page in onError.
                                            if (userInfo == null)
                                                throw new IllegalStateException("no user " + site_user_id);
                                            // Follow state is checked only for a logged-in
                                            // account, where a result of 1 means followed;
                                            // otherwise the flag keeps its default.
                                            if(AppManager.getInstance().getIApp().isLogin()){
                                                userInfo.setAttionAuthor(mTopicalApi.isAttentionOther(userInfo.getId()) == 1);
                                            }
                                            userBeans.add(userInfo);
                                        }
                                    }
                                }
                            }
                        }
                        return userBeans;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Account.UserBean>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext on success, so the refresh or load-more indicator is
                        // stopped again here for the current page.
                        onComplate();

                    }

                    @Override
                    public void onError(Throwable e) {
                        onComplate();
                        // the failed page is asked again by the next load-more
                        if (page > 1)
                            page--;
                    }

                    @Override
                    public void onNext(List<Account.UserBean> userBeans) {
                        if (userBeans != null && userBeans.size() != 0) {
                            // Hides the empty-state text, which an earlier empty page 1 may have
                            // shown.
                            handler.sendEmptyMessage(1);
                            if (page == 1) {
                                recommendData.clear();
                                recommendData.addAll(userBeans);
                                userAdapter.notifyDataSetChanged();
                                smart_refresh_layout.finishRefresh();
                                // Clears a no-more-data state left by an earlier load, so
                                // load-more works again after a refresh.
                                smart_refresh_layout.resetNoMoreData();
                            } else {
                                recommendData.addAll(userBeans);
                                userAdapter.notifyDataSetChanged();
                                smart_refresh_layout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                // An empty first page leaves recommendData as it was and shows the
                                // empty-state text instead of the list.
                                onComplate();
                                userAdapter.notifyDataSetChanged();
                                handler.sendEmptyMessage(0);
                            } else {
                                userAdapter.notifyDataSetChanged();
                                // An empty later page stops load-more until the next refresh or
                                // column change calls resetNoMoreData.
                                smart_refresh_layout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }


    /**
     * what 0 shows the empty-state text and hides the list, and what 1 does the reverse; it is
     * used by both loaders' result handlers.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showNoDataLayout();
                    break;
                case 1:
                    dissmissNoDataLayout();
                    break;
            }
        }
    };

    /**
     * 我的关注
     */
    private void getAttentionData() {
        // Requests 10 follows per page at the current page, with the current user's token.
        Observable.just(CoreApp.getInstance().getPotrtServerUrl() + "/public/users/current/follows?page=" + page + "&size=10") // 输入类型 String
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<Account.UserBean>>() {    // 参数类型 String, 返回类型 用户列表
                    @Override
                    public List<Account.UserBean> call(String url) {
                        List<Account.UserBean> userBeans = new ArrayList<>();
                        try {
                            JSONObject jsonObject = JsonHelper.httpGetJson(url, CoreApp.getInstance().getUser_2().getToken());
                            Gson gson = new Gson();
                            Follows follows = gson.fromJson(jsonObject.toString(), Follows.class);
                            List<Follows.DataBean> listData = follows.getData();
                            // Entries with userId 0 are skipped, and each other followed user is
                            // fetched one by one and marked followed, since this endpoint lists
                            // only the account's follows.
                            for (int i = 0; i < listData.size(); i++) {
                                if (listData.get(i).getUserId() != 0) {
                                    Account.UserBean userInfo = mContentCmsApi.getUserInfo(listData.get(i).getUserId());
                                    userInfo.setAttionAuthor(true);
                                    userBeans.add(userInfo);
                                }
                            }

                        } catch (Exception e) {
                            return new ArrayList<>();
                        }
                        return userBeans;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Account.UserBean>>() {
                    @Override
                    public void onCompleted() {
                        onComplate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onComplate();
                        if (page > 1)
                            page--;
                    }

                    @Override
                    public void onNext(List<Account.UserBean> userData) {
                        Log.d("TAG", "onNext: " + userData.size());
                        if (userData != null && userData.size() != 0) {
                            handler.sendEmptyMessage(1);
                            if (page == 1) {
                                recommendData.clear();
                                recommendData.addAll(userData);
                                userAdapter.notifyDataSetChanged();
                                smart_refresh_layout.finishRefresh();
                                smart_refresh_layout.resetNoMoreData();
                            } else {
                                recommendData.addAll(userData);
                                userAdapter.notifyDataSetChanged();
                                smart_refresh_layout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                onComplate();
                                userAdapter.notifyDataSetChanged();
                                handler.sendEmptyMessage(0);
                            } else {
                                userAdapter.notifyDataSetChanged();
                                smart_refresh_layout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }


    //关注
    public void onFollow(long id, boolean isAttention, int postion) {
        // On success the chosen row's flag is flipped, and an RxBus Intent announces a follow or
        // an unfollow. On the "我的关注" column the row is removed after either change. The position
        // is the index captured when the button was tapped.
        addFollowed(id, isAttention, new DataRequest.DataCallback() {
            @Override
            public void onSuccess(boolean b, Object o) {//关注成功后的回调
                // The callback's object is cast to Boolean, so a false result leaves the list
                // unchanged.
                if ((Boolean) o) {
                    if (!isAttention) {
                        RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.IntentConstants_UPDTA_ATTEION")); // 发送关注消息，更新关注用户集合
                    } else {
                        RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.IntentConstants_UPDTA_ATTEION_Def")); // 发送取消关注消息，更新关注用户集合
                    }
                    recommendData.get(postion).setAttionAuthor((!isAttention));//取反
                    if (columnSelectPosition == 0) {
                        recommendData.remove(postion);
                    }
                    userAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                ToastUtils.toastApiexceFunction(getContext(), e);
            }
        });
    }

    //关注其他人
    public void addFollowed(long id, boolean isFocus, DataRequest.DataCallback callback) {
        // When checkLogin returns false, the method returns without calling callback, so the row
        // stays as it is.
        if (!isLoginCheck.checkLogin()) {
            return;
        }
        // The current state is sent, 1 for already followed and 0 for not, and the helper uses it
        // to decide the direction of the change.
        communtyDatailHelper.setNewAttentionUser(id, isFocus ? 1 : 0, callback);
    }

    /**
     * 数据加载结束
     */
    public void onComplate() {
        // Uses page to decide which indicator to stop, for example page 1 stops the
        // pull-to-refresh and page 3 stops load-more.
        if (page == 1) {
            smart_refresh_layout.finishRefresh();
        } else {
            smart_refresh_layout.finishLoadMore();
        }
    }

    public void showNoDataLayout() {
        attention_no_data.setVisibility(View.VISIBLE);
        recycler_attention.setVisibility(View.GONE);
    }

    public void dissmissNoDataLayout() {
        attention_no_data.setVisibility(View.GONE);
        recycler_attention.setVisibility(View.VISIBLE);
    }
}
