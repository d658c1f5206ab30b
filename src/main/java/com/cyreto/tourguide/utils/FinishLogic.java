package com.cyreto.tourguide.utils;

/**
 * Press back twice to exit: the first press calls touchAgain(), a second press within two
 * seconds calls onFinish().
 */
public abstract class FinishLogic {

    private static final long INTERVAL = 2000;

    private long mLastBackTime;

    public void onKeyBack() {
        long now = System.currentTimeMillis();
        if (now - mLastBackTime < INTERVAL) {
            onFinish();
        } else {
            mLastBackTime = now;
            touchAgain();
        }
    }

    /**
     * 两次返回间隔内再次按下：退出
     */
    public abstract void onFinish();

    /**
     * 第一次按下返回：提示再按一次
     */
    public abstract void touchAgain();
}
