/*
 * Subclasses convert one bean into a banner page, and getBannerItems applies that conversion to a
 * whole list.
 */
package com.norrenia.core.common.view.banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a list's beans into banner pages.
 */
public abstract class BannerDataHelper<T> {

    public abstract BannerItem changeToBannerItem(T bean);

    public List<BannerItem> getBannerItems(List<T> beans) {
        List<BannerItem> items = new ArrayList<>();
        // Produces one page per bean, in list order; a null list throws NullPointerException.
        for (T bean : beans) {
            items.add(changeToBannerItem(bean));
        }
        return items;
    }
}
