/*
 * Holds the four share strings that ChannelEntity reaches through channel_share and serializes
 * along with itself.
 */
package cn.pelnevik.assistant.data;

import cn.pelnevik.assistant.base.NoProguard;

import java.io.Serializable;

public class ShareEntity implements Serializable, NoProguard {

    public String share_url;    // 分享跳转链接
    public String share_title;  // 分享标题
    public String share_brief;  // 分享内容
    public String share_img;    // 分享图片url

}
