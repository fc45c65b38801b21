/*
 * Adapts a NoHttp Request to MVCHelper's RequestHandle, so cancelling a load through the helper
 * calls cancel on the wrapped request.
 */
package com.example.administrator.wangjie.nohttp;

import com.shizhefei.mvc.RequestHandle;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * MVCHelper 取消加载时，取消对应的 NoHttp 请求。
 */
public class MyRequestHandle implements RequestHandle {

  private Request<?> request;

  public MyRequestHandle(Request<?> request) {
    this.request = request;
  }

  @Override
  public void cancel() {
    request.cancel();
  }
}
