package com.example.administrator.wangjie.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;

/**
 * <p>请求结果的回调，由 HttpResponseListener 分发。</p>
 */
public interface HttpListener<T> {

  /** 请求成功。 */
  void onSucceed(int what, Response<T> response) throws JSONException;

  /** 请求失败。 */
  void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
