/*
 * Sends one file as a multipart POST and reports upload progress. upload builds the request
 * through buildRequest, which wraps the multipart body from buildFileBody in a progress-reporting
 * body and adds a token header. It then enqueues the request on one shared client and returns the
 * Call so the caller can cancel it.
 */
package com.torrelix.operation.module.collect.upload.http;

import android.util.Log;

import com.torrelix.common.util.SpUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.operation.module.collect.upload.factory.ProgressBodyFactory;
import com.torrelix.operation.module.collect.upload.listener.ProgressListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Okhttp请求工具类
 */
public class OkHttpUtils {

  private static OkHttpClient client;

  /**
   * Builds the client lazily with 120-second connect, read and write timeouts. It is synchronized,
   * so concurrent first calls still create a single instance that every upload reuses.
   */
  public static synchronized OkHttpClient getClient() {
    if (client == null) {
      client = new OkHttpClient.Builder()
          .connectTimeout(120, TimeUnit.SECONDS)
          .readTimeout(120, TimeUnit.SECONDS)
          .writeTimeout(120, TimeUnit.SECONDS)
          .build();
    }
    return client;
  }

  /**
   * 生成Request请求
   *
   * @param url 请求地址
   * @param filePath 文件路径
   * @param progressListener ProgressListener
   * @return Request
   */
  private static Request buildRequest(
      String url, String filePath, ProgressListener progressListener) {
    Request.Builder builder = new Request.Builder();
    // The header value is whatever SpUtils holds under "token" at the moment the request is built.
    builder.url(url).post(
        ProgressBodyFactory.create(buildFileBody(filePath), progressListener)).addHeader("token",SpUtils.getString("token"));
    return builder.build();
  }

  /**
   * 生成文件请求体
   *
   * @param filePath 文件路径
   * @return RequestBody
   */
  private static RequestBody buildFileBody(String filePath) {
    // A blank path logs an error and returns null instead of a body.
    if(StringUtils.isBlank(filePath)){
      Log.e("OKHttpUtils","filePath is null");
      return null;
    }
    File file = new File(filePath);
    // The file goes out as one form part named "file" with filename "file". OkHttp reads the file
    // when it writes the body, not here.
    RequestBody body = RequestBody.create(MediaType.parse("application/x-zip-compressed"), file);
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    builder.addFormDataPart("file", "file", body);
    return builder.build();
  }

  /**
   * 文件上传
   *
   * @param url 请求地址
   * @param filePath 文件路径
   * @param listener ProgressListener
   * @param callback Callback
   * @return the enqueued call, so the caller can cancel it
   */
  public static Call upload(
      String url, String filePath, ProgressListener listener,
      Callback callback) {

    Request request = buildRequest(url, filePath,listener);

    Call call = getClient().newCall(request);
    // enqueue runs the request on OkHttp's dispatcher threads, so the callback's methods are not
    // called on the main thread.
    call.enqueue(callback);
    return call;
  }
}
