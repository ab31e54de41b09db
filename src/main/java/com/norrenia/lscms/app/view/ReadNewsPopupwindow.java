/*
 * A drop-down list of strings shown under an anchor view in a wrap-content PopupWindow, backed by
 * a RecyclerView and a BaseQuickAdapter. Tapping a row dismisses the window and then reports the
 * row position to the OnChose callback, if one is set. A tap outside also closes the window.
 */
package com.norrenia.lscms.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.lscms.app.R;

import java.util.ArrayList;
import java.util.List;

public class ReadNewsPopupwindow {

    private List<String> datas=new ArrayList<>();
    private Activity act;
    protected PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public ReadNewsPopupwindow(Context context, List<String> datas) {
        // The cast requires an Activity context; any other Context throws ClassCastException.
        this.act= (Activity) context;
        // This list is handed to the adapter as its initial data.
        this.datas = datas;
        initView();
    }

    public List<String> getDatas() {
        // Returns the adapter's current list, which after setDatas is the list passed in there.
        return adapter.getData();
    }

    public void setDatas(List<String> datas) {
        adapter.setNewData(datas);
    }

    private void initView() {
        View view = LayoutInflater.from(act).inflate(R.layout.layout_popu_rede_news,null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so that outside touches can dismiss the window on platform versions
        // that need one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable lets the window take key input, so the back key closes it.
        popupWindow.setFocusable(true);

        recyclerView = view.findViewById(R.id.recycler_popu_read_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));

        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_popu_rede_news,datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text,item);
            }
        };
        // The window is dismissed before the callback runs, so the callback sees it already
        // closed.
        adapter.setOnItemClickListener((adapter, view1, positon) -> {
            popupWindow.dismiss();
            if (onChose != null) {
                onChose.onChose(positon);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void showAsDropDown(View view){
        popupWindow.showAsDropDown(view);
    }


    /**
     * Public and settable directly or through setOnChose; when it is null, a tap only dismisses.
     */
    public OnChose onChose;

    public interface OnChose {
        void onChose(int position);
    }

    public void setOnChose(OnChose onChose) {
        this.onChose = onChose;
    }

}
