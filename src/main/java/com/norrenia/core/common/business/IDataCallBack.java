package com.norrenia.core.common.business;

/**
 * One answer, null when there is none.
 */
public interface IDataCallBack<T> {
    void callBack(T t);
}
