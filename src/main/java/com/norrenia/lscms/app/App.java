package com.norrenia.lscms.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.norrenia.core.CoreApp;
import com.norrenia.core.common.model.Account;
import com.welmenia.media.utils.UserSaved;

/**
 * The older version's application object. It is not declared in the manifest: it works on the
 * running Application (Utils.getApp()) and takes its user from the host's sign-in.
 */
public class App extends CoreApp {
    private static App instance;
    private final Session session = new Session();
    private Account account;

    private App(Application application) {
        super(application);
    }

    public static synchronized App getInstance() {
        Application application = Utils.getApp();
        if (instance == null || instance.getBaseContext() != application) {
            instance = new App(application);
        }
        return instance;
    }

    public Session getmSession() {
        return session;
    }

    /** The signed-in user's token, "" when signed out. */
    public String getCurrentToken() {
        return UserSaved.INSTANCE.getBaseToken();
    }

    /**
     * The signed-in account: the host sign-in's token, with the user as UserInfoHelper last loaded
     * it (none before); null when signed out.
     */
    @Override
    public Account getUser_2() {
        if (getCurrentToken().isEmpty()) {
            return null;
        }
        Account account = this.account != null ? this.account : new Account();
        account.setToken(getCurrentToken());
        return account;
    }

    public void setUser_2(Account account) {
        this.account = account;
    }

    public static class Session {
        public String getContentcmsServerUrl() {
            return setting("contentcms_server_url");
        }
    }
}
