package android.support.v4.view;

/** Stands in for the support library's android.support.v4.view.ViewCompat, which the SmartRefreshLayout AAR (built before AndroidX, for Gradle's Jetifier) names: the AndroidX class under the old name. Its static members are AndroidX's. */
public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
