/*
 * Shows a playback screen with a three-column grid of audio columns above a player bar for one
 * shared play list. The columns come from ColumnBasicListManager by key. The play list and
 * selected index come from BackListenListManager, or, when it holds none, from the first column's
 * contents: a file-cached request followed by one detail request per entry. Playback runs in the
 * AudioPlayMgrIjk singleton; its callbacks and a one-second timer task send activity broadcasts
 * that BackListenReceiver turns into button, time and seek-bar updates. RxBus intents start, stop
 * or pause playback, and each move to the next item is posted back on RxBus.
 */
package com.norrenia.lscms.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common.Util.ToastUtils;
import com.norrenia.core.common.act.WhiteTopBarActivity;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.AudioPlayMgrIjk;
import com.norrenia.lscms.app.business.BackListenListManager;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.norrenia.lscms.app.util.BackListenUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioPalyBackFragment extends Fragment implements View.OnClickListener {

    /**
     * Column list key read from the arguments in onViewCreated; when it is empty, initData looks
     * up "Audio album" instead.
     */
    private String key;
    private final String mTag="RadioPalyBackFragment";
    ContentCmsApi mContentCMsAPi=null;

    private ImageView playback_logo;
    private ImageView playback_before_img;
    private ImageView playback_play_img;
    private ImageView playback_next_img;
    private TextView playback_title;//标题
    private TextView playback_des_fm;
    private TextView playback_time_start;
    private TextView playback_time_totle;
    private SeekBar playback_seek;
    private RecyclerView playback_recycle;

    private BaseQuickAdapter<ColumnCmsEntry,BaseViewHolder> playBackAdapter;


    /**
     * Columns shown in the grid and searched by setTopViewData. initData replaces this reference
     * with the manager's list instead of refilling it, so the adapter is built on whatever list
     * the lookup returned.
     */
    private List<ColumnCmsEntry>list=new ArrayList<>();

    /**
     * Local copy of the list held by BackListenListManager; every selection change here is written
     * back to the manager so a recreated fragment can restore it.
     */
    public List<ContentCmsInfoEntry> playList=new ArrayList<>();
    /**
     * Index into playList of the current item; the manager reports -1 when nothing is selected,
     * and initData then loads a list instead of showing one.
     */
    public int playSelect=0;
    /**
     * Grid position of the column that owns the playing item; the column at this index is the one
     * flagged as living and whose icon is shown at the top.
     */
    public int columnSelectPos;//首页栏目选中保存条目索引

    public boolean isListenPlaying =false;
    /**
     * While true, the play button starts the selected item from its URL; once false, the button
     * resumes through restart instead.
     */
    public boolean isFirstPlaying=true;
    BackListenReceiver dataReceiver = null;

    private Timer mTimer;
    MyTimeTask myTimeTask;
    /**
     * While the user drags the seek bar, position broadcasts update only the stored position and
     * leave the bar and start time alone.
     */
    private boolean mDragging;//默认不展示进度条拖动
    /**
     * Playback position and length in milliseconds, the unit generateTime expects; duration 0
     * means no length was reported.
     */
    private long position, duration;
    /**
     * Held so initListenter can replace the RxBus subscription and onDestroy can end it.
     */
    private Disposable backListenSubscription;
    /**
     * Set from onSubscribe in getData so onDestroy can stop a detail fetch that is still running.
     */
    private Disposable detailSubscription;


    /**
     * The key is passed through the arguments bundle so it survives the fragment being recreated
     * by the system.
     */
    public static RadioPalyBackFragment newInstance(String key){
      Bundle bundle=new Bundle();
      bundle.putString("key",key);
      RadioPalyBackFragment fragment=new RadioPalyBackFragment();
      fragment.setArguments(bundle);
      return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        // One Timer per fragment object, kept across views; onPrepared schedules position tasks on
        // it and onDestroy cancels it.
        if (mTimer == null) {

            mTimer = new Timer();

        }
        // The receiver is registered before any playback starts, because only broadcasts sent
        // after registration reach it.
        registReceiver();

        return inflater.inflate(R.layout.fragment_radio_palyback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null){
            key=bundle.getString("key");
    }

        // Used by getData, whose detail requests call it synchronously on an io thread.
        mContentCMsAPi=new ContentCmsApi(getContext());
        initView(view);

        // initView must run first: initData sets up the recycler view and may call setTopViewData,
        // which both write to the views found there.
        initData();
        initListenter();
    }
    public void initView(View view){
        playback_logo=view.findViewById(R.id.playback_logo);
        playback_before_img=view.findViewById(R.id.playback_before_img);
        playback_play_img=view.findViewById(R.id.playback_play_img);
        playback_next_img=view.findViewById(R.id.playback_next_img);
        playback_title=view.findViewById(R.id.playback_title);
        playback_des_fm=view.findViewById(R.id.playback_des_fm);
        playback_time_start=view.findViewById(R.id.playback_time_start);
        playback_time_totle=view.findViewById(R.id.playback_time_totle);
        playback_seek=view.findViewById(R.id.playback_seek);
        playback_recycle=view.findViewById(R.id.playback_recycle);

        // The bar stays disabled until a prepared broadcast reports a duration above zero.
        playback_seek.setEnabled(false);

        playback_before_img.setOnClickListener(this);
        playback_play_img.setOnClickListener(this);
        playback_next_img.setOnClickListener(this);
        playback_seek.setOnSeekBarChangeListener(mSeekListener);
    }



    public void initData(){
        this.list.clear();
    if (TextUtils.isEmpty(key)){
        this.list=ColumnBasicListManager.getInstance().findDllListByKey("Audio album");
    }else {
        this.list=ColumnBasicListManager.getInstance().findDllListByKey(key);
    }
        if (this.list!=null&&!this.list.isEmpty()){
            // Three columns per row; each cell is set to match the parent's width in convert.
            playback_recycle.setLayoutManager(new GridLayoutManager(getContext(),3));
            playBackAdapter=new BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder>(R.layout.item_playback_gird,list) {
                @Override
                protected void convert(BaseViewHolder helper, ColumnCmsEntry item) {
                    helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    ImageView view = helper.getView(R.id.item_playback_icon);
                    if (!TextUtils.isEmpty(item.getIcon_url())) {
                        com.norrenia.core.common.Util.Util.LoadThumebImage(view, item.getIcon_url(), null);
                    }
                    // The living flag is set by setTopViewData on the column of the playing item
                    // and drives this indicator.
                    if (item.isPlaybackLiving()){
                        helper.setGone(R.id.item_playback_living_img,true);
                    }else {
                        helper.setGone(R.id.item_playback_living_img,false);
                        }
                    helper.setText(R.id.item_playback_name,item.getName());
                }
            };
            playback_recycle.setAdapter(playBackAdapter);
            // A tap opens the column's content list screen, passing the column id and whether
            // playback is currently stopped or paused.
            playBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle=new Bundle();
                    bundle.putLong("id",list.get(position).getId());
                    //直接跳转到栏目列表页
                    bundle.putBoolean("isPause",!isListenPlaying);
                    //设置Fragment
                    WhiteTopBarActivity.startAct(getActivity(), PlayBackColumnListFragment.class.getName(), list.get(position).getName(),"",bundle);
                }
            });
        }

        this.playList.clear();
    this.playList=BackListenListManager.getInstance().getBacklistenList();
    this.playSelect=BackListenListManager.getInstance().getSelectPosition();

        // With a stored list and a valid selection the top bar is restored at once; otherwise the
        // first column's contents are fetched, which fills the list and the top bar when they
        // arrive.
        if (this.playList!=null&&!playList.isEmpty()&&playSelect!=-1){
            //这里要选中当前播放的条目
            setTopViewData();
    }else {
        if (this.list!=null&&!this.list.isEmpty()){

            //获取详细列表
            //获取内容列表
            getData(false,list.get(0).getId());
        }
    }

        //还原播放UI
        updataPlayUI(false);

    }



    public void initListenter(){
        // A view made again for this fragment replaces the earlier subscription.
        if (backListenSubscription != null) backListenSubscription.dispose();
        backListenSubscription = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) {
                        // Another screen started playback after updating BackListenListManager, so
                        // the list and index are read again from it before the selected URL is
                        // played here.
                        if (intent.getAction().equals(BackListenUtil.BACK_LISTEN_START)){
                            playList=BackListenListManager.getInstance().getBacklistenList();
                            playSelect=BackListenListManager.getInstance().getSelectPosition();
                            setTopViewData();
                            isListenPlaying =true;
                            isFirstPlaying=false;
                            startPlay(playList.get(playSelect).getUrl());
                        }else if (TextUtils.equals(intent.getAction(), BackListenUtil.BACK_LISTEN_STOP)) {
                            isListenPlaying = false;
                            updataPlayUI(false);
                            stop();
                        } else if (TextUtils.equals(intent.getAction(), BackListenUtil.BACK_LISTEN_PAUSE)) {
                            isListenPlaying= false;
                            updataPlayUI(false);
                            pause();
                        }else if (TextUtils.equals(intent.getAction(), BackListenUtil.BACK_LISTEN_TAB_SELECT)) {
                            // Makes the next tap on the play button start the selected item from
                            // its URL instead of resuming.
                            isFirstPlaying = true;
                        }
                    }
                });
    }

    //标记当前播放条目所在栏目，并更新顶部信息
    public void setTopViewData(){
        // If no column matches the playing item's column id, columnSelectPos keeps its previous
        // value, which starts at 0. This needs a valid playSelect, or it throws. Without columns
        // (no list, no adapter) only the title and column name are shown.
        if (list != null && !list.isEmpty()) {
        // Clears every living flag, then records the index of each column whose id equals the
        // playing item's column id, so with duplicate ids the last match wins.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPlaybackLiving(false);
            if (playList.get(playSelect).getColumn_id()==list.get(i).getId()){
                columnSelectPos=i;
            }
        }
        // Exactly one column is flagged and the grid is redrawn to show it.
        list.get(columnSelectPos).setPlaybackLiving(true);
        playBackAdapter.notifyDataSetChanged();

        // The icon is drawn as a bitmap with corners rounded by 6 pixels; the placeholder covers
        // the load and any failure.
        if (!TextUtils.isEmpty(list.get(columnSelectPos).getIcon_url())){
            Glide.with(getContext()).asBitmap().load(list.get(columnSelectPos).getIcon_url()).placeholder(R.drawable.glide_default_image)
                    .error(R.drawable.glide_default_image)
                    .into(
                    new BitmapImageViewTarget(playback_logo) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(playback_logo.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(6);
                            playback_logo.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        }
        playback_title.setText(playList.get(playSelect).getTitle());
        playback_des_fm.setText(playList.get(playSelect).getColumn_name());

    }

    //直接启动播放
    public void startPlay(String url){
        // An empty URL cannot be played, so after a toast the selection moves on, and setNextPlay
        // calls back here with the next URL.
        if (TextUtils.isEmpty(url)) {
            //播放下一个
            ToastUtils.toastMsgFunction(getContext(), "播放地址无效");
            setNextPlay();
        } else {
            // 开始选中条目播放。
            startPlayChannel(url);
        }
    }

    /**
     * Only swaps the button icon; callers keep isListenPlaying in step themselves.
     */
    public void updataPlayUI(boolean isplay){
        if (isplay){
            playback_play_img.setImageResource(R.mipmap.radio_new_pause);
        }else {
            playback_play_img.setImageResource(R.mipmap.radio_new_play);
        }
    }

    @Override
    public void onClick(View v) {
        // With no play list all three buttons do nothing.
        if (playList!=null&&!playList.isEmpty()){
            int id = v.getId();
            // Moves back with wrap-around: with 5 items, index 0 goes to 4 and index 3 goes to 2.
            if (id == R.id.playback_before_img) {
                if (playSelect==0){
                    playSelect=playList.size()-1;
                }else {
                    playSelect--;
                }
                // The new index and item id are stored in the manager first, so other screens and
                // a later initData see the same selection.
                BackListenListManager.getInstance().setSelectPosition(playSelect);
                BackListenListManager.getInstance().setSelectId(playList.get(playSelect).getId());
                setTopViewData();
                startPlay(playList.get(playSelect).getUrl());
            } else if (id == R.id.playback_play_img) {
                // Toggles on isListenPlaying: the icon is set at once and the player call follows.
                if (isListenPlaying) {
                    isListenPlaying = false;
                    playback_play_img.setImageResource(R.mipmap.radio_new_play);
                    //点击暂停
                    pause();
                } else {
                    isListenPlaying = true;
                    playback_play_img.setImageResource(R.mipmap.radio_new_pause);
                    //点击开始播放
                    //播放第一条
                    if (isFirstPlaying){
                        isFirstPlaying=false;
                        startPlay(playList.get(playSelect).getUrl());
                    }else {
                        //开始播放
                        restart();
                    }

                }
            }  else if (id == R.id.playback_next_img) {
                setNextPlay();
            }
        }

    }

    /**
     * Moves forward with wrap-around: with 5 items, index 4 goes to 0 and index 1 goes to 2.
     * Afterwards the manager is updated, the top bar redrawn, the item played, and
     * BACK_LISTEN_NEXT is posted on RxBus for other listeners.
     */
    public void setNextPlay(){
        if (playSelect==playList.size()-1){
            playSelect=0;
        }else {
            playSelect++;
        }
        BackListenListManager.getInstance().setSelectPosition(playSelect);
        BackListenListManager.getInstance().setSelectId(playList.get(playSelect).getId());
        setTopViewData();
        startPlay(playList.get(playSelect).getUrl());
        Intent intent = new Intent(BackListenUtil.BACK_LISTEN_NEXT);
        RxBus.getInstance().post(intent);
    }



    /**
     * All four actions are sent by this fragment's own player callbacks and timer task, so they
     * reach the views on the main thread through this receiver.
     */
    public void registReceiver() {
        // A view made again for this fragment replaces the receiver registered before.
        if (dataReceiver != null) getActivity().unregisterReceiver(dataReceiver);
        dataReceiver = new BackListenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BackListenUtil.BACK_LISTEN_REVICE_MSG);
        filter.addAction(BackListenUtil.BACK_LISTEN_PLAY_ERROR);
        filter.addAction(BackListenUtil.BACK_LISTEN_SEEK_POS);
        filter.addAction(BackListenUtil.BACK_LISTEN_COMPLTE_ACTION);

        getActivity().registerReceiver(dataReceiver, filter);
    }

    //回调
    private class BackListenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String act = intent.getAction();
            //准备好了
            if (TextUtils.equals(act, BackListenUtil.BACK_LISTEN_REVICE_MSG)) {
                // A zero or missing duration disables the seek bar and shows "--:--" as the
                // length; any other value enables it and shows the length, for example 125000 as
                // 02:05.
                duration = intent.getLongExtra("duration", 0);
                if (duration == 0) {
                    enbleSeekBarClickStatus(false);
                    playback_time_totle.setText("--:--");
                } else {
                    enbleSeekBarClickStatus(true);
                    playback_time_totle.setText(generateTime(duration));
                }
                updataPlayUI(true);
                //播放失败
            } else if (TextUtils.equals(act, BackListenUtil.BACK_LISTEN_PLAY_ERROR)) {
                //播放失败   更改togglebutton 状态
                isListenPlaying = false;
                updataPlayUI(false);
                //播放完转到下一首播放
            } else if (TextUtils.equals(act, BackListenUtil.BACK_LISTEN_COMPLTE_ACTION)) {
                setNextPlay();
            } else if (TextUtils.equals(act, BackListenUtil.BACK_LISTEN_SEEK_POS)) {
                // -1 is the default for a missing extra, and such a broadcast is ignored.
                long current = intent.getLongExtra("current", -1);
                if (current != -1) {
                    position = current;
                    Log.e("TAG", "RECIVE_SEEK_POS  position===" + position + "    " + duration);
                    if (!mDragging){
                        setProgress();
                    }
                }
            }
        }
    }

    /**
     * Runs on the Timer's thread once a second and only reads the position while the player's send
     * flag is set; sending a broadcast hands the value over to the main thread.
     */
    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            if (AudioPlayMgrIjk.getInstance().isSendPosFlag()) {
                long current = getCurrentPos();
                Log.e("TAG", "len=====" + current);
                sendCurentPostion(current);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backListenSubscription != null) {
            backListenSubscription.dispose();
        }
        // Content detail requests still running would update the views of this gone screen.
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
        //停止播放
        stop();
        getActivity().unregisterReceiver(dataReceiver);

        if (myTimeTask != null) {
            myTimeTask.cancel();
            myTimeTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    //开始播放
    public void startPlayChannel(String url) {
        // The callbacks update isListenPlaying directly and report everything else as broadcasts,
        // so one receiver handles all view updates.
        AudioPlayMgrIjk.getInstance().start(url, new AudioPlayMgrIjk.OnMediaPlayListener() {

            @Override
            public void onPrepared(long duration) {
                isListenPlaying = true;
                // A position task is scheduled only for a known length, and any earlier task is
                // cancelled first so one task runs per item, starting at once and repeating every
                // 1000 ms.
                if (duration > 0) {
                    if (myTimeTask != null) {
                        myTimeTask.cancel();
                        myTimeTask = null;
                    }
                    myTimeTask = new MyTimeTask();
                    mTimer.schedule(myTimeTask, 0, 1000);
                }
                //通知准备播放
                Intent intent = new Intent();
                intent.setAction(BackListenUtil.BACK_LISTEN_REVICE_MSG);
                intent.putExtra("duration", duration);
                // Picked up by BackListenReceiver, which sets the total time, seek bar state and
                // pause icon.
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void onStart(String url) {

            }

            @Override
            public void onCompletion(String url) {
                isListenPlaying = false;
                // The position task stops at the end of the item; the completion broadcast then
                // moves on through setNextPlay.
                if (myTimeTask != null) {
                    myTimeTask.cancel();
                    myTimeTask = null;
                }
                Intent intent = new Intent();
                intent.setAction(BackListenUtil.BACK_LISTEN_COMPLTE_ACTION);
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void onError(String msg) {
                isListenPlaying = false;
                Intent intent = new Intent();
                intent.setAction(BackListenUtil.BACK_LISTEN_PLAY_ERROR);
                getActivity().sendBroadcast(intent);
            }
        });
    }

    //每隔1秒发出当前播放进度广播
    public void sendCurentPostion(long current) {
        Intent intent = new Intent();
        intent.setAction(BackListenUtil.BACK_LISTEN_SEEK_POS);
        intent.putExtra("current", current);
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    //获取当前进度
    public long getCurrentPos() {
        return AudioPlayMgrIjk.getInstance().getCurrentPosition();

    }

    //点击播放暂停
    public void pause() {
        isListenPlaying = false;
        AudioPlayMgrIjk.getInstance().pause();
    }

    //点击停止,播放中和暂停中都要变为停止后状态
    public void stop() {
        isListenPlaying = false;
        AudioPlayMgrIjk.getInstance().stop();
    }

    //开始
    public void restart() {
        isListenPlaying = true;
        AudioPlayMgrIjk.getInstance().restart();
    }

    //跳到播放点
    public void seek(long position) {
        AudioPlayMgrIjk.getInstance().seekTo(position);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    //滑动条状态
    private void enbleSeekBarClickStatus(boolean clickAble) {
        if (clickAble) {
            playback_seek.setClickable(true);
            playback_seek.setEnabled(true);
            playback_seek.setSelected(true);
            playback_seek.setFocusable(true);
            playback_seek.setProgress(0);
        } else {
            playback_seek.setClickable(false);
            playback_seek.setEnabled(false);
            playback_seek.setSelected(false);
            playback_seek.setFocusable(false);
            playback_seek.setProgress(100);
        }
    }

    /**
     * Takes milliseconds and shows hours only when there are any: 3725000 gives 3725 seconds,
     * shown as 01:02:05, and 125000 gives 02:05.
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    //更新进度条和播放时间显示
    private long setProgress() {
        if (mDragging ||!playback_seek.isEnabled()) {
            return 0;
        }else {
            // The length text is rewritten only when it differs from what is shown.
            if (!generateTime(duration).equals(playback_time_totle.getText().toString())) {
                playback_time_totle.setText(generateTime(duration));
            }
            if (playback_seek != null && duration > 0) {
                // Progress is a percent: position 30000 of duration 120000 gives 25.
                playback_seek.setProgress((int) (position * 100 / duration));
            }

            String currentTime = generateTime(position);
            if (duration == 0) {
                currentTime = generateTime(0);
            }
            playback_time_start.setText(currentTime);

        }
        return position;
    }

    private void seekChannel(long position) {
        seek(position);
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Shows the time matching the bar's percent, including for progress set from code:
            // duration 200000 at 50 percent shows 100000, as 01:40.
            playback_time_start.setText(generateTime((long) (duration * progress * 1.0f / 100)));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // setProgress returns early once mDragging is true, so it runs first to show the
            // latest position, and then drag mode begins.
            setProgress();
            mDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mDragging = false;
            // Seeking needs a known length; the percent is turned back into milliseconds, so 25
            // percent of 120000 seeks to 30000.
            if (duration > 0) {
                long position = (long) (duration * seekBar.getProgress() * 1.0f / 100);
                Log.e("TAG", " seekChannel() ====== " + position);
                seekChannel(position);
            }
        }
    };
    /**
     * As a field initializer this runs when the fragment object is constructed, so getFileId reads
     * the signed-in user at that point, not at request time.
     */
    private DataFileCacheManager<ArrayList<ContentCmsEntry>> dataRequest = new DataFileCacheManager<ArrayList<ContentCmsEntry>>(
            App.getInstance().getApplicationContext(), getFileId(),
            App.getInstance().getPackageName() + "PlayBackColumnListFragment") {

        @Override
        public ArrayList<ContentCmsEntry> jsonToBean(JSONObject json) {
            ArrayList<ContentCmsEntry> resultList = null;
            try {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return null;
                }
                JSONArray jsonArr = json.optJSONArray("data");
                if (jsonArr == null || jsonArr.length() <= 0) {
                    return null;
                }
                resultList = new ArrayList<>();
                for (int i = 0; i <jsonArr.length() ; i++) {
                    JSONObject jsonObject = (JSONObject) jsonArr.get(i);
                    ContentCmsEntry entry = new Gson().fromJson(jsonObject.toString(), ContentCmsEntry.class);
                    resultList.add(entry);
                }
                return resultList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return resultList;
        }
    };
    //获取内容列表
    private void getData(boolean forceNet, long column_id) {
        String route = "/public/columns/" + column_id + "/contents?";
        String url = App.getInstance().getmSession().getContentcmsServerUrl() + route;
        url = url + "page=" + 1 + "&" + "size=" + 15;
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url).setToken(App.getInstance().getCurrentToken()).build();
        dataRequest.getData(params, forceNet, false).setCallback(new DataRequest.DataCallback<List<ContentCmsEntry>>() {
            @Override
            public void onSuccess(boolean isCache,List<ContentCmsEntry> contentCmsEntries) {
                    if (contentCmsEntries!=null&&!contentCmsEntries.isEmpty()){
                        // One detail request is made per entry, one after another on an io thread;
                        // toList keeps their order, and any failed request sends the whole batch
                        // to onError, which leaves the play list unchanged.
                        Observable.fromIterable(contentCmsEntries)
                                .subscribeOn(Schedulers.io())
                                .map(new Function<ContentCmsEntry, ContentCmsInfoEntry>() {
                                    @Override
                                    public ContentCmsInfoEntry apply(ContentCmsEntry contentCmsEntry) throws Exception {
                                        return mContentCMsAPi.getContentCmsInfo(contentCmsEntry.getId());
                                    }
                                })
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<List<ContentCmsInfoEntry>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        detailSubscription = d;
                                    }

                                    @Override
                                    public void onSuccess(List<ContentCmsInfoEntry> contentCmsInfoEntries) {
                                        if (contentCmsInfoEntries!=null&&!contentCmsInfoEntries.isEmpty()){
                                            // The fetched list becomes the shared play list with
                                            // the first item selected, and the top bar shows it;
                                            // nothing plays until the user or an RxBus intent
                                            // starts it.
                                            playList=contentCmsInfoEntries;
                                            playSelect=0;
                                            BackListenListManager.getInstance().setBacklistenList(playList);
                                            BackListenListManager.getInstance().setSelectPosition(0);
                                            BackListenListManager.getInstance().setSelectId(playList.get(0).getId());
                                            setTopViewData();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }
                                });
                    }
            }

            @Override
            public void onFail(ApiException exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * Keys the cache by the signed-in user's id, so each user keeps separate cached data; without
     * a user only the tag is used.
     */
    private String getFileId() {
        if (App.getInstance().getUser_2() != null && App.getInstance().getUser_2().getUser() != null) {
            return mTag + App.getInstance().getUser_2().getUser().getId();
        }
        return mTag;
    }
}
