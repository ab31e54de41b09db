/*
 * Opens one column's content on its own screen. startAct puts a ColumnCmsEntry in the intent under
 * cmsEntry, and onCreate reads it back and shows its name as the title. It then asks
 * ColumnBasicListManager for a ScrollItem and puts that item's fragment in frame_content. When the
 * extra is missing or the item has no fragment, the screen keeps only its title bar and back
 * button.
 */
package com.norrenia.lscms.app.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norrenia.core.common.act.BaseActivity;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ScrollItem;

public class ColumnActivity extends BaseActivity {

    TextView textTitle;
    /**
     * The entry travels as a Serializable extra under the same key that onCreate casts back.
     */
    public static void startAct(Context context,ColumnCmsEntry cmsEntry){
        Intent intent = new Intent(context,ColumnActivity.class);
        intent.putExtra("cmsEntry",cmsEntry);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        textTitle = findViewById(R.id.text_title);
        findViewById(R.id.back_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent()!=null){
            cmsEntry = (ColumnCmsEntry) getIntent().getSerializableExtra("cmsEntry");
            if (cmsEntry != null){
                textTitle.setText(cmsEntry.getName());
                // createScrollItem's result is used without a null check, so only its fragment is
                // tested.
                ScrollItem scrollItem = ColumnBasicListManager.getInstance().createScrollItem(cmsEntry);
                if (scrollItem.getFragment() != null) {
                    // replace, not add, keeps a single fragment in frame_content.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_content, scrollItem.getFragment())
                            .commit();
                }
            }
        }
    }
    ColumnCmsEntry cmsEntry;
}
