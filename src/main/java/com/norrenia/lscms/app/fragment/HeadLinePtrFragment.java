/*
 * Shows one news column as a pull-to-refresh list, with an optional image banner, a scrolling
 * headline ticker in the list header, ad rows placed at given indexes, and inline video that
 * starts and stops with scrolling. The arguments from newInstance decide in onViewCreated which
 * extras are on. The banner shows when slideId is neither 0 nor -1, the quick-entry row when
 * dynamicId is neither 0 nor -1, and the recommended-video row and headline ticker on the home
 * news column. Each page from dataRequester is enriched on an io thread, including an ad lookup,
 * then returned to the main thread, where extra rows are inserted and the adapter is updated. The
 * page counter offset is shared by the pull, load-more, preload and resume paths. adRowMap and
 * adMapSize are written by the page pipeline before createRowAdware reads them.
 */
package com.norrenia.lscms.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.norrenia.core.CoreApp;
import com.norrenia.core.common.Util.Util;
import com.norrenia.core.common.act.DefaultFragmentActivity;
import com.norrenia.core.common.act.WhiteTopBarActivity;
import com.norrenia.core.common.view.banner.BannerDataHelper;
import com.norrenia.core.common.view.banner.BannerItem;
import com.norrenia.core.common.view.banner.BaseBanner;
import com.norrenia.core.common.view.banner.SimpleImageBanner;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.act.DzTopBarActivity;
import com.norrenia.lscms.app.act.LiveTvFragmentActivity;
import com.norrenia.lscms.app.act.MainTabActivity;
import com.norrenia.lscms.app.adapter.ListViewAdapter;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.HeadlineListManager;
import com.norrenia.lscms.app.business.IGetPriseManager;
import com.norrenia.lscms.app.business.NewsDatailHelper;
import com.norrenia.lscms.app.model.AdsEntry;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.norrenia.lscms.app.model.Follows;
import com.norrenia.lscms.app.model.PraistmpType;
import com.norrenia.lscms.app.model.ScrollItem;
import com.norrenia.lscms.app.util.UtilHelp;
import com.norrenia.lzcms.liveroom.view.LoadingView;
import com.norrenia.lzcms.liveroom.util.IsLoginCheck;
import com.norrenia.lzcms.liveroom.view.EmptyView;
import com.norrenia.lzcms.liveroom.view.adwareVIew.VideoAdwarePlayView;
import com.norrenia.pullrefresh.BasePullRefreshFragment;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * getPullRefreshContentView supplies the list that the base class wraps, and setRefreshEmptyView
 * supplies its empty state; onLoadMoreBegin overrides the base load-more hook.
 */
public class HeadLinePtrFragment extends BasePullRefreshFragment {
    private static final String TAG = "HeadLineFragment";
    /**
     * Set to true in onViewCreated only when the slider id is neither -1 nor 0. It gates banner
     * sizing, the banner click handler and every call to getLooperImageData.
     */
    private boolean mBshowViewPager = false;
    /**
     * Banner height in pixels. The 250 default is replaced by 182dp converted to pixels when the
     * banner is shown.
     */
    private int destheight = 250;
    private ViewFlipper flipperText;
    private View headerEmengContainer;
    private LinearLayout touTiaoNewsContainer;
    private TextView topHeaderEngy;
    /**
     * Page number passed to dataRequester, starting at 1. Load-more and preload increment it and
     * pull-to-refresh resets it to 1. An empty successful page clears the adapter only while this
     * is 1.
     */
    private int offset = 1;
    /**
     * Loads the banner entries for the slider id; getLooperImageData starts it.
     */
    private HeadlineListManager looperDataRequester;
    /**
     * Loads the pages of the main column, keyed by the column id and the column code from the
     * "type" argument.
     */
    private HeadlineListManager dataRequester;
    /**
     * Created lazily by whichever of getTopEmengyMsg or getToutiaoNewsData runs first, so that
     * first caller's column id stays with it. Both then reuse it, each setting its own callback.
     */
    private HeadlineListManager emengyDataRequester;
    private HeadlineListManager  dynamicRequset;
    protected ListView list;
    /**
     * True only while a finger drags the list; the idle and fling states both reset it to false.
     */
    boolean isScrollbean = false;
    Animation shakeIn = null;
    Animation shakeOut = null;
    /**
     * Defaults of -1, -1 and 0 for these three ids stand until onViewCreated copies in the
     * argument values.
     */
    long mColumnId = -1;
    long mSliderId = -1;
    long dynamicId = 0;
    /**
     * Updated by setUserVisibleHint once onCreate has run. The RxBus handler reads it to stop
     * playback only while this page is visible.
     */
    boolean isUserVisible = false;
    private EmptyView emptyView;
    private IsLoginCheck isLoginCheck;
    private int mScreenWidth;

    /**
     * True when dynamicId is neither 0 nor -1. It enables the quick-entry row, showType 12, on
     * refreshed first pages and the quick-entry data build.
     */
    private boolean _ishowQucikentry = false;

    private SimpleImageBanner topBanner;
    private Activity parent;
    private LinearLayout mEmengryGroup;
    private View topEmengyView;
    private ImageView imageEmergency;
    /**
     * The banner keeps at most this many entries, and any extra entries are removed from the end
     * before it is filled.
     */
    private static final int SLIDER_PAGE_MAX_NUMBER = 5;

    public static final int RESULT_OK = -1;
    /**
     * The banner's entry list, indexed by banner position in the click handler. It is the same
     * list object that gets trimmed, so positions and entries stay aligned.
     */
    private ArrayList<ContentCmsEntry> looperDataList;


    /**
     * Passes an empty userId, so the list loads the column directly without the follows lookup.
     */
    public static HeadLinePtrFragment newInstance(long column_id, String machine, long slideId, long dynic) {
        return newInstance(column_id, machine, slideId, dynic, "");
    }


