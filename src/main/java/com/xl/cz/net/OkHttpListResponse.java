/*
 * Wraps a read-only list of T under result; getResult returns null if nothing filled it.
 */
package com.xl.cz.net;

import java.util.List;

/**
 * 分页查询结果
 */
public class OkHttpListResponse<T> {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }
}
