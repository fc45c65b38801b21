// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): thrown when the connection failed.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
  public NetworkError(String message) {
    super(message);
  }
}
