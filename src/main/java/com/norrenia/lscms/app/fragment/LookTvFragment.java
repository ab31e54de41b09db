/*
 * Builds a TV screen with two lists: a vertical list of live channels and a two-column grid of
 * replay columns. setData looks up columns in ColumnBasicListManager and fills the replay grid at
 * once. It then loads the live channels on the io scheduler: first the channel list, then each
 * channel's detail and current programme, and it hands the result to setTvRecycler on the main
 * thread. The subscription is kept in liveRequest so that onDestroyView can stop delivery.
 * contentCmsEntries is written by that background step and read by the live list's click handler
 * to open a channel. getData fetches a column's contents through a cached request and appends
 * them, headed by a title entry, to listData.
 */
package com.norrenia.lscms.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.act.LiveTvFragmentActivity;
import com.norrenia.lscms.app.adapter.VodRecycleGridAdapter;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.NewsDatailHelper;
import com.norrenia.lscms.app.business.TvProgramlistHelper;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookTvFragment extends Fragment {
    private ImageView ivBack;
    private TextView tv_looktv_live;
    private RecyclerView recycler_looktv_live;
    private TextView tv_looktv_replay;
    private RecyclerView recycler_looktv_replay;
    /**
     * Accumulates the results of each getData call; entries are only appended, so a second call
     * for the same column adds its items again.
     */
    private List<ContentCmsEntry> listData = new ArrayList<>();
    private VodRecycleGridAdapter gridAdapter;
    /**
     * Channel list of the live column, assigned on the io thread in setData and read on the main
     * thread when a live item is clicked; it stays null until the first load runs.
     */
    private List<ContentCmsEntry> contentCmsEntries;
    /**
     * datailHelper and _newsHelper are separate instances: the first supplies channel details in
     * setData, the second supplies the mode type in getData's parser.
     */
    private NewsDatailHelper datailHelper;
    private ContentCmsApi mContentCmsApi;
    protected NewsDatailHelper _newsHelper;
    private TvProgramlistHelper tvProgramHelper;
    private Disposable liveRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_look_tv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //init
        datailHelper=new NewsDatailHelper(getActivity());
        mContentCmsApi=new ContentCmsApi(getActivity());
        tvProgramHelper = new TvProgramlistHelper(getActivity());
        _newsHelper = new NewsDatailHelper(getActivity());
        ivBack = view.findViewById(R.id.img_back);
        tv_looktv_live = view.findViewById(R.id.tv_looktv_live);
        recycler_looktv_live = view.findViewById(R.id.recycler_looktv_live);
        tv_looktv_replay = view.findViewById(R.id.tv_looktv_replay);
        recycler_looktv_replay = view.findViewById(R.id.recycler_looktv_replay);
        // getActivity() returns null once the fragment is detached, so the click only finishes a
        // host that is still attached.
        ivBack.setOnClickListener(v -> {
            if(getActivity()!=null){
                getActivity().finish();
            }
        });
        // Runs after every view lookup above, since setData writes to the replay title and to both
        // recyclers.
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing keeps a late result from reaching setTvRecycler once the views are gone.
        if (liveRequest != null) {
            liveRequest.dispose();
        }
    }

    private void setData() {
        // The "nctv" column supplies the live channels; the "db" column supplies both the replay
        // grid's sub-columns and its heading.
        final ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findColumnByName("nctv");
        List<ColumnCmsEntry> hfColCmsEntries = ColumnBasicListManager.getInstance().findDllListByKey("db");
        
        ColumnCmsEntry dbCol = ColumnBasicListManager.getInstance().findColumnByName("db");

        // Concatenating with an empty string shows a null name as the text "null" instead of
        // failing.
        tv_looktv_replay.setText("" + dbCol.getName());
        setHfRecycler(hfColCmsEntries);

        // All network calls run on the io scheduler inside map, and the result is handed to the
        // main thread. A failure is printed, as getData's, and leaves the live list unset.
        Observable.just(columnCmsEntry)//tv
                .subscribeOn(Schedulers.io())
                .map(new Function<ColumnCmsEntry, List<ContentCmsInfoEntry>>() {//多次网络请求

                    @Override
                    public List<ContentCmsInfoEntry> apply(ColumnCmsEntry columnEntry) throws Exception {
                        List<ContentCmsInfoEntry> infoEntries = new ArrayList<>();
                        // Uses the captured columnCmsEntry rather than the parameter columnEntry;
                        // both are the same object that was passed to just.
                        contentCmsEntries = mContentCmsApi.getContentEntry(columnCmsEntry.getId(),1);
                        // A null first element is treated like an empty list, so infoEntries stays
                        // empty and setTvRecycler leaves the live list untouched.
                        if(contentCmsEntries!=null&&contentCmsEntries.size()>0&&contentCmsEntries.get(0)!=null){
                            for (ContentCmsEntry contentEntry:contentCmsEntries) {
                                ContentCmsInfoEntry infoEntry=datailHelper.getmContentCmsApi().getEnteyFromJson(contentEntry.getId());
                                if(infoEntry!=null){
                                    // The current programme is read right after fetching the list
                                    // for this liveId, before the loop moves on to the next
                                    // channel with the same helper.
                                    tvProgramHelper.getTvProgramList(infoEntry.getLiveId());
                                    infoEntry.setLiveProgram(tvProgramHelper.getCurrentLiveProgram());
                                } else {
                                    // Without a detail, the channel's list entry stands in for it.
                                    infoEntry = new Gson().fromJson(new Gson().toJson(contentEntry), ContentCmsInfoEntry.class);
                                }
                                // One element per entry, so that positions stay aligned with
                                // contentCmsEntries.
                                infoEntries.add(infoEntry);
                            }
                        }
                        return infoEntries;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ContentCmsInfoEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        liveRequest = d;
                    }

                    @Override
                    public void onNext(List<ContentCmsInfoEntry> infoEntries) {
                        setTvRecycler(infoEntries);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void setTvRecycler(List<ContentCmsInfoEntry> infoEntries) {
        // An empty result leaves the live list without an adapter.
        if (infoEntries == null || infoEntries.size() < 1)
            return;
        recycler_looktv_live.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<ContentCmsInfoEntry, BaseViewHolder> adapter = new BaseQuickAdapter<ContentCmsInfoEntry, BaseViewHolder>(R.layout.item_looktv_live, infoEntries) {
            @Override
            protected void convert(BaseViewHolder helper, ContentCmsInfoEntry item) {
                String imgUrl = "";
                // Only the first thumbnail is shown; with none, an empty URL goes to Glide, and
                // the default image stands in either way.
                if (item.getThumbnail_urls() != null && item.getThumbnail_urls().size() > 0) {
                    imgUrl = item.getThumbnail_urls().get(0);
                }
                Glide.with(mContext)
                        .load(imgUrl)
                        .centerCrop()
                        .placeholder(R.drawable.glide_default_image)
                        .error(R.drawable.glide_default_image)
                        .into((ImageView) helper.getView(R.id.iv_img));

                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_des, item.getSummary());
                // An empty current programme replaces the summary with a fixed live-status text;
                // otherwise the summary set just above stays.
                if (TextUtils.isEmpty(item.getLiveProgram())) {
                    helper.setText(R.id.tv_des, "正在直播");
                }
            }
        };
        recycler_looktv_live.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes contentCmsEntries directly, which works because the
                // background step adds one element per channel; the size check skips a position
                // past the list's end.
                if(contentCmsEntries!=null&&contentCmsEntries.size()>position){
                    ContentCmsEntry _entry = contentCmsEntries.get(position);
                    Bundle bundle = new Bundle();
                    // The target receives the channel's column id as "type" and its own id as
                    // "channel", with the column name as the title.
                    bundle.putLong("type", _entry.getColumn_id());
                    bundle.putLong("channel", _entry.getId());
                    LiveTvFragmentActivity.startAct(getActivity(), LiveTvFragment.class.getName(), _entry.getColumn_name(), bundle);
                }
            }
        });
    }

    private void getData(final long id,final String title) {
        String url = App.getInstance().getmSession().getContentcmsServerUrl() + "/public/columns/" + id + "/contents?";
        // The cache key carries the column id, while the file name is the same for every column.
        String cacheKey = "dbcolumn_" + id;
        DataFileCacheManager<ArrayList<ContentCmsEntry>> parser = new DataFileCacheManager<ArrayList<ContentCmsEntry>>(App.getInstance().getApplicationContext(), cacheKey, App.getInstance().getPackageName() + "columnPlayFragment.txt") {
            @Override
            public ArrayList<ContentCmsEntry> jsonToBean(JSONObject serverJson) {
                ArrayList<ContentCmsEntry> lstItems = null;
                try {
                    // A null response, or one without a non-empty "data" array, yields null, which
                    // onSuccess treats like an empty list.
                    if (null == serverJson || TextUtils.isEmpty(serverJson.toString()))
                        return null;
                    JSONArray dataArray = serverJson.optJSONArray("data");
                    if (dataArray == null || dataArray.length() <= 0)
                        return null;

                    lstItems = new ArrayList<>();
                    for (int index = 0; index < dataArray.length(); index++) {
                        JSONObject contentItem = (JSONObject) dataArray.get(index);
                        String content = contentItem.toString();
                        Gson gson = new Gson();
                        ContentCmsEntry contentCmsEntry = gson.fromJson(content, ContentCmsEntry.class);
                        //多媒体数据处理
                        int type = _newsHelper.getmContentCmsApi().getModeType(contentCmsEntry.getType(), 0);
                        if (type == 3) {
                            contentCmsEntry.setShowType(type);
                            JSONObject extension = contentItem.optJSONObject("extension");
                            if (extension != null) {
                                JSONObject showObj = extension.optJSONObject("show");
                                if (showObj != null) {
                                    ContentCmsEntry.ShowExtends extendsEntry = new Gson().fromJson(showObj.toString(), ContentCmsEntry.ShowExtends.class);
                                    contentCmsEntry.setShowExtends(extendsEntry);
                                }
                            }
                        }
                        contentCmsEntry.setModeType(type);
                        lstItems.add(contentCmsEntry);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return lstItems;


            }
        };
        DataRequest.HttpParamsBuilder builder = new DataRequest.HttpParamsBuilder().setRequestType(DataReuqestType.GET).setUrl(url).setToken(App.getInstance().getCurrentToken());
        // Only the untagged onSuccess handles results; the tagged overload does nothing.
        parser.getData(builder.build(), false).setCallback(new DataRequest.DataCallbackTag<ArrayList<ContentCmsEntry>>() {

            @Override
            public void onSuccess(Object tag, boolean isCache, ArrayList<ContentCmsEntry> resultList) {

            }

            @Override
            public void onSuccess(boolean isCache, ArrayList<ContentCmsEntry> resultList) {
                if (resultList == null || resultList.size() == 0) {
                    return;
                }
                List<ContentCmsEntry> addDatas = new ArrayList<>();
                // At most four entries are kept: 6 results give entries 0 to 3, while 4 or fewer
                // are all kept.
                if (resultList.size() > 4) {
                    addDatas.add(resultList.get(0));
                    addDatas.add(resultList.get(1));
                    addDatas.add(resultList.get(2));
                    addDatas.add(resultList.get(3));
                } else {
                    addDatas.addAll(resultList);
                }

                // A title-only entry marked as a VOD title goes first, so each column contributes
                // a header plus up to four items, for example 5 rows for 6 results.
                ContentCmsEntry cmsEntry = new ContentCmsEntry();
                cmsEntry.setTitle(title);
                cmsEntry.setId(id);
                cmsEntry.setVodTitle(true);
                addDatas.add(0, cmsEntry);
                listData.addAll(addDatas);
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Shows the sub-columns in a two-column grid; a click opens HeadLinePtrFragment for that
     * column through LiveTvFragmentActivity, passing its id as "id" and its name as the title.
     */
    private void setHfRecycler(List<ColumnCmsEntry> hfColCmsEntries) {
        if (hfColCmsEntries == null || hfColCmsEntries.size() < 1)
            return;

        recycler_looktv_replay.setLayoutManager(new GridLayoutManager(getContext(), 2));
        final BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder> hfAdapter = new BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder>(R.layout.item_looktv_hf, hfColCmsEntries) {
            @Override
            protected void convert(BaseViewHolder helper, ColumnCmsEntry item) {


                Glide.with(mContext)
                        .load(item.getIcon_url())
                        .centerCrop()
                        .placeholder(R.drawable.glide_default_image)
                        .error(R.drawable.glide_default_image)
                        .into((ImageView) helper.getView(R.id.iv_img_hf));
                helper.setText(R.id.tv_title_hf, item.getName());
            }
        };
        recycler_looktv_replay.setAdapter(hfAdapter);
        hfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which is the list handed to it above.
                ColumnCmsEntry cmsEntry = hfAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putLong("id", cmsEntry.getId());
                LiveTvFragmentActivity.startAct(getActivity(), HeadLinePtrFragment.class.getName(), cmsEntry.getName(), bundle);
            }
        });
    }
}
