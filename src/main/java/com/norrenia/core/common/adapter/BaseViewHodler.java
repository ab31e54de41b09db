package com.norrenia.core.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list cell inflated from a layout into parent (not attached), for a BaseAdapter's getView.
 */
public class BaseViewHodler {
    private final View convertView;

    public BaseViewHodler(ViewGroup parent, int layout, int position) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        convertView.setTag(position);
    }

    public View getView(int id) {
        return convertView.findViewById(id);
    }

    public View getConvertView() {
        return convertView;
    }
}
