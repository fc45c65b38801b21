// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): thrown when the host name could not be resolved.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
  public UnKnownHostError(String message) {
    super(message);
  }
}
