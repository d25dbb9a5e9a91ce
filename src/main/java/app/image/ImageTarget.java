/*
 * Cache key for one remote image: its ImageType, its target id and a numeric target type, plus an
 * optional vTag and variant index. The constructor hands targetType and targetId to BaseCacheKey.
 * Companion.create builds variant ids by adding a suffix to the base id. equals and hashCode
 * ignore vTag and variantIndex, so two targets that differ only in those count as the same key.
 */
package app.image;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import app.cache.BaseCacheKey;

public final class ImageTarget extends BaseCacheKey {
    public static final Companion companion = new Companion();
    private final ImageType imageType;
    private final String targetId;
    private final int targetType;
    /**
     * Version tag that ImageUtils2.appendVTag adds as a query parameter. It can only be set
     * through Companion.create.
     */
    private String vTag;
    private Integer variantIndex;


    /**
     * Reached only through Companion.create, which has already added any variant suffix to the id.
     */
    private ImageTarget(ImageType imageType, String targetId, int targetType, String vTag, Integer variantIndex) {
        this(imageType, targetId, targetType);
        this.vTag = vTag;
        this.variantIndex = variantIndex;
    }
    
    public ImageTarget(ImageType imageType, String targetId, int targetType) {
        super(targetType, targetId);
        this.imageType = imageType;
        this.targetId = targetId;
        this.targetType = targetType;
    }

    public final ImageType getImageType() {
        return this.imageType;
    }

    public final String getTargetId() {
        return this.targetId;
    }

    public final String getVTag() {
        return this.vTag;
    }
    
    /**
     * Only a positive index marks a variant. Null and the -1 that createWithDefaults fills in do
     * not.
     */
    public final boolean isVariant() {
        return (variantIndex != null && variantIndex > 0);
    }

    /**
     * Compares the same three fields that hashCode mixes, so equal targets always hash alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageTarget)) {
            return false;
        }
        ImageTarget imageTargetItem = (ImageTarget) obj;
        if (this.imageType != imageTargetItem.imageType) {
            return false;
        }
        if (!Objects.equals(this.targetId, imageTargetItem.targetId)) {
            return false;
        }
        return this.targetType == imageTargetItem.targetType;
    }

    public int hashCode() {
        // Needs a non-null imageType. A null targetId adds 0 to the hash.
        int h = this.imageType.hashCode() * 31;
        String str = this.targetId;
        return ((h + (str == null ? 0 : str.hashCode())) * 31) + Integer.hashCode(this.targetType);
    }

    public String toString() {
        return "ImageTargetItem(imageType=" + this.imageType + ", targetId=" + this.targetId + ", targetType=" + this.targetType + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only the mask bits 8 and 16 are read. Bit 8 replaces the vTag with null and bit 16
         * replaces the index with -1; obj is ignored. Example: mask 24 gives a non-variant target
         * with no vTag.
         */
        public static ImageTarget createWithDefaults(Companion companion2, ImageType imageType, String str, int i, String str2, Integer num, int mask, Object obj) {
            if ((mask & 8) != 0) {
                str2 = null;
            }
            Integer valueOf = (mask & 16) != 0 ? Integer.valueOf(-1) : num;
            return companion2.create(imageType, str, i, str2, valueOf);
        }

        public final ImageTarget create(ImageType imageType, String str, int i, String str2, Integer num) {
            // Example: str "abc" with num 2 gives the id "abc_2" and a variant target, whose URL
            // later gets no vTag. Locale.US keeps the digits ASCII.
            if (num != null && num > 0) {
                String format = String.format(Locale.US, "%s_%d", Arrays.copyOf(new Object[]{str, num}, 2));
                return new ImageTarget(imageType, format, i, str2, num);
            }
            return new ImageTarget(imageType, str, i, str2, num);
        }
    }
}
