/*
 * String constants that name back-listen events: tab select, start, stop, completion, seek
 * position, next, play error, pause and received message. No code here sends or reads them.
 */
package com.norrenia.lscms.app.util;

public class BackListenUtil {

    /**
     * All values share one prefix and differ only in the suffix, so a sender and a receiver match
     * only when both use the same constant.
     */
    public static final String BACK_LISTEN_TAB_SELECT = "com.norrenia.lscms.app.util.backlisten.tab.select";
    public static final String BACK_LISTEN_START = "com.norrenia.lscms.app.util.backlisten.start";
    public static final String BACK_LISTEN_STOP = "com.norrenia.lscms.app.util.backlisten.stop";
    public static final String BACK_LISTEN_COMPLTE_ACTION = "com.norrenia.lscms.app.util.backlisten.complte.action";
    public static final String BACK_LISTEN_SEEK_POS = "com.norrenia.lscms.app.util.backlisten.seek.pos";
    public static final String BACK_LISTEN_NEXT = "com.norrenia.lscms.app.util.backlisten.next";

    public static final String BACK_LISTEN_PLAY_ERROR = "com.norrenia.lscms.app.util.backlisten.play.error";
    public static final String BACK_LISTEN_PAUSE = "com.norrenia.lscms.app.util.backlisten.pause";

    public static final String BACK_LISTEN_REVICE_MSG = "com.norrenia.lscms.app.util.backlisten.revice.msg";
}
