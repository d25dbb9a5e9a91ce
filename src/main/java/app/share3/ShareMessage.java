/*
 * Mutable description of one share request, read by WeChatShareManager.shareMessage, which
 * switches on type and pulls text, images, URLs, thumbnail and scene from it. The constructor
 * fixes type, targetId and priority. It starts subtitle, imagePath and miniProgramPath as empty
 * strings and images as an empty list, and those four stay non-null because their setters reject
 * null. Title, text, description, webpageUrl and thumbnail start null and accept null.
 */
package app.share3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import java.util.List;

public final class ShareMessage {
    /**
     * The companion declares no members, so this instance carries no state.
     */
    public static final Companion INSTANCE = new Companion(null);
    private int flags;
    private List images;
    private String imagePath;
    private String miniProgramPath;
    /**
     * WeChatShareManager sends scene 2 as SDK scene 1 and every other value as 0.
     */
    private int scene;
    private String subtitle;
    private String targetId;
    /**
     * For type 1 messages the manager recycles this bitmap after scaling it, so callers must not
     * draw it again once such a message is sent.
     */
    private Bitmap thumbnail;
    private String title;
    private String webpageUrl;
    private int type;
    private int priority;
    private String text;
    private String description;

    public ShareMessage(int type, String targetId, int priority) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        this.type = type;
        this.targetId = targetId;
        this.priority = priority;
        this.subtitle = "";
        // Kotlin's emptyList is read-only, so callers that want to add images must replace the
        // list through setImages.
        this.images = CollectionsKt.emptyList();
        this.imagePath = "";
        this.miniProgramPath = "";
    }

    // Default-argument constructor: mask bit 2 defaults targetId, bit 4 defaults priority.
    public ShareMessage(int type, String targetId, int priority, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets both bits, so new ShareMessage(t, x, 5, 6, null) builds with
        // targetId "" and priority 0; mask 0 keeps both arguments.
        this(type, (mask & 2) != 0 ? "" : targetId, (mask & 4) != 0 ? 0 : priority);
    }

    public final String getText() {
        return this.text;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final List getImages() {
        return this.images;
    }

    public final String getMiniProgramPath() {
        return this.miniProgramPath;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final int getScene() {
        return this.scene;
    }

    public final int getType() {
        return this.type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getWebpageUrl() {
        return this.webpageUrl;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public final void setSubtitle(String subtitle) {
        // Throws for null, which keeps the empty-string default non-null.
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    public final void setImages(List list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.images = list;
    }

    public final void setMiniProgramPath(String miniProgramPath) {
        Intrinsics.checkNotNullParameter(miniProgramPath, "<set-?>");
        this.miniProgramPath = miniProgramPath;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setScene(int scene) {
        this.scene = scene;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setImagePath(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "<set-?>");
        this.imagePath = imagePath;
    }

    public final void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