    /**
     * Each bundle key is read back in onViewCreated. "type" holds the column code that is passed
     * to HeadlineListManager and compared to "home" in createRowAdware.
     */
    public static HeadLinePtrFragment newInstance(long column_id, String machine, long slideId, long dynic, String userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", column_id);
        bundle.putString("userId", userId);
        bundle.putString("type", machine);
        bundle.putLong("slideId", slideId);
        bundle.putLong("dynamicId", dynic);
        HeadLinePtrFragment fragment = new HeadLinePtrFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True when the column id equals the home news id. It enables the recommended-video row and
     * the headline ticker.
     */
    private boolean showReVideoFlag = false;
    /**
     * Holds the RxBus subscription made in initAction, which onDestroy disposes.
     */
    private Disposable tabItemSubscription;

    /**
     * The screen width found here sets the banner width in onViewCreated. newsDatailHelper must
     * exist before onViewCreated reads its content API, and isCreated lets setUserVisibleHint
     * start updating visibility.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;

        this.newsDatailHelper = new NewsDatailHelper(getContext());
        isCreated = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus intents from reaching the fragment after it is destroyed.
        if (tabItemSubscription != null) {
            tabItemSubscription.dispose();
        }
        // The player belongs to the host activity; this call destroys it together with the
        // fragment.
        if (getVideoPlyer() != null) {
            getVideoPlyer().onDestroy();
        }
    }

    @Override
    public View getPullRefreshContentView() {
        // The list is kept in a field because onViewCreated adds the header, adapter and listeners
        // to it after the base class has placed it.
        list = new ListView(getActivity());
        list.setDividerHeight(0);
        list.setDivider(null);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER); //调整滑动模式。去除高版本滑动边框背景。
        return list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments come from newInstance; without them the ids keep their defaults and no extra
        // rows are enabled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mColumnId = bundle.getLong("id");
            this.userId = bundle.getString("userId");
            this.columnCode = bundle.getString("type");
            this.mSliderId = bundle.getLong("slideId");
            this.dynamicId = bundle.getLong("dynamicId");
            // Both -1 and 0 mean there is no slider, so the banner stays hidden.
            if (this.mSliderId != -1 && this.mSliderId != 0) {
                this.mBshowViewPager = true;
            }

            // Only the home news column shows the recommended-video row and the headline ticker.
            if (ColumnBasicListManager.getInstance().getHomeNewsId() == mColumnId)
                showReVideoFlag = true;

            if (dynamicId != 0 && dynamicId != -1)
                _ishowQucikentry = true;
        }

        _Context = getActivity();
        // The content API must be set before any request starts, because the page pipeline calls
        // it on the io thread.
        _contentCmsApi = newsDatailHelper.getmContentCmsApi();

        shakeIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.head_view_top_in);
        shakeOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.head_view_top_out);
        isLoginCheck = new IsLoginCheck(context);
        // Each requester takes an id string and a numeric id; dataRequester passes "1" and uses
        // the column code as its type.
        dynamicRequset = new HeadlineListManager(this.getActivity(), dynamicId + "", dynamicId, "dynamic");
        looperDataRequester = new HeadlineListManager(this.getActivity(), mSliderId + "", mSliderId, "slider");
        dataRequester = new HeadlineListManager(this.getActivity(), "1", mColumnId, columnCode);

        // Handles page results: non-empty pages go through the io pipeline below, empty pages
        // clear the list only on the first page, and failures end the loading state.
        dataRequester.setCallback(new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
            @Override
            public void onSuccess(final boolean isAppend, ArrayList<ContentCmsEntry> data) {

                // The pull indicator stops as soon as any result arrives, before the page is
                // processed.
                HeadLinePtrFragment.this.onRefreshComplete();
                if (data != null && !data.isEmpty()) {

                    Observable.just(data)
                            .subscribeOn(Schedulers.io())
                            .flatMap((list) -> {
                                // Gets the first content row index for the ad lookup by leaving
                                // out the ad rows already inserted. Example: 23 adapter rows with
                                // adMapSize 3 gives index 20; an appended 10-entry page then asks
                                // for ads from 20 to 30. On a refresh the index is 0 and the size
                                // 10.
                                int index = 0;
                                if (adMapSize != 0) {
                                    index = adapter.getCount() - adMapSize;
                                } else {
                                    index = adapter.getCount();
                                }
                                int size = list.size();

                                if (isAppend) {
                                    size = size + index;
                                } else {
                                    // A refresh replaces the whole list, so the ad count starts
                                    // again from 0.
                                    index = 0;
                                    adMapSize = 0;
                                }
                                // 将广告全部获取。
                                Map<Integer, AdsEntry> resultList = _contentCmsApi.getListAdsEntry(mColumnId, index, size);
                                // A non-empty result replaces adRowMap, and adMapSize adds up ad
                                // counts across pages, for the index step above to subtract. A page
                                // without ads empties adRowMap, so no earlier ads are inserted again.
                                if (resultList != null && !resultList.isEmpty()) {
                                    adRowMap = resultList;
                                    adMapSize += adRowMap.size();
                                } else {
                                    adRowMap = new HashMap<Integer, AdsEntry>();
                                }

                                // Runs here on the io thread, before entries are emitted, so
                                // ColumnBasicListManager holds the recommended and quick-entry
                                // positions when onSuccess reads them on the main thread.
                                buildRecommenVideoAndQuick();
                                // In this lambda, list is the incoming page and not the ListView
                                // field; each entry is then mapped one by one in page order.
                                return Observable.fromIterable(list);
                            })
                            .map((entry) -> {
                                //直播内容特殊处理
                                if (entry.getModeType() == 3) {
                                    // Live entries (mode type 3) get their live id from the detail
                                    // data, and their live status is then looked up by that id.
                                    ContentCmsInfoEntry _infoEntry = _contentCmsApi.getEnteyFromJson(entry.getId());
                                    if (_infoEntry != null) {
                                        entry.setShow_id(_infoEntry.getLiveId());
                                        entry.setLiveInfo(_contentCmsApi.getLiveInfoStatus(entry.getShow_id()));
                                    }

                                }
                                //小视频详情用的参数
                                if (entry.getModeType() == 11) {
                                    // Short-video entries (mode type 11) take id, type, title,
                                    // counts and publish time from their detail data. The first
                                    // thumbnail, if any, becomes the poster.
                                    ContentCmsInfoEntry _infoEntry = _contentCmsApi.getEnteyFromJson(entry.getId());
                                    if (_infoEntry != null) {
                                        entry.setType(_infoEntry.getType());
                                        entry.setId(_infoEntry.getId());
                                        entry.setTitle(_infoEntry.getTitle());
                                        entry.setView_count(_infoEntry.getView_count());
                                        entry.setPublish_time(_infoEntry.getPublish_time());
                                        if (_infoEntry.getThumbnail_urls() != null && !_infoEntry.getThumbnail_urls().isEmpty())
                                            entry.setPoster_url(_infoEntry.getThumbnail_urls().get(0));

                                        entry.setShowViewCount(_infoEntry.getShowViewCount());
                                    }

                                }

                                //视频参数
                                if (entry.isContainVideo()) {
                                    // Entries flagged as holding video take their duration from
                                    // the web video data for their video id.
                                    entry.setVideoDuration(_contentCmsApi.getWebVideoBeanById(entry.getVideoId()).getDuration());
                                }
                                //判断视频类型
                                if ("video".equals(entry.getType()) && (!entry.isContainVideo())) {
                                    // A "video" entry without the flag takes its duration from the
                                    // first video group of its detail data and is marked as
                                    // holding video.
                                    ContentCmsInfoEntry _infoEntry = _contentCmsApi.getEnteyFromJson(entry.getId());
                                    if (_infoEntry != null && _infoEntry.getVideoGroups() != null && !_infoEntry.getVideoGroups().isEmpty() && _infoEntry.getVideoGroups().get(0) != null) {
                                        entry.setVideoDuration(_infoEntry.getVideoGroups().get(0).getDuration());
                                        entry.setContainVideo(true);
                                    }

                                }

                                return entry;
                            }).toList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<ContentCmsEntry>>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(List<ContentCmsEntry> list) {
                                    if (list == null) {
                                        emptyView.loadOver();
                                        list = new ArrayList<>();
                                    }
                                    // On a refreshed home page a placeholder row with showType 10
                                    // goes in at the stored position. Example: position 3 in a
                                    // 10-row page makes it row 3; position 15 appends it; -1 skips
                                    // it.
                                    boolean haveRe = ColumnBasicListManager.getInstance().isRecommenVideolistExist();
                                    //加推荐视频
                                    if (showReVideoFlag && !isAppend && haveRe) {
                                        int showPosition = ColumnBasicListManager.getInstance().getShowPosition(); //视频
                                        ContentCmsEntry recommenViedoEntry = new ContentCmsEntry();
                                        recommenViedoEntry.setShowType(10);
                                        if (showPosition != -1) {
                                            if (showPosition < list.size()) {
                                                list.add(showPosition, recommenViedoEntry);
                                            } else {
                                                list.add(recommenViedoEntry);
                                            }
                                        }
                                    }

                                    //加物理环绕
                                    boolean haveQuickEntry = ColumnBasicListManager.getInstance().isSysyylistExist();
                                    // Same rule for the quick-entry placeholder, showType 12. If
                                    // the recommended row was already inserted, this position
                                    // counts it as a row.
                                    if (_ishowQucikentry && !isAppend && haveQuickEntry) {
                                        int quickEntryPosition = ColumnBasicListManager.getInstance().getSynicPosition();//物理环形
                                        ContentCmsEntry sysicEntry = new ContentCmsEntry();
                                        sysicEntry.setShowType(12);
                                        if (quickEntryPosition != -1) {
                                            if (quickEntryPosition < list.size()) {
                                                list.add(quickEntryPosition, sysicEntry);
                                            } else {
                                                list.add(sysicEntry);
                                            }
                                        }
                                    }

                                    if (HeadLinePtrFragment.this.list.getLastVisiblePosition() >= (HeadLinePtrFragment.this.list.getCount() - 1)) {
                                        adapter.update((ArrayList<ContentCmsEntry>) list, isAppend);
                                    } else {
                                        adapter.update((ArrayList<ContentCmsEntry>) list, isAppend);
                                    }
                                    // Ads are inserted after the update, so their indexes apply to
                                    // the adapter rows that include this page.
                                    createRowAdware();
                                    // false marks the list as having content.
                                    onLoadingOver(false);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On a pipeline error the empty state appears only if the
                                    // adapter holds no rows.
                                    onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
                                }
                            });
                } else {
                    // An empty first page hands the empty data to the adapter and shows the empty
                    // state; empty later pages leave the rows as they are.
                    if (offset == 1){
                        adapter.update(data, isAppend);
                        onLoadingOver(true);
                    }
                }
                // This runs before the asynchronous branch above has updated the adapter, so it
                // reflects the rows held before this page; that branch ends the loading again once
                // its rows are in.
                if (adapter.isInited()) {
                    onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
                }
            }

            @Override
            public void onFail(ApiException data) {
                // A failed request ends the pull indicator and shows the empty state only when no
                // rows are held.
                data.printStackTrace();
                HeadLinePtrFragment.this.onRefreshComplete();
                onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());

            }
        });

        // Restoring saved adapter state matters because onResume starts the first request only
        // while adapter.isInited() is false.
        adapter = new ListViewAdapter(getActivity());
        list.setAdapter(adapter);
        if (savedInstanceState != null) {
            adapter.init(savedInstanceState);
        }
        /*
         *  设置header广播的控值
         * */
        list.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.banner_recommend_layout, null));
        // These header views are fetched once here; the banner, emergency and ticker methods
        // change them later.
        topHeaderEngy = list.findViewById(R.id.top_header_name);
        touTiaoNewsContainer = list.findViewById(R.id.emergency_container);
        imageEmergency = list.findViewById(R.id.image_emergency);
        flipperText = list.findViewById(R.id.flipper_text);
        headerEmengContainer = (LinearLayout) list.findViewById(R.id.header_emengy_container);
        mEmengryGroup = list.findViewById(R.id.emenrg_group);
        topEmengyView = list.findViewById(R.id.top_emengy_view);
        topBanner = list.findViewById(R.id.simple_img_banner);

        // isHeavyTime switches the banner's selected-indicator color to black.
        if (UtilHelp.isHeavyTime()) {
            topBanner.setIndicatorSelectColor(getResources().getColor(R.color.black));
        }

        // The banner gets the full screen width and a 182dp height, and new layout params are made
        // only when it has none.
        if (mBshowViewPager) {
            destheight = Util.dp2px(getActivity(), 182);
            LinearLayout.LayoutParams param = ((LinearLayout.LayoutParams) topBanner.getLayoutParams());
            if (param == null) {
                param = new LinearLayout.LayoutParams(mScreenWidth, destheight);
            } else {
                param.width = mScreenWidth;
                param.height = destheight;
            }
            topBanner.setLayoutParams(param);

            topBanner.setDelay(5);
            topBanner.setPeriod(5);
            // 首页的顶部的画板
            topBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {

                    // Positions outside the current banner list are ignored, so a click after the
                    // list changes cannot index past its end.
                    if (looperDataList != null && position >= 0 && position < looperDataList.size()) {
                        final ContentCmsEntry entry = looperDataList.get(position);
                        goDetail(entry);
                    }
                }
            });
            getLooperImageData();
        }

        // Tapping the emergency view opens the emergency list fragment in a top-bar activity, with
        // a title bundle.
        topEmengyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = DzTopBarActivity.getTitleBundle(0, "雅安紧急广播");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                DzTopBarActivity.start(getActivity(), EmengyMulityFragment.class.getName(), intent);

            }
        });


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View v, int position,
                                    long id) {
                // Playback stops before any navigation; rows without a holder or without an item
                // do nothing.
                ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) v.getTag();
                adapter.stopPlay();
                if (holder != null && holder.item != null) {
                    final ContentCmsEntry entry = holder.item;
                    if (TextUtils.equals(entry.getType(), "adtype")) {
                        // An ad click is reported first, then the ad's poster url is opened as the
                        // address of the web fragment.
                        _contentCmsApi.onADClickNetRequest(entry.getId(), entry.getShow_id(), 4);
                        Bundle bundle = new Bundle();
                        bundle.putString("BaseAndroidWebFragment_web_url", entry.getPoster_url());
                        WhiteTopBarActivity.startAct(HeadLinePtrFragment.this.context, NewsWebVoteFragment.class.getName(), "", "", bundle);
                    } else {
                        gotoAct(v, entry);
                    }
                }

            }

        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //Android 中ListView滚动状态改变监听器 - OnScrollListener(三种状态)

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //触摸滚动
                        //手指拖动时触发此动作.
                        isScrollbean = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: //静止滚动
                        //这个状态，则表示列表已经静止了 .
                        isScrollbean = false;
                        int lastVisibleIndex = list.getLastVisiblePosition();
                        int totalItemNumber = list.getCount();
                        int firstVisible = list.getFirstVisiblePosition();
                        // Playback and preloading run only when the list comes to rest, not during
                        // a drag or fling.
                        autoPlayVideo(view);
                        //数据预加载
                        proLoadListData(PRELOAD_ITEM_OFFSET_NUM);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        //这个状态代表的是列表在飞速的滚动.
                        isScrollbean = false;
                        break;
                    default:
                        break;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stores the visible range that autoPlayVideo reads once scrolling stops.
                HeadLinePtrFragment.this.firstVisible = firstVisibleItem;
                HeadLinePtrFragment.this.visibleCount = visibleItemCount;

                int playPos = adapter.getPlayVideoIndex();
                // 还未开始播放小视频
                if (playPos == -1) {
                    return;
                }
                // The play index is an adapter position; adding the header count turns it into a
                // list position to compare with firstVisibleItem.
                playPos += list.getHeaderViewsCount();
                int childCoount = list.getChildCount();

                // Playback stops only when the playing row is at the top or bottom edge of the
                // visible range; rows in between keep playing.
                boolean playingIsFirstVisible = playPos == firstVisibleItem;
                boolean playingIsLastVisible = playPos == firstVisibleItem + visibleItemCount - 1;

                boolean mustStopPlayer = false;
                if (playingIsFirstVisible) {
                    View childView = list.getChildAt(0);
                    int top = childView.getTop();
                    int height = childView.getHeight();
                    int listViewTop = list.getPaddingTop();
                    if (top != listViewTop) {
                        // Stops when less than a quarter of the top row is still visible. Example:
                        // height 400 and top -320 leave 80 visible, which is under 100, so the
                        // player stops.
                        if (height - Math.abs(top) < height / 4) {
                            adapter.setPlayVideoIndex(-1);
                            mustStopPlayer = true;
                        }
                    }
                } else if (playingIsLastVisible) {
                    View childView = list.getChildAt(childCoount - 1);
                    int top = childView.getTop();
                    int height = childView.getHeight();
                    int listViewHeight = list.getHeight();
                    if (top != list.getHeight()) {
                        // For the bottom row the visible part is the list height minus the row
                        // top. Example: list 1000, top 920, height 400 gives 80 < 100, so the
                        // player stops.
                        if (listViewHeight - Math.abs(top) < height / 4) {
                            adapter.setPlayVideoIndex(-1);
                            mustStopPlayer = true;
                        }
                    }
                }

                // The play index is cleared before stopVideo runs, so the adapter no longer treats
                // that row as playing.
                if (mustStopPlayer) {
                    stopVideo();
                }
            }
        });
        // Subscribes to RxBus events at the end of onViewCreated, once the adapter exists for the
        // handler to stop.
        initAction();
    }

    private void initAction() {
        // Intents are handled on the main thread. A scroll-item event with a pos other than -1 or
        // 0 stops playback while this page is visible; the two follow-related actions have no
        // effect here.
        tabItemSubscription= RxBus.getInstance().toObserverable(Intent.class).
                                    observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((_intent)->{

                                        if (_intent.getAction().equals("com.norrenia.lscms.app.util.IntentConstants_UPDTA_SCORLLITEM")) {
                                            int pos = _intent.getIntExtra("pos", -1);
                                            if (pos != -1) {
                                                if (pos != 0 && isUserVisible) {
                                                    adapter.stopPlay();
                                                }
                                            }
                                        } else if (_intent.getAction().equals("com.norrenia.lscms.app.util.IntentConstants_UPDTA_ATTEION")) {
                                        } else if (_intent.getAction().equals("com.norrenia.lscms.app.util.IntentConstants_UPDTA_ATTEION_Def")) {
                                        }
                                    });
    }


    /**
     * Loads the next page when the last visible row is within offsetPostion rows of the end.
     * Example: 40 rows and offset 6 trigger once the last visible index reaches 34. Every idle
     * event that meets this test increments offset and starts a request.
     */
    void proLoadListData(int offsetPostion ){
        int lastVisibleIndex = list.getLastVisiblePosition();
        int totalItemNumber = list.getCount();
        if (lastVisibleIndex >= totalItemNumber - offsetPostion) {
              offset++;
              dataRequester.start(true,false,offset,userId);
        }
    }


    /**
     * Checks the visibleCount children from the top for a video container that is fully visible,
     * meaning its local visible rect runs from 0 to its height. Only ad rows with column id 1 that
     * are not already playing are auto-played.
     */
    void autoPlayVideo(AbsListView view){
        for (int i = 0; i < visibleCount; i++) {
            if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.video_container) != null) {
                FrameLayout videoContainer = view.getChildAt(i).findViewById(R.id.video_container);
                if (videoContainer != null) {
                    Rect rect = new Rect();
                    videoContainer.getLocalVisibleRect(rect);
                    int h = videoContainer.getHeight();
                    ListViewAdapter.Videoholder holder = (ListViewAdapter.Videoholder) videoContainer.getTag();
                    if (rect.top == 0 && rect.bottom == h && holder != null) {
                        if (holder.pos != adapter.getPlayVideoIndex()) {
                            if (TextUtils.equals(holder.item.getType(), "adtype") && holder.item.getColumn_id() == 1) {
                                adapter.autoPlayVideoInfo(holder);
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Context kept from getActivity in onViewCreated.
     */
    Context _Context;
    private ListViewAdapter adapter;
    String columnCode;
    /**
     * Set in onCreate; it provides the content API and the conversion of ads into list rows.
     */
    protected NewsDatailHelper newsDatailHelper;
    /**
     * Shared with the io-thread page pipeline and the data builders for detail, live and ad
     * lookups.
     */
    ContentCmsApi _contentCmsApi;
    
    
    /**
     * Turns each entry of adRowMap into a list row at its key. The home column shifts each key
     * down one row, so key 4 becomes row 5. Nothing is inserted while the adapter is empty or
     * there are no ads, and the adapter is notified after each entry.
     */
    protected void createRowAdware() {

        if (adapter == null || adapter.getCount() == 0
                || adRowMap == null || adRowMap.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<Integer, AdsEntry>> iter = adRowMap.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<Integer, AdsEntry> entry = iter.next();
            int index = entry.getKey();
            //首页栏目的广告位置后移一位
            if(columnCode.equals("home"))
                index = index + 1;
            
            AdsEntry itemEntry = entry.getValue();
            if (itemEntry != null) {
                ContentCmsEntry item = newsDatailHelper.covertToContent(itemEntry);
                if (item != null) {
                    adapter.insertAd(index, item);
                }

            }
            adapter.notifyDataSetChanged();

        }

    }

    private boolean init = true;
    /**
     * Total ad rows added to adMapSize since the last refresh; the page pipeline subtracts it from
     * the adapter count to find content row indexes.
     */
    private int adMapSize = 0;
    /**
     * Ads of the latest page keyed by row index. The page pipeline replaces it and createRowAdware
     * reads it.
     */
    private Map<Integer, AdsEntry> adRowMap = new HashMap<Integer, AdsEntry>();

    /**
     * Written in onScroll; autoPlayVideo reads visibleCount to limit its loop.
     */
    private int firstVisible;
    private int visibleCount;
    private int totalItemCount;

    //物理环绕对象集合。
    ArrayList<ScrollItem.ScrollItemEx> itemList;

    /**
     * Set at the end of onCreate so setUserVisibleHint ignores calls made before that.
     */
    boolean isCreated = false;
    /**
     * Empty means the column loads directly. Otherwise the follows lookup replaces it with
     * comma-joined user ids, or "-1" when there are none or the lookup fails, and that value is
     * sent with each request.
     */
    private String userId = "";

    /*
     * 构建推荐视频与物理环绕的数据，并缓存到ColumnBasicListManager中。
     * */
    public void buildRecommenVideoAndQuick() {

        //视频数据的实里化

        if (showReVideoFlag) {

            int showPosition = ColumnBasicListManager.getInstance().getShowPosition();

            if (showPosition == -1) {
                ColumnCmsEntry recommentColumn = ColumnBasicListManager.getInstance().findColumnByMachine("rmsp");
                if (recommentColumn != null) {
                    List<ContentCmsEntry> recommenEntrys = _contentCmsApi.getSyniColumnList(recommentColumn.getId());
                    if (recommenEntrys != null && !recommenEntrys.isEmpty()) {
                        // The recommended column's place in the list becomes the insertion index
                        // of the showType 10 row.
                        int sortValue = recommentColumn.getPlace_in_list();
                        ColumnBasicListManager.getInstance().setShowPosition(sortValue);
                        ColumnBasicListManager.getInstance().setReommentVideo(recommenEntrys);
                    }
                }
            }
        }
        //物理环绕数据的实里化

        int synicPostion = ColumnBasicListManager.getInstance().getSynicPosition();

        if (_ishowQucikentry) {
            int dpostion = ColumnBasicListManager.getInstance().getSynicPosition();
            if (dpostion == -1) {
                // Looks through the child columns of the current column for the one whose id
                // equals dynamicId, to read its place.
                ColumnCmsEntry dymicColumn = ColumnBasicListManager.getInstance().findColumnByMachine(columnCode);
                ColumnCmsEntry sysColumn = null;
                if (dymicColumn != null && dymicColumn.getDlist() != null && !dymicColumn.getDlist().isEmpty()) {
                    for (ColumnCmsEntry childColumn : dymicColumn.getDlist()) {
                        if (childColumn.getId() == dynamicId) {
                            sysColumn = childColumn;
                            break;
                        }

                    }

                }

                // Fetches the dynamic column's entries and then each entry's detail, skipping
                // details that come back null.
                List<ContentCmsEntry> entrys = _contentCmsApi.getSyniColumnList(dynamicId);
                if (entrys != null && !entrys.isEmpty()) {
                    List<ContentCmsInfoEntry> infoEntries = new ArrayList<>();
                    ContentCmsInfoEntry infoEntry = null;
                    for (ContentCmsEntry entityCMS : entrys) {
                        infoEntry = _contentCmsApi.getContentCmsInfo(entityCMS.getId());
                        if (infoEntry == null) continue;
                        infoEntries.add(infoEntry);
                    }
                    // The row position is the child's place when it is zero or more, and 0 when
                    // the place is negative or no child matched. Example: place 2 gives 2; place
                    // -1 gives 0.
                    int postion = sysColumn != null ? (sysColumn.getPlace_in_list() >= 0 ? sysColumn.getPlace_in_list() : 0) : 0;

                    ColumnBasicListManager.getInstance().setSynicPosition(postion);
                    ColumnBasicListManager.getInstance().setSynsicList(infoEntries);

                }

            }
        }

        // This runs on the io thread; the headline row's views are changed on the main thread.
        if (showReVideoFlag)
            AndroidSchedulers.mainThread().scheduleDirect(this::getToutiaoNewsData);
    }

    /**
     * Builds the empty state from a loading view and a load-over layout, starting in the loading
     * state. The retry button asks for page 1 again.
     */
    @Override
    protected void setRefreshEmptyView(LinearLayout pullView) {
        emptyView = EmptyView.newInstance(context);
        View loadOverView = LayoutInflater.from(context).inflate(R.layout.no_default_frg_layout, null);
        ImageView retryButton = loadOverView.findViewById(R.id.retyr_btn);
        emptyView.setLoadOverView(loadOverView);

        LoadingView loader = new LoadingView(getActivity());
        emptyView.setLoadingView(loader);

        emptyView.loading();
        pullView.addView(emptyView);
        emptyView.setOnClickListener(null);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataRequester.start(false, 1);
            }
        });


    }

    // 下拉刷新当前列表数据
    public void onRefrshPullDownData() {
        // Shows the refresh indicator, then reloads the list, the banner and the ticker for
        // whatever each flag enables, and scrolls back to the top.
        if (refreshLayout != null)
            refreshLayout.autoRefresh(true, true);
        //是否包含关注的所有用户信息
        if (!TextUtils.isEmpty(userId))
            getAttentionData();
        else
            dataRequester.start(false, false, 1, userId);

        if (mBshowViewPager)
            getLooperImageData();

        if (showReVideoFlag)
            getToutiaoNewsData();
        list.smoothScrollToPosition(0);
    }


    /**
     * 设置用户可见的时候
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }

        if (!isVisibleToUser) {
            isUserVisible = false;
        } else {
            isUserVisible = true;
        }
    }

    /**
     * Number of rows from the end at which proLoadListData fetches the next page.
     */
    public static final int PRELOAD_ITEM_OFFSET_NUM = 6;
    private static final int defaultIndex = 0;
    /**
     * Not read in the code shown.
     */
    public static final int LOAD_FINISH_LIST_OFFSET = 126;
    /**
     * Map from entry id to entry for the last refreshed first page, used to count how many entries
     * are new.
     */
    private Map<Long, ContentCmsEntry> mFirstPageMaps;


    /**
     * On a refresh with the show-update flag set, counts entries whose id is missing from the
     * previous first page. Example: previous ids {1,2,3} and new ids {4,1,2} give 1. The map is
     * rebuilt when that count is positive or when no map exists yet.
     */
    public void updateList(boolean isAppend, List<ContentCmsEntry> list) {

        boolean isShowUpdate = false;
        if (!isAppend) {
            if (dataRequester.isShowUpdate()) {
                dataRequester.setIsShowUpdate(false);
                if (list != null && list.size() > 0) {
                    Log.e(TAG, "获取条目数===:" + list.size());
                    Log.e(TAG, "获取第一条目数===:" + list.get(0).getTitle().toString());
                    Log.e(TAG, "获取最后一条目数===:" + list.get(list.size() - 1).getTitle().toString());
                    int size = 0;
                    if (mFirstPageMaps != null) {

                        for (ContentCmsEntry entry : list) {
                            ContentCmsEntry firstPageEntry = mFirstPageMaps.get(entry.getId());
                            if (firstPageEntry == null) {
                                size++;
                            }
                        }
                    }
                    if (size > 0) {
                        String count = size + "条更新";
                        isShowUpdate = true;
                    }

                } else {
                    Log.e(TAG, "没有获取条目数===:");
                }

            }
        }

        if (list != null && !list.isEmpty()) {
            // The adapter is updated only with a non-empty list, so an empty result leaves the
            // current rows in place.
            adapter.update((ArrayList<ContentCmsEntry>) list, isAppend);
            if (isShowUpdate || mFirstPageMaps == null) {
                if (mFirstPageMaps == null)
                    mFirstPageMaps = new HashMap<>();
                if (mFirstPageMaps.size() > 0) {
                    mFirstPageMaps.clear();
                }
                for (ContentCmsEntry entry : list) {
                    mFirstPageMaps.put(entry.getId(), entry);
                }
                Log.e(TAG, "map 的大小 ==" + mFirstPageMaps.size());
            }

        }
    }


    //列表条件或者详情界面
    public void gotoAct(View v, final ContentCmsEntry entry) {
        // Before opening the detail, the row title takes the read color and the entry is recorded
        // with the news praise token.
        if (v != null) {
            TextView titleView = v.findViewById(R.id.news_list_item_title);
            if (titleView != null) {

                titleView.setTextColor(getActivity().getResources().getColor(
                        R.color.news_item_title_forget_color));
            }
            IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS)
                    .updateValuse(entry.getId(), false,false, true);

        }
        goDetail(entry);

    }

    /**
     * Navigation goes to the detail helper, which picks the screen for the entry.
     */
    public void goDetail(final ContentCmsEntry entry) {
        newsDatailHelper.goDetail(entry);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the adapter state that onViewCreated passes back to adapter.init.
        super.onSaveInstanceState(outState);
        if (adapter != null)
            adapter.saveInstanceState(outState);

    }

    /**
     * The player is owned by the host activity. Hosts other than MainTabActivity and
     * LiveTvFragmentActivity give null, which every caller here checks.
     */
    public VideoAdwarePlayView getVideoPlyer() {
        if (getActivity() instanceof MainTabActivity) {
            return ((MainTabActivity) getActivity()).getVideoPlayer();
        } else if (getActivity() instanceof LiveTvFragmentActivity) {
            return ((LiveTvFragmentActivity) getActivity()).getVideoPlayer();
        }
        return null;
    }

    /**
     * Stops and releases the player and detaches it from its row. The holder stored as the
     * player's tag then gets its cover layer, thumbnail and play icon shown again. Volume is
     * restored even when there is no player.
     */
    public void stopVideo() {
        if (getVideoPlyer() != null) {
            getVideoPlyer().stop();
            getVideoPlyer().release();

            removeVideoPlayer();

            if (getVideoPlyer().getTag() != null) {
                ListViewAdapter.Videoholder videoholdler = (ListViewAdapter.Videoholder) getVideoPlyer().getTag();
                if (videoholdler != null) {
                    videoholdler.forgrondlay.setVisibility(View.VISIBLE);
                    if (videoholdler.thumbnailImageView != null) {
                        videoholdler.thumbnailImageView.setVisibility(View.VISIBLE);
                    }

                    if (videoholdler.btnplay != null) {
                        videoholdler.btnplay.setImageResource(R.drawable.icon_list_play);
                        videoholdler.btnplay.setVisibility(View.VISIBLE);
                    }
                }
            }


        }
        ColumnBasicListManager.getInstance().openVolunes(getActivity());
    }

    private void removeVideoPlayer() {
        if (getVideoPlyer() != null) {
            // Removal goes through the player's current parent, so nothing happens when the player
            // is not attached.
            ViewGroup v = (ViewGroup) getVideoPlyer().getParent();
            if (v != null) {
                v.removeView(getVideoPlyer());
            }
        }

    }

    public void onPause() {
        super.onPause();
        // Playback stops when a video index is set or the parent tab index is not 2; the index is
        // -1 when there is no ImportNewsFragment parent.
        if (adapter.getPlayVideoIndex() != -1 || getCurrentIndex() != 2) {
            adapter.stopPlay();
        }

        ColumnBasicListManager.getInstance().openVolunes(getActivity());
    }

    /**
     * Returns the selected tab of an ImportNewsFragment parent, or -1 for any other parent or
     * none.
     */
    public int getCurrentIndex(){
        if(getParentFragment() != null && getParentFragment() instanceof  ImportNewsFragment){
            ImportNewsFragment importNewsFragment = (ImportNewsFragment)getParentFragment();
            return importNewsFragment.getSelectIndex();
        }
        return -1;
    }
    public void onResume() {
        super.onResume();
        // The first load starts here only while the adapter has no data from an earlier load or
        // saved state.
        if (adapter != null && (!adapter.isInited())) {
            if (!TextUtils.isEmpty(userId)) {
                getAttentionData();
            } else
                dataRequester.start(false, false, offset, userId);
        }

        // On the home column the headline ticker reloads on every resume.
        if (showReVideoFlag)
            getToutiaoNewsData();
    }

    /**
     * Joins the user ids with commas by building ",a,b" and dropping the first character. Example:
     * ids 7 and 9 give "7,9". The list must not be empty; onNext uses "-1" in that case.
     */
    private String getIds(List<Follows.DataBean> dataList) {
        List<String> ids = new ArrayList<>();
        String data = "";
        for (Follows.DataBean bean : dataList)
            data = data + "," + bean.getUserId();
        data = data.substring(1);
        return data;
    }

    private void getAttentionData() {
        // Fetches up to 999 followed users on an io thread, sending the current user's token. Any
        // exception in the fetch gives an empty list.
        Observable.just(CoreApp.getInstance().getPotrtServerUrl() + "/public/users/current/follows?page=1&size=999")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Follows.DataBean>>() {
                    @Override
                    public List<Follows.DataBean> apply(String url) throws Exception {
                        List<Follows.DataBean> returnList = new ArrayList<>();
                        try {
                            JSONObject json = JsonHelper.httpGetJson(url, CoreApp.getInstance().getUser_2().getToken());
                            Follows follows = new Gson().fromJson(json.toString(), Follows.class);
                            returnList = follows.getData();
                            return returnList;
                        } catch (Exception e) {
                        }
                        return returnList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Follows.DataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Follows.DataBean> followsList) {
                        String users = "";
                        // No followed users, or a failed fetch, becomes "-1", so the column
                        // request still goes out with a user filter.
                        if (followsList.size() == 0)

                            users = "-1";
                        else
                            users = getIds(followsList);
                        userId = users;
                        dataRequester.start(false, false, offset, userId);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An error in the stream falls back to "-1" in the same way as an empty
                        // result.
                        userId = "-1";
                        dataRequester.start(false, false, offset, userId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    //下拉刷新触发当前的列表条件。
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout ptrFrameLayout) {

        // The direct path asks for page 1 at once, and offset is reset below. The follows path
        // reads offset later on the main thread, after that reset, so it also asks for page 1.
        if (!TextUtils.isEmpty(userId)) {
            getAttentionData();
        } else
            dataRequester.start(false, false, defaultIndex + 1, userId);

        offset = 1;// 记录页数
        if (mBshowViewPager)
            getLooperImageData();
        refreshLayout.autoRefresh(true, true);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {

        // Advances the page counter before requesting, so page 1 is never asked for twice by
        // load-more.
        offset++;
        dataRequester.start(true, false, offset, userId);
    }

    /**
     * Each banner item uses the poster url, falling back to the first thumbnail when the poster is
     * null or empty, and the entry's title.
     */
    private BannerDataHelper bannerDataHelper = new BannerDataHelper<ContentCmsEntry>() {
        @Override
        public BannerItem changeToBannerItem(ContentCmsEntry bean) {
            BannerItem bannerItem = new BannerItem();
            String url = bean.getPoster_url();
            if (url == null || TextUtils.isEmpty(url)) {
                if (bean.getThumbnail_urls() != null && bean.getThumbnail_urls().size() > 0)
                    url = bean.getThumbnail_urls().get(0);
            }
            bannerItem.imgUrl = url;
            bannerItem.title = bean.getTitle();
            return bannerItem;
        }

    };

    /**
     * 首页banner数据
     */
    private void getLooperImageData() {
        // Asks for the first banner page; its result enriches live entries on an io thread and
        // fills the banner on the main thread.
        looperDataRequester.start(false, 1);
        looperDataRequester.setCallback(new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
            @Override
            public void onSuccess(final boolean isAppend, ArrayList<ContentCmsEntry> data) {
                Observable.just(data)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<ArrayList<ContentCmsEntry>, Observable<ContentCmsEntry>>() {
                            @Override
                            public Observable<ContentCmsEntry> apply(@io.reactivex.annotations.NonNull ArrayList<ContentCmsEntry> contentCmsEntries) throws Exception {
                                return Observable.fromIterable(contentCmsEntries);
                            }
                        }).map(new Function<ContentCmsEntry, ContentCmsEntry>() {
                    @Override
                    public ContentCmsEntry apply(@io.reactivex.annotations.NonNull ContentCmsEntry entry) throws Exception {
                        // Live entries, mode type 3, get the same live id and status enrichment as
                        // list rows.
                        if (entry.getModeType() == 3) {
                            ContentCmsInfoEntry _infoEntry = _contentCmsApi.getEnteyFromJson(entry.getId());
                            if (_infoEntry != null) {
                                entry.setShow_id(_infoEntry.getLiveId());
                                entry.setLiveInfo(_contentCmsApi.getLiveInfoStatus(entry.getShow_id()));
                            }

                        }
                        return entry;
                    }
                })
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<ContentCmsEntry>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(List<ContentCmsEntry> bannerEntries) {
                                // The banner list keeps this reference, so the trimming below also
                                // limits the positions the click handler accepts.
                                looperDataList = (ArrayList<ContentCmsEntry>) bannerEntries;
                                if (bannerEntries != null && bannerEntries.size() > 0 && topBanner != null) {
                                    if (bannerEntries.size() > SLIDER_PAGE_MAX_NUMBER) {
                                        // Removes from the end down to the limit. Example: 8
                                        // entries remove indexes 7, 6 and 5, leaving 5.
                                        for (int i = bannerEntries.size(); i > SLIDER_PAGE_MAX_NUMBER; ) {
                                            bannerEntries.remove(--i);
                                        }
                                    }
                                    topBanner.setVisibility(View.VISIBLE);
                                    topBanner.setSource(bannerDataHelper.getBannerItems(bannerEntries)).startScroll();
                                } else {
                                    // No entries hides the banner rather than leaving an old or
                                    // empty banner visible.
                                    topBanner.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

            }

            @Override
            public void onFail(ApiException data) {
                data.printStackTrace();
            }
        });

    }

    /**
     * Shows at most two non-null entries as rows, after first removing any earlier rows. Each row
     * stores its entry as its tag, and a tap opens that entry's detail.
     */
    public void createEmengryMsgGroup(List<ContentCmsEntry> dataList) {
        if (mEmengryGroup != null && mEmengryGroup.getChildCount() != 0) {
            mEmengryGroup.removeAllViews();
        }

        if (dataList != null && !dataList.isEmpty()) {
            ContentCmsEntry entity = null;
            View itemView = null;
            TextView frequenncyView = null;
            TextView datetimeView = null;
            TextView dotView = null;
            int itemCount = 0;
            for (int i = 0; i < dataList.size(); i++) {
                entity = dataList.get(i);
                if (entity == null) continue;
                // The count includes only added rows, so null entries skipped above do not use up
                // one of the two slots.
                if (itemCount == 2) break;
                itemView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_emerg_messgae_item, null);
                frequenncyView = itemView.findViewById(R.id.tvAcceptTime);
                datetimeView = itemView.findViewById(R.id.tvAcceptStation);
                dotView = itemView.findViewById(R.id.tvDot);
                frequenncyView.setVisibility(View.GONE);
                datetimeView.setText(entity.getTitle());
                itemCount++;
                itemView.setTag(entity);
                mEmengryGroup.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null && view.getTag() instanceof ContentCmsEntry) {
                            ContentCmsEntry itemEnity = (ContentCmsEntry) view.getTag();
                            if (itemEnity != null) goDetail(itemEnity);

                        }


                    }
                });

            }

        }
    }

    /*
     * 紧急消息的内列表数据
     * */
    private void getTopEmengyMsg() {
        // Without the emergency column nothing changes; with it, the header takes the column name
        // and its first page is requested.
        final ColumnCmsEntry yingjiColumn = ColumnBasicListManager.getInstance().getYingjiColumn();
        if (yingjiColumn != null) {
            topHeaderEngy.setText(yingjiColumn.getName());
            if (emengyDataRequester == null)
                emengyDataRequester = new HeadlineListManager(this.getActivity(), yingjiColumn.getId() + "", yingjiColumn.getId(), "");
            emengyDataRequester.start(false, 1);
            emengyDataRequester.setCallback(new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
                @Override
                public void onSuccess(boolean isAppend, ArrayList<ContentCmsEntry> data) {
                    // Results that arrive after the screen has gone are dropped, so no views of a
                    // finished activity are changed.
                    if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (data != null && !data.isEmpty()) {
                        // The emergency header container is shown only when the column has entries
                        // and hidden otherwise.
                        headerEmengContainer.setVisibility(View.VISIBLE);
                        createEmengryMsgGroup(data);

                    } else {
                        headerEmengContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(ApiException data) {
                    data.printStackTrace();
                }
            });
        }

    }


    /*
     *
     * 头条新闻数据
     * */
    private void getToutiaoNewsData() {
        // Uses the column found by the "ttzx" machine code. The container is shown, its icon
        // loaded and its click set to open the emergency list, and the first page feeds the
        // ticker.
        final ColumnCmsEntry emengyMsg = ColumnBasicListManager.getInstance().findColumnByMachine("ttzx");
        if (emengyMsg != null && touTiaoNewsContainer != null) {
            touTiaoNewsContainer.setVisibility(View.VISIBLE);
            // The icon load is posted to the UI thread because buildRecommenVideoAndQuick also
            // reaches this method.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(getActivity()).load(emengyMsg.getIcon_url()).error(R.drawable.glide_default_image).into(imageEmergency);
                }
            });
            touTiaoNewsContainer.setOnClickListener(new View.OnClickListener() { //紧急广播内容
                @Override
                public void onClick(View view) {
                    DefaultFragmentActivity.start(getActivity(), EmergencyListFragment.class.getName());
                }
            });
            if (emengyDataRequester == null)
                emengyDataRequester = new HeadlineListManager(this.getActivity(), emengyMsg.getId() + "", emengyMsg.getId(), "");
            emengyDataRequester.start(false, false, 1);
            emengyDataRequester.setCallback(new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
                @Override
                public void onSuccess(boolean isAppend, ArrayList<ContentCmsEntry> data) {
                    if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (data != null && !data.isEmpty()) {
                        ArrayList<ContentCmsEntry> _fushList = new ArrayList<>();
                        // Only entries with a non-empty column name go into the ticker.
                        for (int i = 0; i <= data.size() - 1; i++) {
                            ContentCmsEntry entityCMS = data.get(i);
                            if (!TextUtils.isEmpty(entityCMS.getColumn_name())) {
                                _fushList.add(data.get(i));
                            }
                        }
                        initFlipperText(_fushList);
                    }
                }

                @Override
                public void onFail(ApiException data) {
                    data.printStackTrace();
                }
            });
        }

    }


    /**
     * 初始化广告逐条上升View
     */
    private void initFlipperText(ArrayList<ContentCmsEntry> mData) {
        // Empties the flipper and stops it before adding new views, so a reload replaces the old
        // headlines instead of adding to them.
        flipperText.removeAllViews();
        flipperText.clearAnimation();
        flipperText.setAutoStart(false);
        flipperText.stopFlipping();

        for (ContentCmsEntry entityCMS : mData) {
            View notice = LayoutInflater.from(getActivity()).inflate(R.layout.item_flipper_text, null);
            TextView text = notice.findViewById(R.id.text_title);
            text.setText(entityCMS.getTitle());
            flipperText.addView(notice);
        }

        flipperText.setInAnimation(getActivity(), R.anim.notice_in);// 动画出现
        flipperText.setOutAnimation(getActivity(), R.anim.notice_out);
        flipperText.setAutoStart(true);
        // Each headline stays for 2000 ms before the next one slides in.
        flipperText.setFlipInterval(2000);
        flipperText.startFlipping();

    }

}
