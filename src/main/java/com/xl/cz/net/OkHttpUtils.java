/*
 * Sends HTTP requests through one shared OkHttpClient held by a lazily created singleton: a GET, a
 * JSON POST of a Gson-serialized map, and a multipart file upload. Every call is asynchronous via
 * enqueue, so results reach the caller's Callback on an OkHttp background thread, and UI work
 * there must be posted to the main thread.
 */
package com.xl.cz.net;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具类，所有请求共用一个 OkHttpClient，结果交给调用者的 Callback。
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtils okHttpUtils;
    private OkHttpClient okHttpClient;
    private Gson gson;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient();
        gson = new Gson();
    }

    /**
     * synchronized so that concurrent first calls still create only one instance, and hence one
     * client with its connection pool.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (okHttpUtils == null) {
            okHttpUtils = new OkHttpUtils();
        }
        return okHttpUtils;
    }

    /**
     * get请求，url 已由 SignUtil 填好 urlValues
     */
    public void getJson(String url, Callback callback, String... urlValues) {
        Request request = new Request.Builder().url(url).get().build();
        // enqueue returns at once; failures and responses both arrive through callback.
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * post请求，bodyValues 以 json 作为 body
     */
    public void postJson(String url, HashMap<String, Object> bodyValues, Callback callback, String... urlValues) {
        // Gson turns the map into the body, e.g. a map holding page=1 becomes {"page":1}, sent
        // with the UTF-8 JSON media type.
        RequestBody body = RequestBody.create(JSON, gson.toJson(bodyValues));
        Request request = new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * post上传文件，表单字段名 file
     */
    public void postFile(String url, File file, Callback callback) {
        // The part is named file, carries the file's own name and is sent as raw bytes.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(callback);
    }
}
