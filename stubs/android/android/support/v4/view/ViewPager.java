package android.support.v4.view;

import android.content.Context;

/** Stands in for the support library's android.support.v4.view.ViewPager, which the SmartRefreshLayout AAR (built before AndroidX, for Gradle's Jetifier) names: the AndroidX class under the old name. */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
