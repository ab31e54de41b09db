/*
 * Shows a TV channel's name, the programme on now and the day's schedule. onViewCreated wires the
 * views and starts one RxJava chain: on an io thread it loads the channel's content detail, loads
 * the schedule by the detail's liveId into a list it shares with the main thread, and notes the
 * current programme on the detail; on the main thread it fills the views. Any error in the chain
 * shows the "missing" text instead. The chain's Disposable is kept so onDestroyView can stop a
 * late result from reaching views that are gone.
 */
package com.norrenia.lscms.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.business.ContentCmsApi;
import com.norrenia.lscms.app.business.TvProgramlistHelper;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A TV channel's live page: the channel's name, the programme on now and the day's schedule.
 * Argument "channel": the channel's content id ("type", its column id, is not needed here).
 */
public class LiveTvFragment extends Fragment {
    /**
     * Set in onViewCreated, disposed in onDestroyView.
     */
    private Disposable loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_tv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView channel = view.findViewById(R.id.tv_live_channel);
        TextView current = view.findViewById(R.id.tv_live_program);
        RecyclerView schedule = view.findViewById(R.id.recycler_live_programs);
        schedule.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<TvProgramlistHelper.Program, BaseViewHolder> adapter =
                new BaseQuickAdapter<TvProgramlistHelper.Program, BaseViewHolder>(R.layout.item_live_program, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, TvProgramlistHelper.Program item) {
                        helper.setText(R.id.tv_live_program_start, item.getStart())
                                .setText(R.id.tv_live_program_name, item.getName());
                    }
                };
        schedule.setAdapter(adapter);

        // -1 when the page has no arguments or no "channel" value.
        long channelId = getArguments() == null ? -1 : getArguments().getLong("channel", -1);
        TvProgramlistHelper helper = new TvProgramlistHelper(getActivity());
        ContentCmsApi api = new ContentCmsApi(getActivity());
        // Filled inside map on the io thread and given to the adapter only in the subscriber,
        // after map has returned.
        List<TvProgramlistHelper.Program> programs = new ArrayList<>();
        // A missing channel is a null from map, which RxJava 2 turns into onError.
        loading = Observable.just(channelId)
                .subscribeOn(Schedulers.io())
                .map(id -> {
                    // A failing call here, or a null info whose getLiveId throws, ends in the
                    // error handler that shows the missing-channel text.
                    ContentCmsInfoEntry info = api.getContentCmsInfo(id);
                    programs.addAll(helper.getTvProgramList(info.getLiveId()));
                    info.setLiveProgram(helper.getCurrentLiveProgram());
                    return info;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    channel.setText(info.getTitle());
                    // A null or empty programme shows the generic "live now" text; otherwise the
                    // programme name is put into the formatted string.
                    current.setText(TextUtils.isEmpty(info.getLiveProgram()) ? getString(R.string.legacy_live_now)
                            : getString(R.string.legacy_live_program, info.getLiveProgram()));
                    adapter.setNewData(programs);
                }, error -> channel.setText(R.string.legacy_live_missing));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated always sets loading before this runs; disposing drops a pending result so
        // the subscriber never writes to destroyed views.
        loading.dispose();
    }
}
