// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): creates requests and queues.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.nio.charset.StandardCharsets;

public class NoHttp {
  /** Nothing to set up: connections are opened per request and the answer cache lives in memory. */
  public static void initialize(Context context) {
  }

  public static Request<String> createStringRequest(String url, RequestMethod method) {
    return new Request<String>(url, method) {
      @Override
      protected String parse(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
      }
    };
  }

  public static RequestQueue newRequestQueue() {
    return new RequestQueue();
  }

  public static DownloadQueue newDownloadQueue() {
    return new DownloadQueue();
  }
}
