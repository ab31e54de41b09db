/*
 * Shows a list of text options plus a cancel item in a full-screen PopupWindow placed at the
 * bottom of a given view's window. The constructor copies the titles and builds the view, adapter
 * and animations once. showPop wraps that same view in a new PopupWindow each time, and dismissPop
 * closes that window and drops the reference to it. Tapping an option reports its index to the
 * listener, if one is set, and then dismisses; cancel only dismisses.
 */
package com.norrenia.lscms.app.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrenia.core.common.Util.Util;
import com.norrenia.lscms.app.R;

import java.util.ArrayList;
import java.util.List;

public class MessageButtomPop {

    private Context mContext;

    private View locationView;


    /**
     * Optional; when it is null, tapping an item still dismisses the pop.
     */
    public OnTitlePopClickListenter clickListenter;
    private View view;
    /**
     * Created in showPop and set back to null in dismissPop, so it is non-null only while shown.
     */
    private PopupWindow customPopWindow;
    private ListView listView;

    /**
     * Filled once in the constructor; the adapter reads rows from it by position.
     */
    private List<String> listData = new ArrayList<>();

    private Animation animationShow;
    private Animation animationDismiss;

    public interface OnTitlePopClickListenter {
        void textClick(int position);

    }

    public void setOnPopItemClickListenter(OnTitlePopClickListenter clickListenter) {
        this.clickListenter = clickListenter;
    }

    /**
     * titleStrings must be non-null. Each entry becomes one row in the same order, so a row's
     * position equals its index in the array.
     */
    public MessageButtomPop(Context mContext, View locationView, String[] titleStrings) {
        this.mContext = mContext;
        this.locationView = locationView;
        for (int i = 0; i < titleStrings.length; i++) {
            listData.add(titleStrings[i]);
        }

        initPop();
    }


    private void initPop() {
        // Inflated once with no parent and reused by every PopupWindow that showPop creates.
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_message_bottom, null);
        listView = view.findViewById(R.id.msg_pop_list);

        TextView tvCancle = view.findViewById(R.id.msg_pop_cancle);

        animationShow = AnimationUtils.loadAnimation(mContext, R.anim.settingswindow_in_anim);
        animationDismiss = AnimationUtils.loadAnimation(mContext, R.anim.settingswindow_out_anim);

        MessageListAdapter listAdapter = new MessageListAdapter();
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListenter != null) {
                    // The position passed on is the row index, which matches the index in
                    // titleStrings.
                    clickListenter.textClick(position);
                }
                dismissPop();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
            }
        });

    }


    public void showPop() {


        // MATCH_PARENT in both directions makes the window fill the screen.
        customPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        customPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Gravity.BOTTOM with zero offsets places the window against the bottom edge of the window
        // that holds locationView.
        customPopWindow.showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
        // The animation is set on the content view, not on the PopupWindow.
        view.setAnimation(animationShow);


    }


    public void dismissPop() {
        if (customPopWindow != null) {
            customPopWindow.dismiss();
            // Clearing the reference means a second call only resets the animation.
            customPopWindow = null;
        }

        // This runs even when nothing was shown. view is set in the constructor, so it is not null
        // here.
        view.setAnimation(animationDismiss);
    }


    /**
     * Reads listData from the outer object, so it must be created through an instance of
     * MessageButtomPop.
     */
    public class MessageListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // A new TextView is built for every row and convertView is ignored. Each row is 45dp
            // high, with centred 15sp text.
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 45)));
            textView.setTextColor(mContext.getResources().getColor(R.color.black_36));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            String titleString = listData.get(position);
            textView.setText(titleString);
            return textView;
        }
    }
}
