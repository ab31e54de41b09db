/*
 * Binds a list of ContentCmsEntry to four row kinds chosen by getItemViewType: news or ad rows,
 * video rows, and two block rows whose items come from ColumnBasicListManager rather than from the
 * entry. Video rows share one player owned by the host activity. autoPlayVideoInfo moves that
 * player into a row and records the row in playVideoIndex, and stopPlay detaches it and rebinds
 * the list so the row shows its thumbnail again. The rows are replaced or extended by update, and
 * they survive recreation through saveInstanceState and init under one Bundle key.
 */
package com.norrenia.lscms.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.act.LiveTvFragmentActivity;
import com.norrenia.lscms.app.act.MainTabActivity;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.business.IGetPriseManager;
import com.norrenia.lscms.app.business.NewsDatailHelper;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.norrenia.lscms.app.model.PraistmpType;
import com.norrenia.lzcms.liveroom.view.adwareVIew.VideoAdwarePlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a news list, by show type: a news or ad row (title, thumbnail, column or "广告",
 * time; a read title greyed), a video row whose play button plays it inline in the host
 * screen's player, and the recommended-video (10) and quick-entry (12) rows of
 * ColumnBasicListManager. Each row's tag is its ViewHolder (item null for the block rows).
 */
public class ListViewAdapter extends BaseAdapter {
    private static final String STATE = "ListViewAdapter";
    /**
     * ListView recycles views per type, so these ids must stay within 0 to getViewTypeCount() - 1,
     * here 0 to 3.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_RECOMMEND_VIDEO = 2;
    private static final int TYPE_QUICK_ENTRY = 3;
    private final Activity activity;
    private final NewsDatailHelper detailHelper;
    /**
     * init swaps in the restored list object, so a reference taken from getData before a restore
     * no longer reflects the rows.
     */
    private ArrayList<ContentCmsEntry> data = new ArrayList<>();
    private boolean inited;
    /**
     * Position of the row whose video plays inline, or -1 when none. videoRow reads it on every
     * bind to hide that row's overlay, thumbnail and button.
     */
    private int playVideoIndex = -1;

    public ListViewAdapter(Activity activity) {
        this.activity = activity;
        this.detailHelper = new NewsDatailHelper(activity);
    }

    public static class ViewHolder {
        public ContentCmsEntry item;
    }

    /** A video row: its position, the play overlay (forgrondlay), thumbnail and play button. */
    public static class Videoholder extends ViewHolder {
        public int pos;
        public FrameLayout videoContainer;
        public View forgrondlay;
        public ImageView thumbnailImageView;
        public ImageView btnplay;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ContentCmsEntry getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<ContentCmsEntry> getData() {
        return data;
    }

    /** Whether the rows were set once (or restored). */
    public boolean isInited() {
        return inited;
    }

    /** Restores the rows that saveInstanceState kept. */
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        // The cast is unchecked. A Bundle without the key yields null, which leaves the current
        // rows and inited untouched.
        ArrayList<ContentCmsEntry> saved = (ArrayList<ContentCmsEntry>) savedInstanceState.getSerializable(STATE);
        if (saved != null) {
            data = saved;
            inited = true;
            notifyDataSetChanged();
        }
    }

    public void saveInstanceState(Bundle outState) {
        // The list is stored as a Serializable, so each ContentCmsEntry is written through Java
        // serialization whenever the Bundle is parcelled.
        outState.putSerializable(STATE, data);
    }

    /** Appends a page, or replaces the rows with it. */
    public void update(ArrayList<ContentCmsEntry> list, boolean isAppend) {
        if (!isAppend) {
            // Replacing stops the inline video first, since playVideoIndex is a position in the
            // rows that are about to be cleared.
            stopPlay();
            data.clear();
        }
        // A null list still marks the adapter inited and refreshes it, so update(null, false)
        // leaves it inited with no rows.
        if (list != null) {
            data.addAll(list);
        }
        inited = true;
        notifyDataSetChanged();
    }

