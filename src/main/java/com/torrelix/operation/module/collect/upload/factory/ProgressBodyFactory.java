/*
 * Builds a ProgressRequestBody around a given request body and listener, so callers such as the
 * upload helper get byte-count progress without calling the constructor themselves.
 */
package com.torrelix.operation.module.collect.upload.factory;

import com.torrelix.operation.module.collect.upload.body.ProgressRequestBody;
import com.torrelix.operation.module.collect.upload.listener.ProgressListener;

import okhttp3.RequestBody;

public class ProgressBodyFactory {
  /**
   * 创建一个 {@link ProgressRequestBody}
   *
   * @param requestBody 需要被监视的 Body
   * @param listener 上传进度的监听者
   */
  public static ProgressRequestBody create(RequestBody requestBody, ProgressListener listener) {
    return new ProgressRequestBody(requestBody, listener);
  }
}
