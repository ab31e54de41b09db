package com.norrenia.lzcms.liveroom.business;

import com.welmenia.media.utils.UserSaved;

/**
 * What the older screens ask of the app they run in: whether a user is signed in (the host's
 * sign-in).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final IApp app = new IApp() {
        @Override
        public boolean isLogin() {
            return UserSaved.INSTANCE.isLogin();
        }
    };

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public IApp getIApp() {
        return app;
    }

    public interface IApp {
        boolean isLogin();
    }
}
