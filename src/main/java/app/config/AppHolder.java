package app.config;

import android.content.Context;

import app.base.CoreApplication;

/** The application context, for code that runs outside any screen (ChineseConverter). */
public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return CoreApplication.getContext();
    }
}
