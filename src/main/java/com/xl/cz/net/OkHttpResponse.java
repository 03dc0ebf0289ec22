/*
 * Generic envelope pairing a status code, a message and a success flag with a payload of type T.
 * It has no setters, and callers decide success by reading errcode and isSuccess.
 */
package com.xl.cz.net;

/**
 * 服务器返回结果：errcode 为 0 或 success 为 true 表示成功，data 为数据
 */
public class OkHttpResponse<T> {
    private int errcode;
    private String errmsg;
    private T data;
    private boolean success;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
