// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): the headers of an answer (the status code is all the app reads).
package com.yanzhenjie.nohttp;

public class Headers {
  private final int responseCode;

  public Headers(int responseCode) {
    this.responseCode = responseCode;
  }

  public int getResponseCode() {
    return responseCode;
  }
}
