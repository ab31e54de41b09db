/*
 * Stand-in for the FinClip mini-program SDK (com.finogeeks.lib:finapplet), which no reachable
 * registry serves. A mini-program engine is not rebuilt: this keeps the called members only, with
 * plain behaviour that lets the host code run (init checks its config, started applets are tracked).
 */
package com.finogeeks.lib.applet.sdk.api.request;

import java.util.HashMap;
import java.util.Map;

public class IFinAppletRequest {
    private final String appId;
    private final Map<String, String> startParams = new HashMap<>();

    private IFinAppletRequest(String appId) {
        this.appId = appId;
    }

    public static IFinAppletRequest fromAppId(String appId) {
        return new IFinAppletRequest(appId);
    }

    public String getAppId() {
        return appId;
    }

    public IFinAppletRequest setStartParams(Map<String, String> params) {
        startParams.clear();
        startParams.putAll(params);
        return this;
    }
}
