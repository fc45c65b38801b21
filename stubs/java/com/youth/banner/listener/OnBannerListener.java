// Stand-in for the youth Banner library (com.youth.banner.listener): told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
