package com.norrenia.lscms.app.model;

import java.util.List;

/**
 * A page of the signed-in user's follows: {"data": [{"userId", "follow_user_id"}]}.
 */
public class Follows {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long userId;

        public long getUserId() {
            return userId;
        }
    }
}
