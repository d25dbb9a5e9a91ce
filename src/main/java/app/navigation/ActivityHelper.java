package app.navigation;

import app.router.RoutePostcard;

import com.therouter.TheRouter;

/** Builds route postcards over TheRouter (route paths such as "/Login/LoginActivity"). */
public final class ActivityHelper {
    public static final ActivityHelper INSTANCE = new ActivityHelper();

    private ActivityHelper() {
    }

    public static RoutePostcard build(String path) {
        return new RoutePostcard(TheRouter.build(path));
    }

    public static RoutePostcard buildPostcard(String path) {
        return build(path);
    }
}
