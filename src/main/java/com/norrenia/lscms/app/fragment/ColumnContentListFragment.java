/*
 * Lists the titles of one column's contents and opens a content's detail on tap. Every page
 * carries its column id in the "id" argument, set by withColumn in a factory or, for a page made
 * without arguments, in onCreate from defaultColumn, so onCreateView can always read it.
 * onCreateView builds the list, asks the content server for page 1 of 20 items through a file
 * cache keyed by column and "users", and hands the parsed entries to the adapter.
 */
package com.norrenia.lscms.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.NewsDatailHelper;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;

import org.json.JSONObject;

import java.util.List;

/**
 * A column's page, for the columns whose own page is not rebuilt: the titles of the column's
 * first contents; a tap opens the detail. With "users" (author ids, comma-joined) only their
 * contents, of every column when the id is -1.
 */
public class ColumnContentListFragment extends Fragment {

    /**
     * Plain page of one column; subclasses call withColumn with their own type so their factories
     * return that type.
     */
    public static ColumnContentListFragment newInstance(long columnId) {
        return withColumn(new ColumnContentListFragment(), columnId);
    }

    /** Gives the page the column to show: its id, -1 for none. */
    static <T extends ColumnContentListFragment> T withColumn(T fragment, long columnId) {
        // A fresh bundle replaces any earlier arguments, so a "users" value set before is dropped.
        Bundle args = new Bundle();
        args.putLong("id", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A lookup that found no column becomes -1, which then goes into the request path as
     * /columns/-1/.
     */
    static long idOf(ColumnCmsEntry column) {
        return column == null ? -1 : column.getId();
    }

    /** The column of a page made without arguments, looked up in the loaded column tree. */
    protected ColumnCmsEntry defaultColumn() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a page with no arguments gets its column here; when the framework recreates a page
        // it restores the saved arguments first, so defaultColumn is not asked again.
        if (getArguments() == null) {
            withColumn(this, idOf(defaultColumn()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be the RecyclerView itself, since the inflated view is cast to it
        // directly.
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_column_contents, container, false);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows; they arrive later through setNewData.
        BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> adapter = new BaseQuickAdapter<ContentCmsEntry, BaseViewHolder>(R.layout.item_column_content, null) {
            @Override
            protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
                helper.setText(R.id.tv_column_content_title, item.getTitle());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The position indexes the captured adapter's data, the same list the rows were
                // bound from.
                new NewsDatailHelper(getActivity()).goDetail(adapter.getData().get(position));
            }
        });
        recycler.setAdapter(adapter);

        // For column 42 this gives "<server>/public/columns/42/contents?page=1&size=20"; with
        // users "7,9" it adds "&users=7,9", unencoded.
        String url = App.getInstance().getmSession().getContentcmsServerUrl()
                + "/public/columns/" + getArguments().getLong("id") + "/contents?page=1&size=20"
                + (getArguments().getString("users", "").isEmpty() ? "" : "&users=" + getArguments().getString("users"));
        // The cache name joins the class name, the id and the users string, e.g.
        // "ColumnContentListFragment42" or "ColumnContentListFragment427,9".
        new DataFileCacheManager<List<ContentCmsEntry>>(App.getInstance().getApplicationContext(),
                "ColumnContentListFragment" + getArguments().getLong("id") + getArguments().getString("users", ""),
                App.getInstance().getPackageName() + "ColumnContentListFragment") {
            @Override
            public List<ContentCmsEntry> jsonToBean(JSONObject object) {
                return ContentCmsApi.contentsOf(object);
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(App.getInstance().getCurrentToken()).build(), true)
                .setCallback(new DataRequest.DataCallback<List<ContentCmsEntry>>() {
                    @Override
                    public void onSuccess(boolean isCache, List<ContentCmsEntry> data) {
                        // Replaces all rows each time onSuccess runs, whether the data came from
                        // the cache or not.
                        adapter.setNewData(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure is only logged; the list keeps what it showed, empty if
                        // nothing arrived.
                        e.printStackTrace();
                    }
                });
        return recycler;
    }
}
