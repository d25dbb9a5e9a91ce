/*
 * Wraps a TheRouter Navigator. Each with-method passes its value to the navigator and returns
 * this, so calls can be chained. navigate, createIntent or startForResult then uses the collected
 * state.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.therouter.router.Navigator;

/** A route with its arguments and transition, started by navigate. */
public final class RoutePostcard {
    private final Navigator navigator;

    public RoutePostcard(Navigator navigator) {
        this.navigator = navigator;
    }

    public RoutePostcard withEnterAnim(int anim) {
        navigator.withInAnimation(anim);
        return this;
    }

    public RoutePostcard withExitAnim(int anim) {
        navigator.withOutAnimation(anim);
        return this;
    }

    /**
     * A null bundle is skipped, leaving any earlier extras in place.
     */
    public RoutePostcard withExtras(Bundle extras) {
        if (extras != null) {
            navigator.with(extras);
        }
        return this;
    }

    public RoutePostcard withBoolean(String key, boolean value) {
        navigator.withBoolean(key, value);
        return this;
    }

    public RoutePostcard withString(String key, String value) {
        navigator.withString(key, value);
        return this;
    }

    public void navigate(Context context, Object callback) {
        navigator.navigation(context);
    }

    public Intent createIntent(Context context) {
        return navigator.createIntent(context);
    }

    public void startForResult(Activity activity, int requestCode) {
        navigator.navigation(activity, requestCode);
    }

    /** Mask bit 2 leaves the callback at its default, none. */
    public static void navigate$default(RoutePostcard postcard, Context context, Object callback, int mask, Object unused) {
        // Only bit value 2 is tested. A mask of 3 still passes null because 3 & 2 is 2, while a
        // mask of 1 keeps the given callback.
        postcard.navigate(context, (mask & 2) != 0 ? null : callback);
    }
}
