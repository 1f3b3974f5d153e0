/*
 * Main-thread handler that turns progress messages into calls on a progress listener adapter.
 * handleMessage maps message codes 2, 1 and 3 to dispatchStart, dispatchProgress and
 * dispatchFinish, reading the values from the ProgressModel in msg.obj. Subclasses decide what
 * each dispatch does. The listener is held only weakly, and messages that arrive after it has been
 * collected are dropped.
 */
package com.torrelix.operation.module.collect.upload.listener.adapter.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torrelix.operation.module.collect.upload.listener.adapter.ProgressListenerAdapter;
import com.torrelix.operation.module.collect.upload.listener.adapter.model.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * 处理事件调度器
 */
public abstract class ProgressDispatchHandler extends Handler {

  /**
   * 进度监听者的弱引用
   */
  private final WeakReference<ProgressListenerAdapter> listenerRef;

  public ProgressDispatchHandler(ProgressListenerAdapter listener) {
    // Bound to the main looper whatever thread constructs it, so handleMessage always runs on the
    // UI thread.
    super(Looper.getMainLooper());
    // The weak reference stops this handler from keeping the adapter alive, while the adapter
    // itself holds the handler strongly.
    this.listenerRef = new WeakReference<>(listener);
  }

  @Override
  public void handleMessage(Message msg) {

    switch (msg.what) {
      case 1: {
        ProgressListenerAdapter listener = listenerRef.get();
        if (null != listener) {
          // Messages with codes 1 to 3 must carry a ProgressModel in obj, or this cast fails.
          ProgressModel model = (ProgressModel) msg.obj;
          dispatchProgress(listener, model.getCurrentBytes(), model.getContentLength(),
              model.getDone());
        }
        break;
      }
      case 2: {
        ProgressListenerAdapter listener = listenerRef.get();
        if (null != listener) {
          ProgressModel model = (ProgressModel) msg.obj;
          dispatchStart(listener, model.getCurrentBytes(), model.getContentLength(),
              model.getDone());
        }
        break;
      }
      case 3: {
        ProgressListenerAdapter listener = listenerRef.get();
        if (null != listener) {
          ProgressModel model = (ProgressModel) msg.obj;
          dispatchFinish(listener, model.getCurrentBytes(), model.getContentLength(),
              model.getDone());
        }
        break;
      }
      default:
        // Unknown codes go to Handler's default handling, which does nothing.
        super.handleMessage(msg);
        break;
    }
  }

  /**
   * 处理上传初始化状态
   *
   * @param currentBytes 当前已上传的字节数
   * @param contentLength 数据总共字节数
   * @param done 是否完成
   */
  public abstract void dispatchStart(
      ProgressListenerAdapter listener, long currentBytes, long contentLength, boolean done);

  /**
   * 处理上传过程中的状态
   *
   * @param currentBytes 当前已上传的字节数
   * @param contentLength 数据总共字节数
   * @param done 是否完成
   */
  public abstract void dispatchProgress(
      ProgressListenerAdapter listener, long currentBytes, long contentLength, boolean done);

  /**
   * 处理上传成功的状态
   *
   * @param currentBytes 当前已上传的字节数
   * @param contentLength 数据总共字节数
   * @param done 是否完成
   */
  public abstract void dispatchFinish(
      ProgressListenerAdapter listener, long currentBytes, long contentLength, boolean done);
}
