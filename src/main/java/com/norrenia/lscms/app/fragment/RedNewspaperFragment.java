/*
 * Shows a newspaper-style reader. The columns found for a machine code fill a title dropdown, and
 * the chosen column's issues are loaded off the main thread. Each issue becomes one page of a
 * vertical outer ViewPager2, and that page holds its own vertical pager of images. setData picks
 * the first column and calls getContentInfo, whose result fills the adapter, cmsDatas and the
 * parallel timeDatas list of publish dates. One ReadNewsPopupwindow serves both the title and the
 * date dropdown; filterType, set when a label is tapped, tells the shared choice callback which
 * list the chosen position indexes.
 */
package com.norrenia.lscms.app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common.Util.Util;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.WebMediaReplacelHelper;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.norrenia.lscms.app.model.ImageNewsChannel;
import com.norrenia.lscms.app.util.UtilHelp;
import com.norrenia.lscms.app.view.ReadNewsPopupwindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子版
 *
 */
public class RedNewspaperFragment extends Fragment {

    /**
     * Values for filterType; they only tell the two dropdowns apart.
     */
    private static final int CMS_TIME_TOP = 2;
    private static final int COL_TITLE_TOP = 1;

    private TextView tvHint;
    private TextView tvTitle;
    private TextView tvTime;
    private ViewPager2 outerPager;


    /**
     * Fills an HTML template read from assets with an entry's fields, in getWebBody.
     */
    private WebMediaReplacelHelper webRepHelper;
    private ReadNewsPopupwindow readNewsPopupwindow;
    /**
     * Column names in the same order as columnList, so a dropdown position indexes both lists.
     */
    private List<String> titleDatas = new ArrayList<>();
    /**
     * Publish dates as yyyy-MM-dd, one per loaded issue in pager order, so a page position or date
     * dropdown position indexes both this list and cmsDatas.
     */
    private List<String> timeDatas = new ArrayList<>();
    private BaseQuickAdapter<ContentCmsInfoEntry, BaseViewHolder> adapter;
    /**
     * Given to the outer adapter when it is built and refilled in onNext with each load's entries.
     */
    private List<ContentCmsInfoEntry> cmsDatas = new ArrayList<>();
    private ContentCmsApi mContentCmsApi;
    private List<ColumnCmsEntry> columnList;
    /**
     * Default only; onViewCreated overwrites it from the fragment arguments.
     */
    private String machine_code = "baokan";
    //筛选下拉的选择  1为标题  2为时间
    private int filterType = COL_TITLE_TOP;
    /**
     * Subscription of the latest column load, disposed when a newer load subscribes or the view is
     * destroyed.
     */
    private Disposable contentLoad;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_newspaper, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before the view is created, since they are read here without a
        // check.
        machine_code = getArguments().getString("machine_code");
        webRepHelper = new WebMediaReplacelHelper(getActivity());
        mContentCmsApi = new ContentCmsApi(getActivity());

