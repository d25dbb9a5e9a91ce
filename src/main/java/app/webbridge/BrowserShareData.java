/*
 * Immutable holder for shared page content: an object id, a title, a description, a URL and two
 * image lists, one of URLs and one of inline data. Equality and hashing cover all six fields,
 * though no getter exposes objectId. The mask constructor lets callers omit any argument, and it
 * fills an empty string or an empty list in its place.
 */
package app.webbridge;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Objects;

public final class BrowserShareData {
    private final String objectId;
    private final String title;
    private final String desc;
    private final String url;
    private final List imageUrls;
    private final List imageData;

    public BrowserShareData(String objectId, String title, String desc, String url, List imageUrls, List imageData) {
        super();
        this.objectId = objectId;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrls = imageUrls;
        this.imageData = imageData;
    }

    // Bits of mask mark the arguments that take their default value.
    public BrowserShareData(String objectId, String title, String desc, String url, List imageUrls, List imageData, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its argument, whatever was passed: 1 objectId, 2 title, 4 desc, 8
        // url, 16 imageUrls, 32 imageData. For example, mask 40 (8 + 32) keeps the given objectId,
        // title, desc and imageUrls but uses "" for url and an empty list for imageData. The url
        // test is written inverted but has the same effect.
        this((mask & 1) != 0 ? "" : objectId,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? "" : desc,
                (mask & 8) == 0 ? url : "",
                (mask & 16) != 0 ? CollectionsKt.emptyList() : imageUrls,
                (mask & 32) != 0 ? CollectionsKt.emptyList() : imageData);
    }

    public String getTitle() {
        return this.title;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getUrl() {
        return this.url;
    }

    public final List getImageUrls() {
        return this.imageUrls;
    }

    public final List getImageData() {
        return this.imageData;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BrowserShareData)) {
            return false;
        }
        BrowserShareData other = (BrowserShareData) object;
        if (!Objects.equals(this.objectId, other.objectId)) {
            return false;
        }
        if (!Objects.equals(this.title, other.title)) {
            return false;
        }
        if (!Objects.equals(this.desc, other.desc)) {
            return false;
        }
        if (!Objects.equals(this.url, other.url)) {
            return false;
        }
        if (!Objects.equals(this.imageUrls, other.imageUrls)) {
            return false;
        }
        if (!Objects.equals(this.imageData, other.imageData)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Unlike equals, which goes through Objects.equals, this calls hashCode on every field
        // directly, so any null field throws NullPointerException here.
        return ((((31 * this.objectId.hashCode() + this.title.hashCode()) * 31 + this.desc.hashCode()) * 31 + this.url.hashCode()) * 31 + this.imageUrls.hashCode()) * 31 + this.imageData.hashCode();
    }

    public String toString() {
        return "BrowserShareData(objectId=" + this.objectId + ", title=" + this.title + ", desc=" + this.desc + ", url=" + this.url + ", imageUrls=" + this.imageUrls + ", imageData=" + this.imageData + ')';
    }
}
