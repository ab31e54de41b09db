package com.norrenia.core.common.act;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The base of the older version's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Puts the fragment named by the extra "fragment", with the extra "args" as its arguments, in
     * the container; after a restart the fragment manager brings it back itself.
     */
    protected void addFragmentFromIntent(Bundle savedInstanceState, int containerId) {
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            fragment.setArguments(getIntent().getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction()
                    .add(containerId, fragment)
                    .commit();
        }
    }
}
