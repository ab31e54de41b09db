package com.norrenia.lscms.app.model;

/**
 * A daily task: coins per time done, done_count times done today, day_count the daily limit.
 */
public class LasaDayTask {
    private String task_name;
    private int coins;
    private int done_count;
    private int day_count;

    public String getTask_name() {
        return task_name;
    }

    public int getCoins() {
        return coins;
    }

    public int getDone_count() {
        return done_count;
    }

    public int getDay_count() {
        return day_count;
    }
}
