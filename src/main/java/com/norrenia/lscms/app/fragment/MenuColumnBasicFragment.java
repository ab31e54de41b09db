/*
 * Builds a tabbed pager of child fragments for the columns that ColumnBasicListManager returns for
 * the "key" argument. onViewCreated reads the key, initView binds the pager, tab strip and search
 * button, and initData then maps each column to a fragment through getFragmentByCmsEntity before
 * passing pages and titles to the adapter. The tab strip's width is chosen from an estimate of the
 * total title width. Clicks either open a reused search window or switch pages.
 */
package com.norrenia.lscms.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.core.common.Util.Util;
import com.norrenia.core.common.act.DefaultFragmentActivity;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ScrollItem;
import com.norrenia.lscms.app.util.UtilHelp;
import com.norrenia.lzcms.liveroom.adapter.BasePasliderAdapter;
import com.norrenia.procamera.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MenuColumnBasicFragment extends Fragment implements View.OnClickListener {
    private String key;
    private View rootView;
    protected PagerSlidingTabStrip tabs;
    protected ViewPager pager;
    protected ArrayList<ScrollItem> itemList;
    protected ArrayList<Integer> itemWidthList = new ArrayList<Integer>();
    protected ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    protected static final int BAR_TEXT_SIZE_SP = 16;
    protected static final int ITEM_MIN_SPACE_DP = 5;
    int mScreenWidth;
    ImageButton  mSearchBtn;
    ImageButton mAddVideoBtn;
    private int item_width;

    /**
     * The key is kept in the arguments so it survives re-creation of the fragment; onViewCreated
     * reads it back.
     */
    public static MenuColumnBasicFragment newInstance(String key){
            MenuColumnBasicFragment fragment = new MenuColumnBasicFragment();
            Bundle args = new Bundle();
            args.putString("key", key);
            fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; rootView is kept for the findViewById helper below.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_zhengku_head_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments(); //get Args
        if(args != null) {
            key = args.getString("key");

        }
        // initView must run first, because initAction uses the pager and tab strip it assigns.
        initView();
        initData();
    }

    protected void initView(){
        rootView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // item_width starts at 0, so on the first call it becomes 32 dp plus 5 dp on each side,
        // which is 42 dp in pixels.
        int min_tab_width = Util.dp2px(getActivity(), 32);//总宽度包括页签和间隔
        if(item_width < min_tab_width){
            item_width = min_tab_width + (Util.dp2px(getActivity(), ITEM_MIN_SPACE_DP) * 2);
        }
        pager = (ViewPager) findViewById(R.id.pager);

        mSearchBtn  = (ImageButton) findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(this);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.id_tab_strip);
    }

    /**
     * Looks up views inside rootView, so it works only after onCreateView.
     */
    private View findViewById(int id){
        return rootView.findViewById(id);
    }

    public void initData() {
        List<ColumnCmsEntry>  node = ColumnBasicListManager.getInstance().findColumnListByCodes(key);
        initAction(node);
    }
    SearchWnd dialogWnd = null;
    private void initAction(List<ColumnCmsEntry> list){
        // A null or empty list leaves the pager without an adapter.
        if (list == null || list.isEmpty()){
            return;
        }
        int length = list.size();
        // fragments is cleared rather than replaced, so a repeated call rebuilds the pages from
        // scratch.
        if(fragments == null){
            fragments = new ArrayList<Fragment>();
        }
        if(fragments != null && !fragments.isEmpty()){
            fragments.clear();
        }
        // Sized to the full list; a title takes its page's index, so skipped null entries leave
        // the last slots null.
        String TITLES[] = new  String[length];
        int tabsWidth = 0;
        for (int i = 0; i < length; i++) {
            try {
                ColumnCmsEntry entry = list.get(i);
                if (entry == null){
                    continue;
                }
                // May return null for keys that have no page; the null is still added as a page.
                Fragment fragment = getFragmentByCmsEntity(entry);
                fragments.add(fragment);
                TITLES[fragments.size() - 1] = entry.getName();
                // Estimated width per tab is the name length times 16 dp plus 5 dp, for example 69
                // dp for a four-character name; five such tabs give 345 dp, which is compared
                // below with the screen width in pixels.
                tabsWidth += Util.dp2px(getActivity(), entry.getName().length() * BAR_TEXT_SIZE_SP) + Util.dp2px(getActivity(), ITEM_MIN_SPACE_DP);
            } catch (Exception ex) {
                ex.printStackTrace();
                // stop building tabs at the first failing entry
                break;
            }
        }

        int scrinWidth =  UtilHelp.getScreenWidth(getActivity());
        // Titles that fill the screen get a full-width strip; a narrower set makes the strip wrap
        // its content.
        if(tabsWidth >= scrinWidth) {
            ViewGroup.LayoutParams params = tabs.getLayoutParams();
            if(params != null){
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            tabs.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = tabs.getLayoutParams();
            if(params != null){
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            tabs.setLayoutParams(params);
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        BasePasliderAdapter adapter = new BasePasliderAdapter(this.getChildFragmentManager(),
                fragments, TITLES);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0, true);
        // The strip is bound last, once the pager has its adapter and first page.
        tabs.setViewPager(pager);
    }





    @Override
    public void onClick(View v) {
        if(v == mAddVideoBtn){
            DefaultFragmentActivity.start(getActivity(), FileFragment.class.getName());
        } else if(v == mSearchBtn){
            // The search window is created on first use and reused afterwards.
            if(dialogWnd == null) {
                dialogWnd = new SearchWnd(getActivity());
            }
            dialogWnd.showDialog();
        } else {
            // Any other clicked view must carry its page index as an Integer tag.
            int item = (Integer) v.getTag();

            pager.setCurrentItem(item);
        }
    }

    /**
     * Maps a column's key to its page fragment; "vod", "video_parent_column" and "tv" return null,
     * as does a null entry. The key itself must not be null, since switching on a null String
     * throws.
     */
    public Fragment getFragmentByCmsEntity(ColumnCmsEntry cmsEntry) {
        if (cmsEntry == null) {
            return null;
        }
        Fragment fragment = null;
        switch (cmsEntry.getKey()) {
            case "live":
                fragment = new LiveServiceFragment();
                break;
            case "livetv":
                fragment = new LiveVideoTabFragment();
                break;
            case "radio":
                fragment = LiveRadioFragment.newInstance(cmsEntry.getId(), 0);
                break;
            case "vod":
            case "video_parent_column":
            case "tv":
                break;
            // "news" and any key without its own label land here, even though more labels follow;
            // those later labels still match their own keys. The machine code must be non-null in
            // this branch.
            case "news":
            default:
                if (cmsEntry.getMachine_code().equals("dsp")){
                    fragment = new ShortVideoFragment();
                } else {
                    fragment = HeadLinePtrFragment.newInstance(cmsEntry.getId(),
                            cmsEntry.getMachine_code(),
                            cmsEntry.getSliderId(),
                            cmsEntry.getDynamicId());
                }

                break;
            case "shows":
                fragment = ColumnPlayFragment.newInstance(
                        cmsEntry.getMachine_code()
                );
                break;
            case "juzhen":
                fragment = NewsTwoListFragment.newInstance(cmsEntry);
                break;

            case "paike":
                fragment = new AcvityMulityFragment2();
                break;
            case "bianmin":{

                // TextUtils.equals accepts a null list type, which then selects
                // LifeServicePlayFragment.
                if (TextUtils.equals(cmsEntry.getList_type(), "normal")){
                    fragment = HandServiceFragment.newInstance(cmsEntry.getMachine_code());
                } else {
                    fragment = LifeServicePlayFragment.newInstance(cmsEntry.getMachine_code());
                }
            }break;

            case "zhuanti":{
                fragment = SpecialTopicListFragment.newInstance(cmsEntry.getId());
            }
            break;
            case "navigationbar": {
                ColumnCmsEntry navdata = cmsEntry;
                // The first child column, when there is one, supplies the page; otherwise the
                // column itself does.
                if(cmsEntry.getDlist() != null && !cmsEntry.getDlist().isEmpty()) {
                    navdata = cmsEntry.getDlist().get(0);
                }
                fragment = HeadLinePtrFragment.newInstance(navdata.getId(), navdata.getMachine_code(), navdata.getSliderId(), navdata.getDynamicId());
            }break;
            case "fuwu":{
                fragment = SecondLifeServiceFragment.newInstance(cmsEntry.getMachine_code(), false);
            }break;
            case "recommend": {
                long id = cmsEntry.getId();
                String machine_code = cmsEntry.getMachine_code();
                // The first child keyed "news" supplies the id and machine code; for example, a
                // parent 10 with children 11 (key "live") and 12 (key "news") yields id 12.
                if (cmsEntry.getDlist() != null && !cmsEntry.getDlist().isEmpty()){
                    for (ColumnCmsEntry subItem : cmsEntry.getDlist()){
                        if (TextUtils.equals("news", subItem.getKey())){
                            id = subItem.getId();
                            machine_code = subItem.getMachine_code();
                            break;
                        }
                    }
                }

                // A "home" column keeps its own machine code but still records the chosen id as
                // the home news id; slider and dynamic ids always come from the parent.
                if(TextUtils.equals("home", cmsEntry.getMachine_code())){
                    machine_code = cmsEntry.getMachine_code();
                    ColumnBasicListManager.getInstance().setHomeNewsId(id);
                }
                fragment = HeadLinePtrFragment.newInstance(id, machine_code, cmsEntry.getSliderId(), cmsEntry.getDynamicId());
            }
            break;
        }

        return fragment;
    }
}
