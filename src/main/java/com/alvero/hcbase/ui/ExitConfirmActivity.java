/*
 * Needs two back presses within five seconds to leave: the first shows a warning toast and stores
 * the time, and a second press inside that window runs the normal back handling. Subclasses
 * restyle themselves after creation through applyTheme.
 */
package com.alvero.hcbase.ui;

import android.os.Bundle;
import android.widget.Toast;

import app.config.ThemeManager;

import account.support.ResourceIds;

public abstract class ExitConfirmActivity extends AppBaseActivity {

    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: presses at 0 and 4000 ms exit; presses at 0 and 6000 ms only warn again.
        if (now - lastBackPressTime <= 5000) super.onBackPressed();
        else {
            Toast.makeText(this, ResourceIds.back_press_warning, Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(ThemeManager.instance);
    }

    protected abstract void applyTheme(ThemeManager tm);

}
