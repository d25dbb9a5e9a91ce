package android.support.v4.content;

/** Stands in for the support library's android.support.v4.content.ContextCompat, which the SmartRefreshLayout AAR (built before AndroidX, for Gradle's Jetifier) names: the AndroidX class under the old name. Its static members are AndroidX's. */
public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
