/*
 * Shows the user's coin balance and daily coin tasks, with links to the rules page and the coin
 * shop. onCreate builds LasaIntegral before initView, because initView ends by calling initData,
 * which uses it. initData starts three separate async requests with no order between them: the
 * day-task list, a refresh of the user's account, and the wallet fetch that sets the balance. The
 * rules link looks up a CMS content entry on an io thread and opens its id in
 * CmsImageTextActivity2.
 */
package com.norrenia.lscms.app.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common.Util.ToastUtils;
import com.norrenia.core.common.Util.Util;
import com.norrenia.core.common.act.BaseActivity;
import com.norrenia.core.common.act.WhiteTopBarActivity;
import com.norrenia.core.common.business.IDataCallBack;
import com.norrenia.core.common.model.Account;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.CoinsInfoManager;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.LasaIntegral;
import com.norrenia.lscms.app.business.UserInfoHelper;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.norrenia.lscms.app.model.LasaDayTask;
import com.norrenia.lscms.app.model.WalletAccountModel;
import com.norrenia.shop.fragment.CreditShopFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView moneyNum,coins_rule_content;
    private RecyclerView recycler;
    /**
     * The same list object is handed to the adapter, so initData refills it in place and then
     * notifies the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<LasaDayTask> dayTasks = new ArrayList<>();
    private DayTaskAdapter adapter;
    private LasaIntegral lasaIntegral;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        Util.applyKitKatTranslucency(this, ContextCompat.getColor(this, R.color.transparent));
        lasaIntegral = new LasaIntegral(this);
        initView();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void initView() {
        ivBack = findViewById(R.id.img_integral_back);
        moneyNum = findViewById(R.id.tv_integral_num);
        coins_rule_content = findViewById(R.id.coins_rule_content);
        recycler = findViewById(R.id.integral_recycler);
        coins_rule_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentCmsApi api = new ContentCmsApi(IntegralActivity.this);
                // The fixed content code is mapped through getContentCmsInfo on an io thread.
                // Results come back on the main thread, so starting the activity and showing
                // toasts happen on the UI thread. An exception from the lookup reaches onError,
                // which shows the failure toast.
                Observable.just("huodongjieshao")
                        .subscribeOn(Schedulers.io())
                        .map(s -> api.getContentCmsInfo(s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ContentCmsInfoEntry>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onError( Throwable e) {
                                ToastUtils.toastMsgFunction(IntegralActivity.this,"获取数据失败");
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(ContentCmsInfoEntry entry) {
                                if (entry!=null){
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    // The entry's id goes to the opened screen under the key
                                    // index.
                                    bundle.putLong("index", entry.getId());
                                    intent.setClass(IntegralActivity.this, CmsImageTextActivity2.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else {
                                    ToastUtils.toastMsgFunction(IntegralActivity.this,"获取数据失败");
                                }
                            }
                        });

            }
        });
        findViewById(R.id.rl_go_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goShop();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DayTaskAdapter(dayTasks);
        // The empty view stays visible while dayTasks is empty, that is, until a non-empty task
        // list arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_daytask_empty,null);
        adapter.setEmptyView(emptyView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        initData();
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void initData() {
        lasaIntegral.getMyDayTask(new DataRequest.DataCallback<List<LasaDayTask>>() {
            @Override
            public void onSuccess(boolean b, List<LasaDayTask> lasaDayTasks) {
                // A null or empty result, like a failure, leaves the current list and empty view
                // unchanged rather than clearing them.
                if (lasaDayTasks != null && lasaDayTasks.size()>0){
                    dayTasks.clear();
                    dayTasks.addAll(lasaDayTasks);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
            }
        });

        // The user's account is refreshed (App.getUser_2 gives it); only the wallet callback
        // writes moneyNum, with the coins.
        UserInfoHelper.updateCurrentUserInfo(this, new DataRequest.DataCallback<Account>() {
            @Override
            public void onSuccess(boolean b, Account account) {
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
            }
        });
        // The balance text is set only here, from getCoins(). A null model leaves it unchanged.
        CoinsInfoManager.getInstance().getCoinsWallet(new IDataCallBack<WalletAccountModel>() {
            @Override
            public void callBack(WalletAccountModel walletAccountModel) {
                if (walletAccountModel!=null){
                    moneyNum.setText(""+walletAccountModel.getCoins());
                }
            }
        });
    }


    public void goShop(){

        // The shop is the generic WhiteTopBarActivity hosting CreditShopFragment, named by its
        // class name, with the shop title and the exchange-record label passed as strings.
        WhiteTopBarActivity.startAct(this, CreditShopFragment.class.getName(),
                "金币商城",
                "兑换记录");


    }


    /**
     * Binds each LasaDayTask to item_day_task: title, per-task coin hint, progress bar,
     * earned-against-cap text and state badge.
     */
    public class DayTaskAdapter extends BaseQuickAdapter<LasaDayTask,BaseViewHolder> {

        public DayTaskAdapter(@Nullable List<LasaDayTask> data) {
            super(R.layout.item_day_task, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, LasaDayTask item) {
            helper.setText(R.id.tv_daytask_title,item.getTask_name());
            helper.setText(R.id.tv_daytask_hint,item.getCoins()+"分/"+item.getTask_name());
            // Percent is done times 100 divided by the day count, in integer division. For
            // example, done 1 of 3 gives 33. A done count above the day count gives more than 100,
            // which the ProgressBar clamps to its maximum.
            helper.<ProgressBar>getView(R.id.prg_daytask_progress).setProgress(item.getDone_count()*100/item.getDay_count());
             ((TextView)helper.getView(R.id.tv_daytask_progress)).setText("已获"
                    + (item.getDay_count()>=item.getDone_count() ? item.getDone_count() * item.getCoins() : item.getDay_count()*item.getCoins())
                     + "分/上限"
                     + item.getDay_count() * item.getCoins() + "分");
            // A done count of zero, or any done count below the day count, gives the orange
            // pending badge. Only done at or above the day count gives the grey completed badge.
            // With a day count of 3, done 0 or 2 is pending, and done 3 or 4 is completed.
            if (item.getDone_count()==0){
                helper.setText(R.id.tv_daytask_state,"待完成");
                helper.setTextColor(R.id.tv_daytask_state, Color.parseColor("#f86d2c"));
                helper.setBackgroundColor(R.id.tv_daytask_state,Color.parseColor("#fdf8ee"));
            }else {
                if (item.getDay_count()<=item.getDone_count()){
                    helper.setText(R.id.tv_daytask_state,"已完成");
                    helper.setTextColor(R.id.tv_daytask_state, Color.parseColor("#a4abb7"));
                    helper.setBackgroundColor(R.id.tv_daytask_state,Color.parseColor("#f1f3f5"));
                }else {
                    helper.setText(R.id.tv_daytask_state,"待完成");
                    helper.setTextColor(R.id.tv_daytask_state, Color.parseColor("#f86d2c"));
                    helper.setBackgroundColor(R.id.tv_daytask_state,Color.parseColor("#fdf8ee"));
                }
            }
        }
    }
}
