package com.norrenia.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.norrenia.core.common.model.Account;
import com.norrenia.lscms.app.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The older version's application object. It is not an Application of its own: it works on the
 * running Application's context. Server addresses are settings, read from servers.properties
 * beside this class.
 */
public abstract class CoreApp extends ContextWrapper {
    private static Properties settings;

    protected CoreApp(Context base) {
        super(base);
    }

    public static CoreApp getInstance() {
        return App.getInstance();
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The signed-in account, null when signed out. */
    public abstract Account getUser_2();

    public String getPotrtServerUrl() {
        return setting("portal_server_url");
    }

    public static synchronized String setting(String name) {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = CoreApp.class.getResourceAsStream("servers.properties")) {
                if (in != null) {
                    settings.load(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return settings.getProperty(name, "");
    }
}
