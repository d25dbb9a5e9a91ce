package app.handler;

import android.util.SparseArray;

import app.share4.WxHandler;

/**
 * The third-party callback handlers by platform type (0 WeChat, as in the auth types). WeChat's
 * handler is there from the start, because the WeChat callback screen may be opened at any time.
 */
public final class HandlerManager {
    private static final SparseArray<Object> handlers = new SparseArray<>();

    static {
        handlers.put(0, WxHandler.INSTANCE);
    }

    private HandlerManager() {
    }

    public static Object getHandler(int type) {
        return handlers.get(type);
    }
}
