/*
 * Starts a screen whose intent extras carry a fragment class name, a title, a right-hand text and
 * optional arguments. onCreate puts the two texts in the bar and makes the back image finish the
 * screen. It then has BaseActivity build the named fragment into the content frame.
 */
package com.norrenia.core.common.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norrenia.lscms.app.R;

/**
 * Hosts a fragment, given by class name, under a white bar with a title and a right-hand text.
 * The Bundle, when given, becomes the fragment's arguments.
 */
public class WhiteTopBarActivity extends BaseActivity {

    public static void startAct(Context context, String fragmentClass, String title, String rightText) {
        // Passes null arguments, so the fragment gets no argument Bundle.
        startAct(context, fragmentClass, title, rightText, null);
    }

    public static void startAct(Context context, String fragmentClass, String title, String rightText, Bundle args) {
        Intent intent = new Intent(context, WhiteTopBarActivity.class);
        // These extra keys must match the ones that onCreate and addFragmentFromIntent read back.
        intent.putExtra("fragment", fragmentClass);
        intent.putExtra("title", title);
        intent.putExtra("rightText", rightText);
        intent.putExtra("args", args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_top_bar);
        ((TextView) findViewById(R.id.tv_white_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_white_right)).setText(getIntent().getStringExtra("rightText"));
        findViewById(R.id.img_white_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This call must come after setContentView, so that the content frame already exists when
        // the fragment is added to it.
        addFragmentFromIntent(savedInstanceState, R.id.frame_white_content);
    }
}