        View backButton = view.findViewById(R.id.iv_back_read_news);
        backButton.setOnClickListener(v -> {
            if (getActivity() != null) getActivity().finish();
        });
        tvHint = view.findViewById(R.id.tv_read_news);
        tvTitle = view.findViewById(R.id.tv_title_read_news);
        tvTime = view.findViewById(R.id.tv_time_read_news);
        outerPager = view.findViewById(R.id.view_pager_read_news);
        // initView must run before setData: it creates the adapter and popup that the load started
        // by setData writes into.
        initView();
        setData();

    }

    /**
     * Looks up the columns for machine_code, fills titleDatas in column order and starts loading
     * the first column; with no columns it shows the empty hint and loads nothing.
     */
    private void setData() {
        showLoading();
        columnList = ColumnBasicListManager.getInstance().findColumnListByCodes(machine_code);

        if (columnList == null || columnList.size() < 1) {
            showEmpty();
            return;
        }
        // titleDatas is the same list object the popup was built with, so it is cleared and
        // refilled in place rather than replaced.
        titleDatas.clear();
        for (ColumnCmsEntry columnCmsEntry : columnList) {
            titleDatas.add(columnCmsEntry.getName());
        }
        tvTitle.setText(titleDatas.get(0));

        getContentInfo(columnList.get(0));
        // The pager is shown at once; its pages fill in when getContentInfo delivers on the main
        // thread (an empty or failed load shows its hint instead).
        showContent();
    }


    private void initView() {

        readNewsPopupwindow = new ReadNewsPopupwindow(getActivity(), titleDatas);
        // postion indexes whichever list was last shown: titleDatas and columnList for the title
        // dropdown, timeDatas and the pages for the date dropdown; e.g. choosing the third date
        // moves the outer pager to page 2.
        readNewsPopupwindow.setOnChose(postion -> {
            if (filterType == COL_TITLE_TOP) {
                tvTitle.setText(titleDatas.get(postion));
                getContentInfo(columnList.get(postion));
            } else if (filterType == CMS_TIME_TOP) {
                tvTime.setText(timeDatas.get(postion));
                outerPager.setCurrentItem(postion);
            }
        });
        // Each label sets filterType before showing the popup so the shared choice callback reads
        // the matching list.
        tvTitle.setOnClickListener(view -> {
            filterType = COL_TITLE_TOP;
            readNewsPopupwindow.setDatas(titleDatas);
            readNewsPopupwindow.showAsDropDown(view);
        });
        tvTime.setOnClickListener(view -> {
            filterType = CMS_TIME_TOP;
            readNewsPopupwindow.setDatas(timeDatas);
            readNewsPopupwindow.showAsDropDown(view);
        });
        // Each outer page is one issue; its inner pager is rebuilt from the issue's images every
        // time the page is bound.
        adapter = new BaseQuickAdapter<ContentCmsInfoEntry, BaseViewHolder>(R.layout.item_readnews, cmsDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ContentCmsInfoEntry item) {
                ViewPager2 viewpager = helper.getView(R.id.viewpager_read_news);
                setInnerVp(viewpager, item);

            }
        };
        outerPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        outerPager.setAdapter(adapter);
        // Keeps the date label in step with swiping; position indexes timeDatas because both the
        // pages and the dates come from the same load in the same order.
        outerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tvTime.setText(timeDatas.get(position));
                Log.e("vp", " Selected");
            }
        });

    }

    /**
     * Turns an issue's group images into ImageNewsChannel items (none when getGroupimgs is null or
     * empty) and gives the inner pager a new adapter over them.
     */
    private void setInnerVp(ViewPager2 viewPager, ContentCmsInfoEntry contentCmsInfoEntry) {

        List<ImageNewsChannel> data = new ArrayList<>();
        if (contentCmsInfoEntry.getGroupimgs() != null && !contentCmsInfoEntry.getGroupimgs().isEmpty()) {
            for (ContentCmsInfoEntry.GroupImgsBean bean : contentCmsInfoEntry.getGroupimgs()) {
                data.add(new ImageNewsChannel(bean.getUrl(), bean.getIntroduction()));
            }
        }
        final BaseQuickAdapter<ImageNewsChannel, BaseViewHolder> imageAdapter = new BaseQuickAdapter<ImageNewsChannel, BaseViewHolder>(R.layout.item_news_paper, data) {
            @Override
            protected void convert(BaseViewHolder helper, ImageNewsChannel item) {
                ImageView ivImage = helper.getView(R.id.iv_read_news);

                // Touching an image stops the outer pager from taking the swipe, so vertical drags
                // go to the inner pager; a touch that ends with the inner pager still idle (a tap)
                // gives it back. Returning false leaves the event to normal handling.
                ivImage.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        outerPager.setUserInputEnabled(false);
                        Log.e("setOnTouchListener", "down");
                    } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                            && viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                        outerPager.setUserInputEnabled(true);
                    }
                    return false;
                });

                // Registered on the inner pager each time an image is bound; any of these
                // callbacks hands swipes back to the outer pager once the inner pager comes to
                // rest.
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            outerPager.setUserInputEnabled(true);
                        }
                    }
                });

                // Both helpers are given item.getImg() for the same view; the second also receives
                // the default image resource.
                Util.LoadImagGif(ivImage.getContext(), item.getImg(), ivImage);
                UtilHelp.LoadImageErrorUrl(ivImage, item.getImg(), null, R.drawable.glide_default_image);
            }
        };
        // A limit equal to the image count keeps every image page of the issue built, e.g. 4
        // images give a limit of 4; Math.max keeps it at 1 for an issue with no images, since
        // ViewPager2 rejects 0.
        viewPager.setOffscreenPageLimit(Math.max(1, data.size()));//预缓存全部页面
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(imageAdapter);

    }


    /**
     * Returns the asset template with the entry's fields substituted, or an empty string for a
     * null entry.
     */
    private String getWebBody(ContentCmsInfoEntry cmsInfoEntry) {
        String html = "";
        if (cmsInfoEntry != null) {
            String temple = webRepHelper.readStringFromAssets();
            webRepHelper.set_geComtenInfo(cmsInfoEntry);
            html = webRepHelper.findReplaceString(temple);
        }

        return html;
    }

    /**
     * Each show method toggles between the hint text and the outer pager, so exactly one of the
     * two is visible afterwards.
     */
    private void showContent() {
        tvHint.setVisibility(View.GONE);
        outerPager.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        tvHint.setVisibility(View.VISIBLE);
        outerPager.setVisibility(View.GONE);
        tvHint.setText("数据加载中");
    }

    private void showError() {
        tvHint.setVisibility(View.VISIBLE);
        outerPager.setVisibility(View.GONE);
        tvHint.setText("数据加失败");
    }

    private void showEmpty() {
        tvHint.setVisibility(View.VISIBLE);
        outerPager.setVisibility(View.GONE);
        tvHint.setText("暂无数据");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending column load so its onNext does not touch the views of a destroyed view.
        if (contentLoad != null) contentLoad.dispose();
    }

    /**
     * 根据对应栏目详情
     */
    public void getContentInfo(ColumnCmsEntry columnEntry) {
        // Fetches page 1 of the column's listing and then each entry's detail on the io scheduler,
        // one request per entry, and delivers the list on the main thread; an exception thrown in
        // map reaches onError and shows the failure hint.
        Observable.just(columnEntry)
                .subscribeOn(Schedulers.io())
                .map(new Function<ColumnCmsEntry, List<ContentCmsInfoEntry>>() {
                    @Override
                    public List<ContentCmsInfoEntry> apply(ColumnCmsEntry columnEntry) throws Exception {
                        List<ContentCmsInfoEntry> infoEntries = new ArrayList<>();
                        List<ContentCmsEntry> cmsInfoLists = mContentCmsApi.getContentEntry(columnEntry.getId(), 1);
                        if (cmsInfoLists != null && cmsInfoLists.size() > 0) {
                            // Only the first element is checked. When it is null the list stays
                            // empty. An entry whose detail does not come is left out.
                            if (cmsInfoLists.get(0) != null) {
                                for (ContentCmsEntry entry : cmsInfoLists) {
                                    ContentCmsInfoEntry cmsInfo = mContentCmsApi.getEnteyFromJson(entry.getId());
                                    if (cmsInfo != null) infoEntries.add(cmsInfo);
                                }
                            }
                        }
                        return infoEntries;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ContentCmsInfoEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A column chosen later replaces the load of the one before.
                        if (contentLoad != null) contentLoad.dispose();
                        contentLoad = d;
                    }

                    @Override
                    public void onNext(List<ContentCmsInfoEntry> entrys) {
                        // A column without issues (or whose list did not come) shows the empty hint.
                        if (entrys.isEmpty()) showEmpty(); else showContent();
                        // timeDatas is rebuilt from the same entries in the same order, keeping
                        // page i and date i together; e.g. three issues give pages 0 to 2 and
                        // three date strings.
                        adapter.setNewData(entrys);
                        cmsDatas.clear();
                        cmsDatas.addAll(entrys);
                        timeDatas.clear();
                        for (ContentCmsInfoEntry entry : entrys) {
                            timeDatas.add(UtilHelp.getTimeString("yyyy-MM-dd", entry.getPublish_time()));
                        }
                        if (!timeDatas.isEmpty()) {
                            tvTime.setText(timeDatas.get(0));
                        }
                        // Returns to the first issue so the page agrees with the label just set
                        // from timeDatas.get(0).
                        outerPager.setCurrentItem(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
