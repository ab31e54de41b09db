package com.norrenia.core.network.datarequest;

/** The HTTP method of a request. */
public enum DataReuqestType {
    GET
}
