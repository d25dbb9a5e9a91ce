package android.support.v4.widget;

import android.content.Context;

/** Stands in for the support library's android.support.v4.widget.NestedScrollView, which the SmartRefreshLayout AAR (built before AndroidX, for Gradle's Jetifier) names: the AndroidX class under the old name. */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
