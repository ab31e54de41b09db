/*
 * Searches the contents by keyword in a full-screen dialog. The constructor builds the dialog and
 * result list and wires the back button, the go button and the keyboard's search action;
 * showDialog(String) fills the field, shows the dialog and searches at once. search trims the
 * keyword, skips an empty one, requests page 1 of 20 results through the file cache and replaces
 * the list, showing the empty text when nothing matched; a failure is shown as a toast. One window
 * can be shown again and again, and keeps its last results between showings.
 */
package com.norrenia.lscms.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common.Util.ToastUtils;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.NewsDatailHelper;
import com.norrenia.lscms.app.model.ContentCmsEntry;

import org.json.JSONObject;

import java.util.List;

/**
 * A full-screen search window over the contents: a keyword field and the contents whose title
 * holds it; a tap opens the detail.
 */
public class SearchWnd {
    private final Dialog dialog;
    private final EditText keyword;
    private final TextView empty;
    private final BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> adapter;

    public SearchWnd(Activity activity) {
        // This theme makes the dialog fill the screen without a title bar.
        dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(R.layout.dialog_search_wnd);
        keyword = dialog.findViewById(R.id.search_keyword);
        empty = dialog.findViewById(R.id.search_empty);
        RecyclerView list = dialog.findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<ContentCmsEntry, BaseViewHolder>(R.layout.item_column_content, null) {
            @Override
            protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
                helper.setText(R.id.tv_column_content_title, item.getTitle());
            }
        };
        // The position indexes the captured adapter's data, the list the rows were bound from.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                new NewsDatailHelper(activity).goDetail(adapter.getData().get(position)));
        list.setAdapter(adapter);
        // Back only dismisses; the field and results stay for the next showDialog.
        dialog.findViewById(R.id.search_back).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.search_go).setOnClickListener(v -> search());
        keyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false leaves other actions to the
            // field's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    public void showDialog() {
        dialog.show();
    }

    /** Shows the window with {@code text} searched. */
    public void showDialog(String text) {
        // The text must be in the field before search runs, since search reads it from there.
        keyword.setText(text);
        dialog.show();
        search();
    }

    private void search() {
        // "  news " becomes "news"; a field of only spaces returns at once and leaves the list as
        // it was.
        String text = keyword.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Uri.encode escapes the keyword for the query, e.g. "a b" becomes "a%20b".
        String url = App.getInstance().getmSession().getContentcmsServerUrl()
                + "/public/search?keyword=" + android.net.Uri.encode(text) + "&page=1&size=20";
        // The cache name "SearchWnd" is the same for every keyword.
        new DataFileCacheManager<List<ContentCmsEntry>>(App.getInstance().getApplicationContext(),
                "SearchWnd", App.getInstance().getPackageName() + "SearchWnd") {
            @Override
            public List<ContentCmsEntry> jsonToBean(JSONObject object) {
                return ContentCmsApi.contentsOf(object);
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(App.getInstance().getCurrentToken()).build(), false)
                .setCallback(new DataRequest.DataCallback<List<ContentCmsEntry>>() {
                    @Override
                    public void onSuccess(boolean isCache, List<ContentCmsEntry> data) {
                        adapter.setNewData(data);
                        // Checks the adapter's own list rather than data, so a null result also
                        // counts as empty.
                        empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The toast explains the failure; the results of the last search stay on
                        // screen.
                        ToastUtils.toastApiexceFunction(dialog.getContext(), e);
                    }
                });
    }
}
