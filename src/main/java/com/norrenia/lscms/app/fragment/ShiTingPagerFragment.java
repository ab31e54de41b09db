/*
 * Hosts two pages in a ViewPager: page 0 is a HeadLinePtrFragment and page 1 is a
 * ShiTingAttentionFragment built from this fragment's id and key arguments. Two tab labels switch
 * pages when tapped and are recoloured when a page is selected.
 */
package com.norrenia.lscms.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.lscms.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShiTingPagerFragment extends Fragment {
    private HeadLinePtrFragment headLinePtrFragment;
    private ShiTingAttentionFragment shiTingAttentionFragment;
    private ShiTingRecommendFocusFragment shiTingRecommendFocusFragment;
    private TextView tv_recommend_focus, tv_me_focus;
    private ViewPager vp_shitin_focus;
    private long id = -1;
    private   String key;


    public static ShiTingPagerFragment newInstance(long id,String key) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putString("key",key);
        ShiTingPagerFragment fragment = new ShiTingPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not applied from a container.
        return inflater.inflate(R.layout.frag_shitin_nanchong, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id");
            key =  bundle.getString("key");
        }
        tv_recommend_focus = view.findViewById(R.id.tv_recommend_focus);
        tv_me_focus = view.findViewById(R.id.tv_me_focus);
        vp_shitin_focus = view.findViewById(R.id.vp_shitin_focus);
        // Builds the pages only after the arguments are read, so id and key are set when they are
        // passed to the attention page.
        initView("0");
    }

    public void initView(String userId) {
        Log.e("idsddddd", userId);
        // The list order fixes the page indices: 0 for the headline page and 1 for the follow
        // page, which the tab handlers and onPageSelected depend on.
        List<Fragment> fragments = new ArrayList<>();
        // this.id is the argument field; userId goes to HeadLinePtrFragment only.
        shiTingAttentionFragment = ShiTingAttentionFragment.newInstance(this.id,key);
        headLinePtrFragment = HeadLinePtrFragment.newInstance(-1L, "", 0L, -1L, userId);
        fragments.add(headLinePtrFragment);
        fragments.add(shiTingAttentionFragment);
        // Keeps both pages alive, so switching tabs does not recreate the follow page or lose its
        // loaded list and column choice.
        vp_shitin_focus.setOffscreenPageLimit(2);
        // Uses the child fragment manager so that both pages belong to this fragment's lifecycle.
        vp_shitin_focus.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp_shitin_focus.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab is drawn orange and the other grey; before the first selection
                // change, the colours come from the layout.
                if(position==0){
                    tv_recommend_focus.setTextColor(Color.parseColor("#fc5d14"));
                    tv_me_focus.setTextColor(Color.parseColor("#333333"));
                }else{
                    tv_recommend_focus.setTextColor(Color.parseColor("#333333"));
                    tv_me_focus.setTextColor(Color.parseColor("#fc5d14"));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each label jumps to its fixed page index, and onPageSelected then recolours the labels.
        tv_recommend_focus.setOnClickListener(view -> {
            vp_shitin_focus.setCurrentItem(0);

        });
        tv_me_focus.setOnClickListener(view -> {
            vp_shitin_focus.setCurrentItem(1);
        });

    }
}
