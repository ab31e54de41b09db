package com.norrenia.lscms.app.business;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;
import com.norrenia.lscms.app.App;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A TV channel's daily schedule: programmes by their start time of day ("HH:mm", in order).
 * getTvProgramList blocks: call it off the main thread.
 */
public class TvProgramlistHelper {
    private List<Program> programs = new ArrayList<>();

    public TvProgramlistHelper(Context context) {
    }

    /** Loads and keeps the schedule of the channel with this live id; empty when there is none. */
    public List<Program> getTvProgramList(long liveId) {
        List<Program> list = null;
        try {
            String url = App.getInstance().getmSession().getContentcmsServerUrl() + "/public/lives/" + liveId + "/programs";
            list = new Gson().fromJson(String.valueOf(JsonHelper.httpGetJson(url, App.getInstance().getCurrentToken()).optJSONArray("data")),
                    new TypeToken<List<Program>>() {
                    }.getType());
        } catch (ApiException e) {
            e.printStackTrace();
        }
        programs = list == null ? new ArrayList<>() : list;
        return programs;
    }

    /** The name of the programme on now (the last one started by this time of day), null if none. */
    public String getCurrentLiveProgram() {
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        String current = null;
        for (Program program : programs) {
            if (program.getStart().compareTo(now) <= 0) {
                current = program.getName();
            }
        }
        return current;
    }

    public static class Program {
        private String start;
        private String name;

        public String getStart() {
            return start;
        }

        public String getName() {
            return name;
        }
    }
}
