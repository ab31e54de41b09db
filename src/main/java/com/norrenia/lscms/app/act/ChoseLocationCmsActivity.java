/*
 * Shows the location columns as a list, marks the one currently chosen, and lets the user pick
 * another. initView builds the list from the columns found under the code location, and puts the
 * column named ncjd-dec first when it exists. It reads the saved choice once into currentEntry,
 * which the adapter's convert compares against each row. Tapping a row's action label saves that
 * row's name through LocationSaveUtils, posts an intent action on RxBus and closes the screen.
 */
package com.norrenia.lscms.app.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common.Util.SystemBarTintManager;
import com.norrenia.core.common.Util.Util;
import com.norrenia.core.common.act.BaseActivity;
import com.norrenia.core.rx.RxBus;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.util.LocationSaveUtils;

import java.util.List;

public class ChoseLocationCmsActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarTintManager tintManager = Util.applyKitKatTranslucency(this, 0);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_location_cms);
        initView();
    }
    /**
     * Set once in initView and not updated while the screen is open. When it is null, the row
     * whose machine code is home is drawn as current instead.
     */
    private ColumnCmsEntry currentEntry;
    private RecyclerView recycler;
    private void initView(){
        List<ColumnCmsEntry> entryList = ColumnBasicListManager.getInstance().findColumnListByCodes("location");
        // When found, this entry goes in at index 0, so it heads the list and shifts every adapter
        // position by one.
        ColumnCmsEntry entryHome = ColumnBasicListManager.getInstance().findColumnByName("ncjd-dec");
        if (entryHome!=null){
            entryList.add(0,entryHome);
        }
        // Runs after the insert, so the head entry is among the candidates LocationSaveUtils can
        // return.
        currentEntry = LocationSaveUtils.getCurrentEntry(entryList);
        findViewById(R.id.rl_baoliao_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycler = findViewById(R.id.recycler_chose_location_back);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<ColumnCmsEntry,BaseViewHolder> adapter = new BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder>(R.layout.item_chose_location_act,entryList) {
            @Override
            protected void convert(BaseViewHolder helper, ColumnCmsEntry item) {
                helper.setText(R.id.tv_location_chose_location, item.getName())
                        .addOnClickListener(R.id.tv_go_chose_location);
                ImageView imageView = helper.getView(R.id.iv_item_chose_location);
                Glide.with(mContext).load(item.getIcon_url()).error(R.drawable.glide_default_image).into(imageView);

                // Rows match by name, not by object identity. With currentEntry null, only a row
                // whose machine code equals home gets the white-on-red current style. Every other
                // row gets the red go-locate label that acts as the select button.
                if (currentEntry != null && item.getName().equals(currentEntry.getName())) {
                    helper.setBackgroundRes(R.id.tv_go_chose_location, R.drawable.shap_read_tv);
                    helper.setText(R.id.tv_go_chose_location,"当前");
                    helper.setTextColor(R.id.tv_go_chose_location, Color.parseColor("#ffffff"));
                }else if(currentEntry==null && item.getMachine_code().equals("home")){
                    helper.setBackgroundRes(R.id.tv_go_chose_location, R.drawable.shap_read_tv);
                    helper.setText(R.id.tv_go_chose_location,"当前");
                    helper.setTextColor(R.id.tv_go_chose_location, Color.parseColor("#ffffff"));
                }else {
                    helper.setBackgroundRes(R.id.tv_go_chose_location, R.drawable.shap_read_tv_no);
                    helper.setText(R.id.tv_go_chose_location,"去定位");
                    helper.setTextColor(R.id.tv_go_chose_location, Color.parseColor("#fa0000"));
                }
            }
        };
        recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // Only tv_go_chose_location is registered as a clickable child in convert, and
                // this check keeps taps on any other child from changing the choice.
                if (view.getId()==R.id.tv_go_chose_location){
                    // The position indexes the adapter's data, which is entryList with the
                    // inserted head entry. So position 0 selects that entry.
                    LocationSaveUtils.setChoseLocation(adapter.getData().get(position).getName());
                    // The save happens before this post, so a subscriber to this action can read
                    // the new choice right away.
                    RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.TOPSPINNER_SELECT_type"));
                    finish();
                }
            }
        });
    }
}
