/*
 * Shows a countdown on a TextView. Each tick dims and disables the view and shows the whole
 * seconds left; finishing restores full opacity, re-enables it and sets the resend text. A
 * separate static helper formats a count as hours, minutes and seconds.
 */
package com.drasator.ui.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class DownTimer extends CountDownTimer {

    private TextView mtext;
    private String label;
    public DownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    /**
     * onTick and onFinish show the countdown on mtext, which only this constructor sets; without
     * it the timer runs and shows nothing.
     */
    public DownTimer(long millisInFuture, long countDownInterval,TextView mtext,String label) {
        super(millisInFuture, countDownInterval);
        this.mtext = mtext;
        this.label = label;
    }

    @Override
    public void onFinish() {
        if (mtext == null) {
            return;
        }
        mtext.setText("重新发送");
        mtext.setAlpha(1);
        mtext.setEnabled(true);
    }
    @Override
    public void onTick(long millisUntilFinished) {
        if (mtext == null) {
            return;
        }
        mtext.setAlpha(0.6f);
        // Integer division truncates, so 4999 ms remaining shows 4 s.
        mtext.setText(millisUntilFinished / 1000 + " s");
        mtext.setEnabled(false);
    }
    //拼接成“时、分、秒”文本
    public static String getTimeByMillis(long millisUntilFinished) {
        // The argument is treated as seconds: 3725 gives 3725 % 60 = 5 seconds, floor(62.08) % 60
        // = 2 minutes and floor(62 / 60.0f) = 1 hour, so the result is 1时2分5秒.
        long seconds = (long) Math.floor(millisUntilFinished) % 60;
        long minutes = (long) Math.floor(millisUntilFinished / 60.0f) % 60;
        long hours = (long) Math.floor((millisUntilFinished / 60) / 60.0f);
        String s;
        s = hours + "时" + minutes + "分" + seconds + "秒";
        return s;
    }

}
