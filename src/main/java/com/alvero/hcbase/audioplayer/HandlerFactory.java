/*
 * Builds the main-looper Handler for AudioPlayerManager's lazy mainHandler delegate, so that
 * posted listener calls run on the main thread.
 */
package com.alvero.hcbase.audioplayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;
import android.os.Looper;

final class HandlerFactory extends Lambda implements Function0 {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    HandlerFactory() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
