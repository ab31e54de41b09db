/*
 * Stand-in for the FinClip mini-program SDK (com.finogeeks.lib:finapplet), which no reachable
 * registry serves. A mini-program engine is not rebuilt: this keeps the called members only, with
 * plain behaviour that lets the host code run (init checks its config, started applets are tracked).
 */
package com.finogeeks.lib.applet.client;

/** One applet store: its SDK key and secret and its API server. */
public class FinStoreConfig {
    final String sdkKey;
    final String sdkSecret;
    final String apiServer;

    public FinStoreConfig(String sdkKey, String sdkSecret, String apiServer, String apmServer,
                          String apiPrefix, String fingerprint, String encryptionType,
                          boolean encryptServerData) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
        this.apiServer = apiServer;
    }
}
