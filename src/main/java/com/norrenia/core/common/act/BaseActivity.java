package com.norrenia.core.common.act;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the older version's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
