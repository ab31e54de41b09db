/*
 * Stand-in for the FinClip mini-program SDK (com.finogeeks.lib:finapplet), which no reachable
 * registry serves. A mini-program engine is not rebuilt: this keeps the called members only, with
 * plain behaviour that lets the host code run (init checks its config, started applets are tracked).
 */
package com.finogeeks.lib.applet.api;

import com.finogeeks.lib.applet.interfaces.ICallback;
import org.json.JSONObject;

/** An extension API that applet pages call by event name. */
public abstract class AbsApi {
    public abstract String[] apis();

    public abstract void invoke(String event, JSONObject param, ICallback callback);
}
