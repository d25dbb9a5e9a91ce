package app.sharesdk;

/**
 * Stands in for the RED (Xiaohongshu) share SDK's configuration (not served), under the name the
 * app calls: only the uid supplier the app implements (app.share2.XhsUidSupplier).
 */
public final class ShareConfig {
    private ShareConfig() {
    }

    public interface UidSupplier {
        String getUid();
    }
}
