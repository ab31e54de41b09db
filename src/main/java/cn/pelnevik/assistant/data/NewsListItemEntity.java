/*
 * Carries one news item: a title, a link, an image and jump fields. It also inherits video_url and
 * a playback position from VideoItem, and all of it is Serializable.
 */
package cn.pelnevik.assistant.data;

import cn.pelnevik.assistant.base.NoProguard;

import java.io.Serializable;

/**
 * @描述: 数据实体类
 **/
public class NewsListItemEntity extends VideoItem implements Serializable, NoProguard {

    public String title;                // 新闻标题
    public String url;                  // 新闻地址
    public String imageUrl;             // 新闻图片

    public String jumpId;
    public Long id;
    public String jumpType;
    public String jumpContentType;

}
