package android.support.v4.view;

/** Stands in for the support library's android.support.v4.view.NestedScrollingChild, which the SmartRefreshLayout AAR (built before AndroidX, for Gradle's Jetifier) names: the AndroidX class under the old name. */
public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
