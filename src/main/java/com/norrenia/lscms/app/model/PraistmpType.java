package com.norrenia.lscms.app.model;

/**
 * The kinds of item whose read and praise state is kept.
 */
public enum PraistmpType {
    PRISE_NEWS
}
