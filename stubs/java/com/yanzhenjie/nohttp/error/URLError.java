// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): thrown when the URL is malformed.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
  public URLError(String message) {
    super(message);
  }
}
