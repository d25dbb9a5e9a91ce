/*
 * Collects what to share and where: type, link, title, content, tags, images, video, mini program
 * path, a Parcelable and a target platform. Unlike ShareItem and ShareActionsConfig, its fields
 * are mutable, so callers can change type, link, title, content, images, video and platform after
 * building it; tags and miniProgramPath have no setter.
 */
package app.share;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcelable;

import java.util.List;

public final class ShareParams {
    private String content;
    private List images;
    private String link;
    private String miniProgramPath;
    private Parcelable parcelable;
    private SharePlatform platform;
    private List tags;
    private String title;
    private ShareType type;
    private String video;

    /**
     * Arguments run type, link, title, content, tags, images, video, miniProgramPath, parcelable,
     * platform; the lists are stored as given.
     */
    public ShareParams(ShareType shareType, String str, String str2, String str3, List list, List list2, String str4, String str5, Parcelable parcelable, SharePlatform sharePlatform) {
        this.type = shareType;
        this.link = str;
        this.title = str2;
        this.content = str3;
        this.tags = list;
        this.images = list2;
        this.video = str4;
        this.miniProgramPath = str5;
        this.parcelable = parcelable;
        this.platform = sharePlatform;
    }

    public /* synthetic */ ShareParams(ShareType shareType, String str, String str2, String str3, List list, List list2, String str4, String str5, Parcelable parcelable, SharePlatform sharePlatform, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 defaults type to TEXT, bits 2, 4, 8, 64 and 128 default the strings to empty,
        // bits 16 and 32 the lists to an empty list, and bits 256 and 512 parcelable and platform
        // to null. A mask of 1023 yields a TEXT share with every string empty and no platform.
        this((i & 1) != 0 ? ShareType.TEXT : shareType, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? "" : str2, (i & 8) != 0 ? "" : str3, (i & 16) != 0 ? CollectionsKt.emptyList() : list, (i & 32) != 0 ? CollectionsKt.emptyList() : list2, (i & 64) != 0 ? "" : str4, (i & 128) != 0 ? "" : str5, (i & 256) != 0 ? null : parcelable, (i & 512) != 0 ? null : sharePlatform);
    }

    public final String getContent() {
        return this.content;
    }

    public final List getImages() {
        return this.images;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getMiniProgramPath() {
        return this.miniProgramPath;
    }

    public final SharePlatform getPlatform() {
        return this.platform;
    }

    public final List getTags() {
        return this.tags;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ShareType getType() {
        return this.type;
    }

    public final String getVideo() {
        return this.video;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setImages(List list) {
        this.images = list;
    }

    public final void setLink(String str) {
        this.link = str;
    }

    public final void setPlatform(SharePlatform sharePlatform) {
        this.platform = sharePlatform;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setType(ShareType shareType) {
        this.type = shareType;
    }

    public final void setVideo(String str) {
        this.video = str;
    }
}
