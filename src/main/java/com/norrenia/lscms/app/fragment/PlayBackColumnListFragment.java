/*
 * Shows a paged list of one content column's playback items and keeps the row being played in step
 * with other playback screens. Each page of entries is fetched through a cache-backed request and
 * parsed from its "data" array. Then one detail request per entry runs on the io thread, and the
 * page is shown or appended once all have returned. A row tap publishes the list and the chosen
 * entry to BackListenListManager and posts a start or pause intent on RxBus. A BACK_LISTEN_NEXT
 * intent on RxBus marks the manager's selected id in the list again. The page counter is shared by
 * refresh, load-more, the result handlers and the spinner-closing code.
 */
package com.norrenia.lscms.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.BackListenListManager;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.norrenia.lscms.app.util.BackListenUtil;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayBackColumnListFragment extends Fragment{

    private final String mTag = "PlayBackColumnListFragment";

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView playback_list_recy;

    /**
     * Backing list of the adapter, so it is changed in place and followed by notifyDataSetChanged.
     * It holds detail entries, not the raw page entries.
     */
    public List<ContentCmsInfoEntry> contentCmsEntryList = new ArrayList<>();
    private BaseQuickAdapter<ContentCmsInfoEntry, BaseViewHolder> playBackListAdapter;

    /**
     * Set only by a row tap. The shown code does not read it.
     */
    private int selectPos = -1;
    ContentCmsApi    mContentCMsAPi = null;

    /**
     * While true, getSelectPos marks nothing. It is true unless the "isPause" argument says
     * otherwise, and becomes false on the first BACK_LISTEN_NEXT intent.
     */
    private boolean isOutPause = true;

    /**
     * Column id from the arguments. It becomes part of every request URL.
     */
    private long id;
    /**
     * Page number starting at 1. A value of 1 means refresh (replace the list); anything above
     * means load-more (append).
     */
    private int pageOffset = 1;
    private DataFileCacheManager<ArrayList<ContentCmsEntry>> dataRequest;

    public PlayBackColumnListFragment() {
        // Built in the constructor, before any arguments exist, so the cache file id depends only
        // on the signed-in user. For example, a user with id 7 gives
        // "PlayBackColumnListFragment7".
        dataRequest = new DataFileCacheManager<ArrayList<ContentCmsEntry>>(App.getInstance().getApplicationContext(),
                getFileId(), App.getInstance().getPackageName() + mTag) {
            @Override
            public ArrayList<ContentCmsEntry> jsonToBean(JSONObject object) {
                // Returns null when the object is null, has no "data" array, or the array is
                // empty. The success callback treats null and empty alike.
                ArrayList<ContentCmsEntry> contentCmsEntryArrayList = null;
                try {
                    if (object != null && !TextUtils.isEmpty(object.toString())) {
                        final JSONArray dataArrays = object.optJSONArray("data");
                        if (dataArrays != null && dataArrays.length() > 0) {
                            contentCmsEntryArrayList = new ArrayList<>();
                            for (int i = 0; i < dataArrays.length(); i++) {
                                // Each array element is turned back into text and parsed by Gson
                                // into a ContentCmsEntry. The list keeps the order of the array.
                                JSONObject json = (JSONObject) dataArrays.get(i);
                                ContentCmsEntry contentCmsEntry = new Gson().fromJson(json.toString(), ContentCmsEntry.class);
                                contentCmsEntryArrayList.add(contentCmsEntry);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If a JSONException is thrown partway, the entries parsed before it are still
                    // returned, or null if none were.
                    return contentCmsEntryArrayList;
                }
                return contentCmsEntryArrayList;
            }
        };
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playback_list,container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the API object is made and the first request runs, because
        // getData builds its URL from id.
        Bundle bundle = getArguments();
        if(bundle != null){
            id = bundle.getLong("id", 0);
            isOutPause = bundle.getBoolean("isPause", true);
        }
        mContentCMsAPi = new ContentCmsApi(getActivity());
        // Views must be found before initData wires listeners and the adapter onto them. The
        // adapter must exist before getData's callbacks notify it.
        initView(view);
        initData();
        // First load: page 1, skipping the cache flag.
        getData(false);
    }

    public void initView(View view){
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        playback_list_recy = view.findViewById(R.id.playback_list_recy);
        // A view made again (e.g. back from the back stack) replaces the earlier subscription.
        if (backListSubscription != null) backListSubscription.dispose();
        backListSubscription = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) {
                        // On NEXT, every row is cleared and then the manager's selected id is
                        // marked again. This lets the highlight follow playback that moved on
                        // elsewhere, and isOutPause is dropped so that marking is allowed from now
                        // on.
                        if(intent.getAction().equals(BackListenUtil.BACK_LISTEN_NEXT)){
                            for (int i = 0; i < contentCmsEntryList.size(); i++) {
                                contentCmsEntryList.get(i).setPlayBackSelect(false);
                            }
                            isOutPause = false;
                            getSelectPos(contentCmsEntryList);
                            playBackListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    private Disposable  backListSubscription;
    private Disposable detailSubscription;
    public void initData(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts at page 1, so the result replaces the list.
                pageOffset = 1;
                getData(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. onComplte() and the page-1 check in the result both
                // read this value; a page that fails sets it back, so the next load-more asks again.
                pageOffset = pageOffset+1;
                getData(false);
            }
        });

        playback_list_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        playBackListAdapter = new BaseQuickAdapter<ContentCmsInfoEntry, BaseViewHolder>(R.layout.item_playback_list, contentCmsEntryList) {
            @Override
            protected void convert(BaseViewHolder holder, ContentCmsInfoEntry item) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView imageView = holder.getView(R.id.item_playback_list_icon);
                // With no thumbnail, nothing is loaded: a recycled view drops its earlier image and
                // shows the default one.
                if (item.getThumbnail_urls() != null && !item.getThumbnail_urls().isEmpty()) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(item.getThumbnail_urls().get(0))
                            .placeholder(R.drawable.glide_default_image)
                            .error(R.drawable.glide_default_image)
                            .into(new BitmapImageViewTarget(imageView) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    super.setResource(resource);
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                                    // The radius is in pixels, so the rounding looks smaller on
                                    // denser screens.
                                    circularBitmapDrawable.setCornerRadius(5);
                                    imageView.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                } else {
                    // Clearing the view cancels any load still pending for a recycled row, so an
                    // earlier image cannot land on it later.
                    Glide.with(mContext).clear(imageView);
                    imageView.setImageResource(R.drawable.glide_default_image);
                }
                holder.setText(R.id.item_playback_list_name, item.getTitle());
                holder.setText(R.id.item_playback_list_des, item.getColumn_name());
                // The highlight is driven only by the entry's playBackSelect flag. Any change to
                // that flag needs an adapter notify to show up.
                if(item.isPlayBackSelect()){
                    holder.setTextColor(R.id.item_playback_list_name, getResources().getColor(R.color.color_ff3));
                    holder.setImageResource(R.id.item_playback_list_statu, R.mipmap.live_program_start);
                }else{
                    holder.setTextColor(R.id.item_playback_list_name, getResources().getColor(R.color.color_333));
                    holder.setImageResource(R.id.item_playback_list_statu, R.mipmap.tv_program_play_btn);
                }
            }
        };

        playback_list_recy.setAdapter(playBackListAdapter);
        playBackListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the highlighted row only clears it and posts a pause. The manager keeps
                // the list, position and id it was last given.
                if(contentCmsEntryList.get(position).isPlayBackSelect()){  //暂停或播放
                    contentCmsEntryList.get(position).setPlayBackSelect(false);
                    playBackListAdapter.notifyDataSetChanged();
                    RxBus.getInstance().post(new Intent(BackListenUtil.BACK_LISTEN_PAUSE));
                }else{
                    // Clearing every flag first keeps at most one row highlighted.
                    for (int i = 0; i < contentCmsEntryList.size(); i++) {
                        contentCmsEntryList.get(i).setPlayBackSelect(false);
                    }
                    contentCmsEntryList.get(position).setPlayBackSelect(true);
                    selectPos = position;
                    playBackListAdapter.notifyDataSetChanged();
                    // The manager receives the whole current list, the tapped index and that
                    // entry's id before START is posted, so whoever handles START can read them
                    // from the manager.
                    BackListenListManager.getInstance().setBacklistenList(contentCmsEntryList);
                    BackListenListManager.getInstance().setSelectPosition(position);
                    BackListenListManager.getInstance().setSelectId(contentCmsEntryList.get(position).getId());
                    RxBus.getInstance().post(new Intent(BackListenUtil.BACK_LISTEN_START));
                }
            }
        });
    }


    private void getData(boolean needCache){
        // Example: column 42 on page 2 gives server URL +
        // "/public/columns/42/contents?page=2&size=15".
        String url = App.getInstance().getmSession().getContentcmsServerUrl()+"/public/columns/"+id+"/contents?";
        url = url+"page="+pageOffset+"&size=15";
        DataRequest.HttpParams httpParams = new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(App.getInstance().getCurrentToken()).build();
        dataRequest.getData(httpParams, needCache, false)
                .setCallback(new DataRequest.DataCallback<List<ContentCmsEntry>>() {
                    @Override
                    public void onSuccess(boolean fromCache, List<ContentCmsEntry> contentCmsEntries) {
                        // The refresh or load-more spinner is closed here, as soon as the page
                        // arrives, even though the detail requests for its entries have not
                        // finished yet.
                        onComplte();
                        if (contentCmsEntries == null || contentCmsEntries.isEmpty()) {
                            // An empty page 1 returns without touching the list, so the old rows
                            // stay. An empty later page marks the end of loading instead.
                            if (pageOffset > 1) smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // One detail request is made per entry, one after another, on the io
                        // thread. toList() emits the results in the same order as the page. If any
                        // request throws, onError runs: the list is left as it is and a later page
                        // sets the page counter back.
                        Observable.fromIterable(contentCmsEntries)
                                .subscribeOn(Schedulers.io())
                                .map(contentCmsEntry -> mContentCMsAPi.getContentCmsInfo(contentCmsEntry.getId()))
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<List<ContentCmsInfoEntry>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Holds only the most recent chain. A newer page replaces
                                        // it before onDestroy can dispose the earlier one.
                                        detailSubscription = d;
                                    }

                                    @Override
                                    public void onSuccess(List<ContentCmsInfoEntry> contentCmsInfoEntries) {
                                        // Entries are marked before they join the list, so a page
                                        // that contains the entry now playing shows its highlight
                                        // at once.
                                        getSelectPos(contentCmsInfoEntries);
                                        if (contentCmsInfoEntries != null && !contentCmsInfoEntries.isEmpty()) {
                                            // pageOffset is read when the details return, not when
                                            // the page was asked for. If a refresh or load-more
                                            // changed it in the meantime, this branch follows the
                                            // new value.
                                            if (pageOffset == 1) {
                                                contentCmsEntryList.clear();
                                                contentCmsEntryList.addAll(contentCmsInfoEntries);
                                                playBackListAdapter.notifyDataSetChanged();
                                                smartRefreshLayout.finishRefresh();
                                            } else {
                                                contentCmsEntryList.addAll(contentCmsInfoEntries);
                                                playBackListAdapter.notifyDataSetChanged();
                                                smartRefreshLayout.finishLoadMore();
                                            }
                                        } else {
                                            if (pageOffset == 1) {
                                                contentCmsEntryList.clear();
                                                playBackListAdapter.notifyDataSetChanged();
                                                smartRefreshLayout.finishRefresh();
                                            } else {
                                                playBackListAdapter.notifyDataSetChanged();
                                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        // Undoing the increment makes the next load-more ask for
                                        // the same page again. For example, a failed page 3 leaves
                                        // pageOffset at 2, and the next load-more asks for 3.
                                        if (pageOffset > 1) pageOffset--;
                                    }
                                });
                    }
                    @Override
                    public void onFail(ApiException e) {
                        e.printStackTrace();
                        onComplte();
                        // A failed request also stepped the counter back after the spinner was
                        // closed, so onComplte still saw the page that failed.
                        if (pageOffset > 1) pageOffset--;
                    }
                });

    }

    private String getFileId(){
        // When a user is signed in, the cache file name includes that user's id. This keeps cached
        // pages separate between accounts on one device.
        if(App.getInstance().getUser_2() != null && App.getInstance().getUser_2().getUser() != null){
            return mTag+App.getInstance().getUser_2().getUser().getId();
        }
        return mTag;
    }

    public void onComplte(){
        // Chooses which spinner to stop from the current page number. It must run before
        // pageOffset is stepped back on failure.
        if(pageOffset == 1){
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
        }
    }


    /**
     * Sets only "id". Without an "isPause" argument, isOutPause stays true until a NEXT intent
     * arrives.
     */
    public static PlayBackColumnListFragment newInstance(long id){
        Bundle bundle = new Bundle();
        bundle.putLong("id",id);
        PlayBackColumnListFragment fragment = new PlayBackColumnListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The parameter hides the field of the same name, so this marks whatever list is passed in.
     * That is a fresh page in the result handler and the whole list in the NEXT handler.
     */
    public void getSelectPos(List<ContentCmsInfoEntry> contentCmsEntryList){
        if(isOutPause){
            return;
        }
        // A selected id of -1 in the manager means nothing is playing, so nothing is marked.
        if(BackListenListManager.getInstance().getSelectId() == -1){
            return;
        }
        if(contentCmsEntryList != null && !contentCmsEntryList.isEmpty()){
            for (int i = 0; i <contentCmsEntryList.size(); i++) {
                // Only sets flags to true and never clears them. Callers that need a single
                // highlight clear every flag first, as the NEXT handler does.
                if(contentCmsEntryList.get(i).getId() == BackListenListManager.getInstance().getSelectId()){
                    contentCmsEntryList.get(i).setPlayBackSelect(true);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops listening for playback intents, and the detail requests still running, once the
        // fragment is destroyed. Otherwise they would keep touching this fragment's list and adapter.
        if(backListSubscription != null){
            backListSubscription.dispose();
        }
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
    }
}
