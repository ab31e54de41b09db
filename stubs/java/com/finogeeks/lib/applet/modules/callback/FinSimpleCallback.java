/*
 * Stand-in for the FinClip mini-program SDK (com.finogeeks.lib:finapplet), which no reachable
 * registry serves. A mini-program engine is not rebuilt: this keeps the called members only, with
 * plain behaviour that lets the host code run (init checks its config, started applets are tracked).
 */
package com.finogeeks.lib.applet.modules.callback;

import com.finogeeks.lib.applet.interfaces.FinCallback;

public abstract class FinSimpleCallback<T> implements FinCallback<T> {
    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int currentStep, String progressInfo) {
    }
}
