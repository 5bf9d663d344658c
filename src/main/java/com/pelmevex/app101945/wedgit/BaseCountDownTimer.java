package com.pelmevex.app101945.wedgit;

import android.os.CountDownTimer;

/**
 * A countdown that ticks every countDownInterval ms until millisInFuture ms have passed.
 */
public abstract class BaseCountDownTimer extends CountDownTimer {
    public BaseCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
