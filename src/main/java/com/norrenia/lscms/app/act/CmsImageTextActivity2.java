/*
 * Shows one content item. The id comes from the long extra "index", or -1 when the extra is
 * absent, and ContentCmsApi looks it up on an io thread. The title and the HTML-rendered body are
 * then set on the main thread, and any error in the chain shows a toast instead. The back image
 * finishes the screen.
 */
package com.norrenia.lscms.app.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norrenia.core.common.Util.ToastUtils;
import com.norrenia.core.common.act.BaseActivity;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ContentCmsApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The article screen: the title and text of the content whose id is the long extra "index".
 */
public class CmsImageTextActivity2 extends BaseActivity {

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_image_text);
        findViewById(R.id.img_cms_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.tv_cms_title);
        TextView content = findViewById(R.id.tv_cms_content);
        // The api is built once, before the chain, so the map lambda on the io thread captures
        // this single instance.
        ContentCmsApi api = new ContentCmsApi(this);
        // A missing content is a null from map, which RxJava 2 turns into onError.
        Observable.just(getIntent().getLongExtra("index", -1))
                .subscribeOn(Schedulers.io())
                .map(id -> api.getContentCmsInfo(id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entry -> {
                    title.setText(entry.getTitle());
                    // A null body is passed to Html.fromHtml as "", so an item without content
                    // shows empty text rather than failing inside onNext.
                    content.setText(Html.fromHtml(entry.getContent() == null ? "" : entry.getContent()));
                }, e -> ToastUtils.toastMsgFunction(this, "获取数据失败"));
    }
}
