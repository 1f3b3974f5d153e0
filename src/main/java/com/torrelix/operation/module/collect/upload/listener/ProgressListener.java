package com.torrelix.operation.module.collect.upload.listener;

/**
 * 进度监听
 */
public interface ProgressListener {

  /**
   * 更新进度的回调
   *
   * @param currentBytes 当前已上传的字节数
   * @param contentLength 数据总共字节数
   * @param done 是否完成
   */
  void onProgress(long currentBytes, long contentLength, boolean done);
}
