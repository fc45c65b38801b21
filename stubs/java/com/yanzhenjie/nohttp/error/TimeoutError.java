// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): thrown when the server did not answer in time.
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
  public TimeoutError(String message) {
    super(message);
  }
}
