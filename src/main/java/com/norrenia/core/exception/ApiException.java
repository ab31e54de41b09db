package com.norrenia.core.exception;

/**
 * A request that gave no usable answer: no connection, an HTTP error or a body that is not JSON.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
