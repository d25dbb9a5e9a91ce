package android.support.v7.widget;

import android.content.Context;

/** Stands in for the support library's android.support.v7.widget.RecyclerView, which the SmartRefreshLayout AAR (built before AndroidX, for Gradle's Jetifier) names: the AndroidX class under the old name. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
