/*
 * Stand-in for the FinClip mini-program SDK (com.finogeeks.lib:finapplet), which no reachable
 * registry serves. A mini-program engine is not rebuilt: this keeps the called members only, with
 * plain behaviour that lets the host code run (init checks its config, started applets are tracked).
 */
package com.finogeeks.lib.applet.client;

import android.app.Application;
import android.content.Context;
import com.finogeeks.lib.applet.api.AbsApi;
import com.finogeeks.lib.applet.interfaces.FinCallback;
import com.finogeeks.lib.applet.modules.callback.FinSimpleCallback;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FinAppClient {
    private static boolean initSuccess;
    private static final ExtensionWebApiManager webApiManager = new ExtensionWebApiManager();
    private static final AppletApiManager appletApiManager = new AppletApiManager();

    private FinAppClient() {
    }

    /** Applets run in a process of their own, named after the app's with ":FinApp". */
    public static boolean isFinAppProcess(Context context) {
        return Application.getProcessName().endsWith(":FinApp");
    }

    /** Succeeds when there is a store with a key, a secret and an http(s) API server. */
    public static void init(Application application, FinAppConfig config, FinCallback<Object> callback) {
        for (FinStoreConfig store : config.storeConfigs) {
            if (isEmpty(store.sdkKey) || isEmpty(store.sdkSecret)) {
                callback.onError(-1, "sdk key or secret is empty");
                return;
            }
            if (store.apiServer == null || !store.apiServer.matches("https?://.+")) {
                callback.onError(-2, "api server must be an http or https address");
                return;
            }
        }
        if (config.storeConfigs.isEmpty()) {
            callback.onError(-1, "no store config");
            return;
        }
        initSuccess = true;
        callback.onSuccess(null);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static ExtensionWebApiManager getExtensionWebApiManager() {
        return webApiManager;
    }

    public static AppletApiManager getAppletApiManager() {
        return appletApiManager;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The extension APIs offered to applet web pages, by event name. */
    public static final class ExtensionWebApiManager {
        private final Map<String, AbsApi> apis = new LinkedHashMap<>();

        public void registerApi(AbsApi api) {
            for (String event : api.apis()) {
                apis.put(event, api);
            }
        }

        public Map<String, AbsApi> getRegisteredApis() {
            return apis;
        }
    }

    /** Keeps the applets started (running) and those used before (on this device). */
    public static final class AppletApiManager {
        private final Set<String> running = new LinkedHashSet<>();
        private final Set<String> used = new LinkedHashSet<>();

        public void startApplet(Context context, IFinAppletRequest request, FinSimpleCallback<String> callback) {
            if (!initSuccess) {
                callback.onError(-3, "sdk not initialized");
                return;
            }
            running.add(request.getAppId());
            used.add(request.getAppId());
            callback.onSuccess(request.getAppId());
        }

        /** Closes the applet's page; it stays in the background list until finished. */
        public void closeApplet(String appId) {
            running.remove(appId);
        }

        public void closeApplets() {
            running.clear();
        }

        public void finishRunningApplet(String appId) {
            running.remove(appId);
        }

        public void finishAllRunningApplets() {
            running.clear();
        }

        public void removeUsedApplet(String appId) {
            running.remove(appId);
            used.remove(appId);
        }

        public void clearApplets() {
            running.clear();
            used.clear();
        }

        public List<String> getRunningApplets() {
            return new ArrayList<>(running);
        }

        public List<String> getUsedApplets() {
            return new ArrayList<>(used);
        }
    }
}
