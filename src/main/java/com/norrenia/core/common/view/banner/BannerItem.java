package com.norrenia.core.common.view.banner;

/**
 * A banner page: its image and its title.
 */
public class BannerItem {
    public String imgUrl;
    public String title;
}
