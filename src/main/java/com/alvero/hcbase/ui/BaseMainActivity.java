/*
 * Main-screen base that calls the subclass theme hook after base creation and needs a second back
 * press within 5 seconds to leave.
 */
package com.alvero.hcbase.ui;

import android.os.Bundle;
import android.widget.Toast;

import c7.StringRes;
import v9.AppTheme;

public abstract class BaseMainActivity extends BaseSoundActivity {
    /**
     * 记录上一次点击返回键的时间
     */
    private long lastBackPressTime = 0;

    protected abstract void initTheme(AppTheme theme);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTheme(AppTheme.holder);
    }

    @Override
    public void onBackPressed() {
        // 获取当前的时间戳
        long currentTime = System.currentTimeMillis();

        // 如果两次点击时间间隔不超过5000毫秒（5秒），则执行返回，否则提示用户并更新时间
        if (currentTime - lastBackPressTime <= 5000) {
            // Exits only if the previous press was at most 5000 ms ago; otherwise a toast shows
            // and the time restarts.
            super.onBackPressed();
        } else {
            Toast.makeText(this, StringRes.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        }
    }
}
