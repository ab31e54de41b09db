/*
 * Base entity holding a video address and a playback position; NewsListItemEntity extends it.
 */
package cn.pelnevik.assistant.data;

import cn.pelnevik.assistant.base.NoProguard;

import java.io.Serializable;

/**
 * @描述: 普通视频数据实体
 **/
public class VideoItem implements Serializable, NoProguard {

    public String video_url;            //  视频地址
    public long pos;                   // 视频当前播放进度

}