    /** Puts an ad at this row, once: an ad already in the list, or a row past the end, is skipped. */
    public void insertAd(int position, ContentCmsEntry ad) {
        // Only an entry of type "adtype" with the same id counts as a duplicate. A news entry
        // sharing the ad's id does not block the insert.
        for (ContentCmsEntry entry : data) {
            if (TextUtils.equals(entry.getType(), "adtype") && entry.getId() == ad.getId()) {
                return;
            }
        }
        // A position equal to the size appends. With 5 rows, 5 adds at the end, while 6 or -1 adds
        // nothing.
        if (position >= 0 && position <= data.size()) {
            data.add(position, ad);
        }
    }

    public int getPlayVideoIndex() {
        return playVideoIndex;
    }

    public void setPlayVideoIndex(int playVideoIndex) {
        this.playVideoIndex = playVideoIndex;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        ContentCmsEntry entry = data.get(position);
        // Show type is tested before isContainVideo, so an entry of show type 10 or 12 becomes a
        // block row even if it carries a video.
        return entry.getShowType() == 10 ? TYPE_RECOMMEND_VIDEO
                : entry.getShowType() == 12 ? TYPE_QUICK_ENTRY
                : entry.isContainVideo() ? TYPE_VIDEO : TYPE_NEWS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ContentCmsEntry entry = data.get(position);
        // blockRow ignores convertView and inflates anew, so its item list starts empty instead of
        // adding to a reused row's children.
        if (type == TYPE_RECOMMEND_VIDEO || type == TYPE_QUICK_ENTRY) {
            return blockRow(type, parent);
        }
        if (type == TYPE_VIDEO) {
            return videoRow(position, entry, convertView, parent);
        }
        // A recycled view always has this row's type, because getItemViewType separates the
        // layouts.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_news_list, parent, false);
        // A fresh holder is set on each bind, so the tag always names the entry now shown at this
        // position.
        ViewHolder holder = new ViewHolder();
        holder.item = entry;
        row.setTag(holder);
        bindTitle(row, entry);
        // An ad shows the legacy_ad string. Otherwise column "Sports" and time "10:00" give
        // "Sports  10:00", and a null column gives just "10:00".
        boolean isAd = TextUtils.equals(entry.getType(), "adtype");
        ((TextView) row.findViewById(R.id.news_list_item_info)).setText(isAd ? activity.getString(R.string.legacy_ad)
                : (entry.getColumn_name() == null ? "" : entry.getColumn_name() + "  ")
                + (entry.getPublish_time() == null ? "" : entry.getPublish_time()));
        ImageView image = row.findViewById(R.id.news_list_item_image);
        String url = thumbnail(entry);
        // Visibility is set on every bind because a recycled row may still hide or show the image
        // from its previous entry.
        image.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            Glide.with(activity).load(url).placeholder(R.drawable.glide_default_image).into(image);
        }
        return row;
    }

    private View videoRow(int position, ContentCmsEntry entry, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_news_video, parent, false);
        Videoholder holder = new Videoholder();
        holder.item = entry;
        holder.pos = position;
        holder.videoContainer = row.findViewById(R.id.video_container);
        holder.forgrondlay = row.findViewById(R.id.news_video_foreground);
        holder.thumbnailImageView = row.findViewById(R.id.news_video_thumbnail);
        holder.btnplay = row.findViewById(R.id.news_video_play);
        row.setTag(holder);
        // The container carries the same holder, so code holding only the container can reach the
        // row's entry and position.
        holder.videoContainer.setTag(holder);
        bindTitle(row, entry);
        ((TextView) row.findViewById(R.id.news_video_duration)).setText(entry.getVideoDuration());
        // The three views are reset on each bind in both directions. Only the row at
        // playVideoIndex hides them, and every other row shows them.
        boolean playing = position == playVideoIndex;
        holder.forgrondlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        holder.thumbnailImageView.setVisibility(playing ? View.GONE : View.VISIBLE);
        holder.btnplay.setVisibility(playing ? View.GONE : View.VISIBLE);
        Glide.with(activity).load(thumbnail(entry)).placeholder(R.drawable.glide_default_image).into(holder.thumbnailImageView);
        // The listener captures this bind's holder, so a click on a recycled row plays the entry
        // now at that position.
        holder.btnplay.setOnClickListener(v -> autoPlayVideoInfo(holder));
        return row;
    }

    private View blockRow(int type, ViewGroup parent) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_news_block, parent, false);
        row.setTag(new ViewHolder());
        ((TextView) row.findViewById(R.id.news_block_title)).setText(
                type == TYPE_RECOMMEND_VIDEO ? R.string.legacy_recommend_video : R.string.legacy_quick_entry);
        LinearLayout items = row.findViewById(R.id.news_block_items);
        if (type == TYPE_RECOMMEND_VIDEO) {
            for (ContentCmsEntry video : ColumnBasicListManager.getInstance().getReommentVideo()) {
                blockItem(items, video.getTitle()).setOnClickListener(v -> detailHelper.goDetail(video));
            }
        } else {
            // goDetail takes a ContentCmsEntry, so each quick entry is wrapped in a new entry that
            // carries only its id.
            for (ContentCmsInfoEntry info : ColumnBasicListManager.getInstance().getSynsicList()) {
                ContentCmsEntry entry = new ContentCmsEntry();
                entry.setId(info.getId());
                blockItem(items, info.getTitle()).setOnClickListener(v -> detailHelper.goDetail(entry));
            }
        }
        return row;
    }

    private TextView blockItem(LinearLayout items, String title) {
        // The item is inflated against items without attaching it, so it gets that parent's layout
        // params, and it is then added once by hand.
        TextView text = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_news_block_item, items, false);
        text.setText(title);
        items.addView(text);
        return text;
    }

    private void bindTitle(View row, ContentCmsEntry entry) {
        TextView title = row.findViewById(R.id.news_list_item_title);
        title.setText(entry.getTitle());
        // The colour is set on every bind because recycled rows keep the last one. An id that the
        // PRISE_NEWS record reports as read gets the greyed colour.
        title.setTextColor(activity.getResources().getColor(IGetPriseManager.getInstance()
                .getProseToken(PraistmpType.PRISE_NEWS).isRead(entry.getId())
                ? R.color.news_item_title_forget_color : R.color.color_333));
    }

    private static String thumbnail(ContentCmsEntry entry) {
        List<String> urls = entry.getThumbnail_urls();
        // Only the first url is used, and a null or empty list gives null.
        return urls != null && !urls.isEmpty() ? urls.get(0) : null;
    }

    /** The host screen's inline player; null on a screen without one. */
    private VideoAdwarePlayView player() {
        if (activity instanceof LiveTvFragmentActivity) {
            return ((LiveTvFragmentActivity) activity).getVideoPlayer();
        }
        // Any host other than these two gives null, which makes autoPlayVideoInfo return at once.
        return activity instanceof MainTabActivity ? ((MainTabActivity) activity).getVideoPlayer() : null;
    }

    /** Plays the row's video, muted, in the host's player moved into the row. */
    public void autoPlayVideoInfo(Videoholder holder) {
        VideoAdwarePlayView player = player();
        // Without a player or a video url nothing changes, and any video already playing goes on.
        if (player == null || TextUtils.isEmpty(holder.item.getVideo_url())) {
            return;
        }
        // Example: row 2 plays and row 5 is tapped. stopPlay stops the player and clears the
        // index, the index becomes 5, and the pending refresh redraws row 2 with its thumbnail and
        // row 5 without it.
        stopPlay();
        playVideoIndex = holder.pos;
        // A view may have only one parent, so the player is first removed from the row it last
        // played in, otherwise addView would throw.
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        player.setTag(holder);
        holder.videoContainer.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.forgrondlay.setVisibility(View.GONE);
        holder.thumbnailImageView.setVisibility(View.GONE);
        holder.btnplay.setVisibility(View.GONE);
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        player.setVideoURI(Uri.parse(holder.item.getVideo_url()));
        player.start();
    }

    /** Stops the inline video, if one plays, and shows its row's thumbnail again. */
    public void stopPlay() {
        VideoAdwarePlayView player = player();
        // The index is cleared even without a player, so a leftover position never keeps a row's
        // thumbnail hidden. No refresh is needed here, because nothing was playing.
        if (playVideoIndex == -1 || player == null) {
            playVideoIndex = -1;
            return;
        }
        playVideoIndex = -1;
        player.stop();
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        // The refresh rebinds every row, and since playVideoIndex is now -1 the stopped row shows
        // its overlay and thumbnail again.
        notifyDataSetChanged();
    }
}
