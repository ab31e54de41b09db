package com.norrenia.core.common.model;

import java.io.Serializable;

/**
 * A signed-in account as the portal sends it: {"user": {...}}.
 */
public class Account implements Serializable {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
        private long id;
        private long exp;

        public long getId() {
            return id;
        }

        public long getExp() {
            return exp;
        }
    }
}
