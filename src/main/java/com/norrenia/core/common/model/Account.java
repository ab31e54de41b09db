package com.norrenia.core.common.model;

import java.io.Serializable;

/**
 * A signed-in account as the portal sends it: {"user": {...}}, with the sign-in's token.
 */
public class Account implements Serializable {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    /** A user as the portal sends it; attionAuthor (followed by the signed-in user) is set by the app. */
    public static class UserBean implements Serializable {
        private long id;
        private long exp;
        private String nickname;
        private String avatar_url;
        private String signature;
        private long fan_count;
        private boolean attionAuthor;

        public long getId() {
            return id;
        }

        public long getExp() {
            return exp;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getSignature() {
            return signature;
        }

        public long getFan_count() {
            return fan_count;
        }

        public boolean isAttionAuthor() {
            return attionAuthor;
        }

        public void setAttionAuthor(boolean attionAuthor) {
            this.attionAuthor = attionAuthor;
        }
    }
}
