package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import app.base.AttrIds;

import app.navigation.ActivityHelper;

import app.router.RoutePostcard;

public abstract class ActivityTransitionUtils {
    public static final int enterAnim = AttrIds.activityEnter;
    public static final int exitAnim = AttrIds.activityExit;

    public static final void startWithAnim(RoutePostcard routePostcard, Context context) {
        S7.n_2.f(routePostcard, "<this>");
        S7.n_2.f(context, "context");
        // Mask 2 leaves the null argument at navigate's default.
        RoutePostcard.navigate$default(routePostcard.withEnterAnim(enterAnim).withExitAnim(exitAnim),context,null,2,null);
    }
    public static final void startPathWithAnim(ActivityHelper activityHelper, Context context, String path) {
        S7.n_2.f(activityHelper, "<this>");
        S7.n_2.f(context, "context");
        S7.n_2.f(path, "path");
        RoutePostcard.navigate$default(setTransitionAnim(ActivityHelper.build(path),enterAnim,exitAnim),context,null,2,null);
    }
    /**
     * overridePendingTransition has to follow startActivity to affect this transition.
     */
    private static final void startActivityAnimated(Activity $this$startAnimated, Intent intent) {
        $this$startAnimated.startActivity(intent);
        $this$startAnimated.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, so the transition applies. A base
     * context that is not an activity starts the intent without animation.
     */
    public static final void startActivityCompat(Context context, Intent intent) {
        S7.n_2.f(context, "<this>");
        S7.n_2.f(intent, "intent");
        if(context instanceof Activity) {
           startActivityAnimated((Activity)context, intent);
           return;
        }
        if(context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper)context).getBaseContext();
            S7.n_2.e(baseContext,"getBaseContext(...)");
            startActivityCompat(baseContext,intent);
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Mutates the postcard and returns that same instance, so calls can be chained.
     */
    public static final RoutePostcard setTransitionAnim(RoutePostcard routePostcard, int enterAnim, int exitAnim) {
        S7.n_2.f(routePostcard, "<this>");
        routePostcard.withEnterAnim(enterAnim).withExitAnim(exitAnim);
        return routePostcard;
    }
}
