package com.norrenia.lscms.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter type of the older version's on-demand grid; LookTvFragment declares a field of it
 * and never sets one.
 */
public abstract class VodRecycleGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
