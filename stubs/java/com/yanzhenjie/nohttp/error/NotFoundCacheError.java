// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): thrown when no cached answer was found.
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
  public NotFoundCacheError(String message) {
    super(message);
  }
}
