package android.support.v4.view;

import android.view.View;

/** Stands in for the support library's android.support.v4.view.NestedScrollingChildHelper, which the SmartRefreshLayout AAR (built before AndroidX, for Gradle's Jetifier) names: the AndroidX class under the old name. */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
