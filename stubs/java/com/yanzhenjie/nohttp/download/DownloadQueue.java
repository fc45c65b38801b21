// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): the download queue; the app only creates it.
package com.yanzhenjie.nohttp.download;

public class DownloadQueue {
}
