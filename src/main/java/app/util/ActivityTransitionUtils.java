/*
 * Starts screens with the enter and exit animation pair from AttrIds, either through RoutePostcard
 * navigation or through a plain Intent. The route helpers put both animations on the postcard and
 * then call navigate$default with mask 2, so the parameter after context takes its default.
 * startActivityCompat walks ContextWrapper layers until it reaches an Activity, because
 * overridePendingTransition needs one. A context that is neither an Activity nor a wrapper starts
 * the intent without the animation.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import app.base.AttrIds;

import app.navigation.ActivityHelper;

import app.router.RoutePostcard;

public abstract class ActivityTransitionUtils {
    public static final int enterAnim = AttrIds.enterAnim;
    public static final int exitAnim = AttrIds.exitAnim;

    public static final void startWithAnim(RoutePostcard routePostcard, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routePostcard, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        RoutePostcard.navigate$default(routePostcard.withEnterAnim(enterAnim).withExitAnim(exitAnim),context,null,2,null);
    }
    public static final void startPathWithAnim(ActivityHelper activityHelper, Context context, String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityHelper, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        RoutePostcard.navigate$default(setTransitionAnim(ActivityHelper.build(path),enterAnim,exitAnim),context,null,2,null);
    }
    private static final void startActivityAnimated(Activity $this$startAnimated, Intent intent) {
        $this$startAnimated.startActivity(intent);
        // overridePendingTransition has to follow startActivity so that it applies to the
        // transition that was just started.
        $this$startAnimated.overridePendingTransition(enterAnim, exitAnim);
    }

    public static final void startActivityCompat(Context context, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        if(context instanceof Activity) {
           startActivityAnimated((Activity)context, intent);
           return;
        }
        // Recursion peels one wrapper per call; e.g. an Activity inside a ContextThemeWrapper is
        // found on the second call and gets the animation.
        if(context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper)context).getBaseContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseContext,"getBaseContext(...)");
            startActivityCompat(baseContext,intent);
            return;
        }
        // Reached only for a context that is neither an Activity nor a ContextWrapper, so no
        // transition override is applied.
        context.startActivity(intent);
    }

    public static final RoutePostcard setTransitionAnim(RoutePostcard routePostcard, int enterAnim, int exitAnim) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routePostcard, "<this>");
        // The same instance is changed in place and returned, so the result can be passed straight
        // into navigate$default.
        routePostcard.withEnterAnim(enterAnim).withExitAnim(exitAnim);
        return routePostcard;
    }
}
