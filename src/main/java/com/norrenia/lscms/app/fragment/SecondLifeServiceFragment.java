/*
 * Builds a pull-to-refresh page of service sections: each child column of a root column, found by
 * the machine key or "fuwu" when none is given, gets a titled grid of its contents. initData
 * clears the container and calls createColumnView for each child. That method inflates the
 * section, starts getData with the section's grid as the request tag, and adds the section to
 * mMainGroupView. getData loads the column's contents through a file-cached request, and
 * callbackTag fills whichever grid came back as the tag. If the root column is not known yet, a
 * non-cached initData asks ColumnHelperManager for all columns, and the success callback runs
 * initData again.
 */
package com.norrenia.lscms.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.norrenia.core.common.adapter.BaseViewHodler;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.img.GlideRoundTransform;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.business.ColumnHelperManager;
import com.norrenia.lscms.app.business.NewsDatailHelper;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.view.MyGridView;
import com.norrenia.lzcms.liveroom.view.EmptyView;
import com.norrenia.lzcms.liveroom.view.LoadingView;
import com.norrenia.pullrefresh.BasePullRefreshFragment;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondLifeServiceFragment extends BasePullRefreshFragment {

    private static final String TAG = "LifeServiceFragment";
    /**
     * Machine code of the root column, from the "machine" argument; when it is empty or null,
     * initData falls back to "fuwu".
     */
    private String mKey;
    private TextView topTitle;
    private EmptyView emptyView;
    private LinearLayout mMainGroupView;
    private ColumnHelperManager columnHelper;
    private NewsDatailHelper newsHelper;
    /**
     * From the "showHeader" argument; it only controls the visibility set in setRefreshTopView.
     */
    private boolean isShowHeader = false;


    /**
     * Runs after ColumnHelperManager fetches the columns; it rebuilds with isCache true so a root
     * column that is still missing does not start another fetch.
     */
    private DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> callback = new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {
        @Override
        public void onSuccess(boolean bottom, ArrayList<ColumnCmsEntry> data) {
            if (data != null) {
                initData(true);
            }
        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
        }
    };

    /**
     * Stores the machine code and header flag in the arguments that onCreate reads back.
     */
    public static SecondLifeServiceFragment newInstance(String type, boolean isShow) {
        SecondLifeServiceFragment fragment = new SecondLifeServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("machine", type);
        bundle.putBoolean("showHeader", isShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKey = bundle.getString("machine");
            isShowHeader = bundle.getBoolean("showHeader");
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers are created before initData, which may call columnHelper and whose getData
        // parsing uses newsHelper.
        columnHelper = new ColumnHelperManager(getActivity());
        newsHelper = new NewsDatailHelper(getActivity());
        initData(false);
    }

    /**
     * 创建一个头部
     */
    @Override
    protected void setRefreshTopView(LinearLayout topContainer) {
        super.setRefreshTopView(topContainer);
        // Inflated with attachToRoot true, so inflate returns topContainer itself and the
        // visibility below is set on the whole container.
        View toplayout = LayoutInflater.from(context).inflate(R.layout.second_service_header_layout, topContainer, true);
        topTitle = toplayout.findViewById(R.id.text_top_title);
        toplayout.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);


    }

    /**
     * With isCache false, a missing root column is fetched from the server; with true (from the
     * fetch callback and the retry button) the page is rebuilt only from what
     * ColumnBasicListManager already holds.
     */
    public void initData(boolean isCache) {
        // Old sections are removed first so that a refresh does not stack a second copy of every
        // grid.
        if (mMainGroupView != null && mMainGroupView.getChildCount() > 0) {
            mMainGroupView.removeAllViews();
        }
        ColumnCmsEntry rootColumn = ColumnBasicListManager.getInstance().findColumnByMachine(TextUtils.isEmpty(mKey) ? "fuwu" : mKey);
        if (rootColumn != null) {
            List<ColumnCmsEntry> childColumns = rootColumn.getDlist();
            if (childColumns != null && !childColumns.isEmpty()) {
                for (int i = 0; i < childColumns.size(); i++) {
                    long columnId = childColumns.get(i).getId();
                    String name = childColumns.get(i).getName();
                    createColumnView(name, columnId, i);
                }
            }
        } else {
            // The header title is only set on this branch.
            topTitle.setText("便民服务");
            if (!isCache) {
                columnHelper.getAllColumns();
                columnHelper.setCallback(callback);
            }
        }
        // Reached on every path while the grid requests may still be running, so the refresh
        // indicator stops once the sections have been created.
        onRefreshComplete();
    }

    @Override
    protected PtrMode getRefreshMode() {
        // Pull-down refresh only, with no load-more.
        return PtrMode.REFRESH;
    }

    /**
     * Requests up to 1000 contents of the column in a single page; the cache key joins mKey and
     * the column id, e.g. "fuwu" and 12 give "fuwucolum11n_12", so each column of each machine has
     * its own entry in one shared cache file.
     */
    protected void getData(long paramId, final View tagView) {
        String urlBase = App.getInstance().getmSession().getContentcmsServerUrl();
        String url = urlBase + "/public/columns/" + paramId + "/contents?page=1&size=1000";
        new DataFileCacheManager<ArrayList<ContentCmsEntry>>(App.getInstance().getApplicationContext(), mKey + "colum11n_" + paramId, App.getInstance().getPackageName() + "columnPlayFragment.txt") {
            @Override
            public ArrayList<ContentCmsEntry> jsonToBean(JSONObject json) {
                ArrayList<ContentCmsEntry> cmsInfoLists = null;
                try {
                    if (json == null || TextUtils.isEmpty(json.toString())) {
                        return null;
                    }
                    JSONArray data = json.optJSONArray("data");
                    if (data == null || data.length() <= 0)
                        return null;
                    cmsInfoLists = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject cmsItem = (JSONObject) data.get(i);
                        Gson gson = new Gson();
                        ContentCmsEntry mEntry = gson.fromJson(cmsItem.toString(), ContentCmsEntry.class);
                        // The thumbnail count feeds getModeType; e.g. an entry with 3 thumbnail
                        // urls passes 3, and one with no list passes 0.
                        int imageCount = mEntry.getThumbnail_urls() != null ? mEntry.getThumbnail_urls().size() : 0;
                        int adapterType = newsHelper.getmContentCmsApi().getModeType(mEntry.getType(), imageCount);
                        // Only mode 3 records a show type and reads extension.show into
                        // ShowExtends; every entry gets its mode type below.
                        if (adapterType == 3) {
                            mEntry.setShowType(adapterType);
                            JSONObject extesion = cmsItem.optJSONObject("extension");
                            if (extesion != null) {
                                JSONObject showexp = extesion.optJSONObject("show");
                                if (showexp != null) {
                                    ContentCmsEntry.ShowExtends showExtends = new Gson().fromJson(showexp.toString(), ContentCmsEntry.ShowExtends.class);
                                    mEntry.setShowExtends(showExtends);
                                }
                            }
                        }
                        mEntry.setModeType(adapterType);
                        cmsInfoLists.add(mEntry);
                    }
                    return cmsInfoLists;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return cmsInfoLists;
            }

        }.getData(new DataRequest.HttpParamsBuilder().setRequestType(DataReuqestType.GET).setUrl(url).setToken(App.getInstance().getCurrentToken()).setTagView(tagView).build(), false).setCallback(callbackTag);

    }

    /**
     * Receives each column's contents with its MyGridView as the tag, so several columns can load
     * at once and each result lands in its own grid with a fresh adapter.
     */
    private DataRequest.DataCallbackTag callbackTag = new DataRequest.DataCallbackTag<ArrayList<ContentCmsEntry>>() {
        @Override
        public void onSuccess(Object tag, boolean bottom, ArrayList<ContentCmsEntry> data) {
            // 填充gridView
            if (tag != null && tag instanceof MyGridView) {

                final MyGridView gridView = (MyGridView) tag;
                ServiceGridAdapter adapter = new ServiceGridAdapter<ContentCmsEntry>(getActivity());
                gridView.setAdapter(adapter);
                // bottom picks appending or replacing, and both leave the new adapter holding
                // exactly this data.
                adapter.update(data, bottom);
            }
        }

        @Override
        public void onSuccess(boolean b, ArrayList<ContentCmsEntry> data) {

        }

        // A failed grid request ends the refresh indicator; on success that is left to initData.
        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            onRefreshComplete();
        }
    };

    /**
     * getView casts every item to ContentCmsEntry, so T has to be ContentCmsEntry for the grid to
     * render.
     */
    public class ServiceGridAdapter<T> extends BaseAdapter {
        ArrayList<T> items = new ArrayList<T>();
        private Context mContext;

        public ServiceGridAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            if (items == null)
                return 0;
            return items.size();
        }

        /**
         * With isAdd true the data is appended; with false the given list itself is adopted, so
         * later changes to that list show in the grid.
         */
        public void update(ArrayList<T> data, boolean isAdd) {
            if (isAdd)
                items.addAll(data);
            else
                items = data;
            notifyDataSetChanged();
        }

        public T getData(int index) {
            if (items == null || items.isEmpty())
                return null;
            if (index >= items.size())
                return null;
            return items.get(index);
        }

        /**
         * Returns the position, not the entry; getData(index) returns the entry.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseViewHodler holder = new BaseViewHodler(parent, R.layout.second_life_service_item, position);
            final View bodyView = holder.getView(R.id.body_iew);
            TextView titleTextView = (TextView) holder.getView(R.id.tv_item);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_item);

            ContentCmsEntry stream = (ContentCmsEntry) items.get(position);
            titleTextView.setText(stream.getTitle());
            // Uses the first thumbnail, or an empty url when the entry has none.
            String imgurl =
                    stream.getThumbnail_urls() != null && !stream.getThumbnail_urls().isEmpty()
                            ? stream.getThumbnail_urls().get(0) : "";
            Glide.with(mContext)
                    .load(imgurl)
                    .error(R.drawable.glide_default_image)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                    .into(imageView);

            // The entry travels on the view's tag, so the click handler reads it back from v.
            bodyView.setTag(stream);
            bodyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ContentCmsEntry mEntry = (ContentCmsEntry) v.getTag();
                    if (mEntry != null) {
                        newsHelper.goDetail(mEntry);
                    }
                }
            });
            return holder.getConvertView();
        }

    }


    /**
     * Inflates one section, titles it, starts its content request with the grid as the tag, then
     * appends the section to mMainGroupView; any exception is logged and that section is skipped.
     */
    public void createColumnView(String name, long columnId, int position) {
        try {
            View columnView = LayoutInflater.from(getActivity()).inflate(R.layout.second_service_column_item, null);
            if (columnView != null) {
                TextView titleTextView = columnView.findViewById(R.id.life_life_txt);
                MyGridView columnGridView = columnView.findViewById(R.id.gridview_life);
                LinearLayout tianqiLayout = columnView.findViewById(R.id.service_tianqi_ll);
                if (position == 0) {
                    tianqiLayout.setVisibility(View.GONE);
                } else {
                    tianqiLayout.setVisibility(View.GONE);
                }

                titleTextView.setText(name);
                getData(columnId, columnGridView);
                mMainGroupView.addView(columnView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * 创建一个加载界面
     */
    protected void setRefreshEmptyView(LinearLayout container) {
        // Shows a loading view inside an EmptyView; the retry image reruns initData with isCache
        // true, so the page is rebuilt from stored columns without fetching them again.
        emptyView = EmptyView.newInstance(context);
        View emptyOverView = LayoutInflater.from(context).inflate(
                R.layout.no_default_frg_layout, null);
        ImageView emptyImg = emptyOverView.findViewById(R.id.retyr_btn);
        emptyView.setLoadOverView(emptyOverView);
        LoadingView loadingView = new LoadingView(getActivity());
        emptyView.setLoadingView(loadingView);
        emptyView.loading();
        container.addView(emptyView);
        // Setting even a null click listener marks the view clickable, so taps on the empty area
        // are consumed.
        emptyView.setOnClickListener(null);
        emptyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(true);
            }
        });
    }

    /**
     * Starts the refresh animation when the layout exists, then reloads with fetching allowed.
     */
    public void onRefrshPullDownData() {
        if (refreshLayout != null)
            refreshLayout.autoRefresh(true, true);
        initData(false);
    }

    @Override
    public View getPullRefreshContentView() {
        // createColumnView adds every section to this container; a ScrollView takes only one
        // child, so the sections go into this vertical LinearLayout.
        mMainGroupView = new LinearLayout(getActivity());
        mMainGroupView.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mMainGroupView.setLayoutParams(layoutParams);
        ScrollView bodyLayout = new ScrollView(getActivity());
        bodyLayout.addView(mMainGroupView);
        return bodyLayout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Each pull reloads with isCache false, fetching all columns again if the root column is
        // missing.
        initData(false);
    }

}
