/*
 * Keeps one ProseToken per PraistmpType, created on first request and held only in memory, with
 * each item's three flags stored by id. getProseToken is synchronized, so two threads asking for
 * the same type get the same token.
 */
package com.norrenia.lscms.app.business;

import com.norrenia.lscms.app.model.PraistmpType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The praised, collected and read state of items, by kind, while the app runs.
 */
public class IGetPriseManager {
    private static final IGetPriseManager INSTANCE = new IGetPriseManager();
    private final Map<PraistmpType, ProseToken> tokens = new EnumMap<>(PraistmpType.class);

    public static IGetPriseManager getInstance() {
        return INSTANCE;
    }

    public synchronized ProseToken getProseToken(PraistmpType type) {
        ProseToken token = tokens.get(type);
        if (token == null) {
            token = new ProseToken();
            tokens.put(type, token);
        }
        return token;
    }

    public static class ProseToken {
        /**
         * Each array holds praised, collected and read at indexes 0, 1 and 2. updateValuse
         * replaces the whole array, so all three flags must be given every time.
         */
        private final Map<Long, boolean[]> values = new HashMap<>();

        /** Sets the item's state: praised, collected, read. */
        public synchronized void updateValuse(long id, boolean praised, boolean collected, boolean read) {
            values.put(id, new boolean[]{praised, collected, read});
        }

        public synchronized boolean isRead(long id) {
            boolean[] value = values.get(id);
            // An id that was never updated counts as unread.
            return value != null && value[2];
        }
    }
}
