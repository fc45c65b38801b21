/*
 * Abstract CountDownTimer that passes the total duration and tick interval, in milliseconds, to
 * the superclass; subclasses write onTick and onFinish.
 */
package com.example.administrator.wangjie.common.other;

import android.os.CountDownTimer;

/**
 * 倒计时，子类实现 onTick 和 onFinish
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
