/*
 * Stand-in for the FinClip mini-program SDK (com.finogeeks.lib:finapplet), which no reachable
 * registry serves. A mini-program engine is not rebuilt: this keeps the called members only, with
 * plain behaviour that lets the host code run (init checks its config, started applets are tracked).
 */
package com.finogeeks.lib.applet.client;

import java.util.ArrayList;
import java.util.List;

public class FinAppConfig {
    final List<FinStoreConfig> storeConfigs;

    private FinAppConfig(List<FinStoreConfig> storeConfigs) {
        this.storeConfigs = storeConfigs;
    }

    public static class Builder {
        private final List<FinStoreConfig> storeConfigs = new ArrayList<>();

        public Builder setFinStoreConfigs(List<FinStoreConfig> configs) {
            storeConfigs.clear();
            storeConfigs.addAll(configs);
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            return this;
        }

        public FinAppConfig build() {
            return new FinAppConfig(new ArrayList<>(storeConfigs));
        }
    }
}
