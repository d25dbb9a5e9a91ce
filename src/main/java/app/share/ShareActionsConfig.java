/*
 * Holds six on/off flags choosing which share actions to offer, and carries them between Android
 * components as a Parcelable. Values are immutable; the parcel stores each flag as an int in one
 * fixed order that writeToParcel and the creator must both keep.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareActionsConfig implements Parcelable {
    public static final Parcelable.Creator<ShareActionsConfig> CREATOR = new ShareActionsConfigCreator();
    private final boolean copy;
    private final boolean identifyQRCode;
    private final boolean image;
    private final boolean more;
    private final boolean save;
    private final boolean video;

    /**
     * Argument order is image, video, save, copy, identifyQRCode, more, and the parcel uses that
     * same order.
     */
    public ShareActionsConfig(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6) {
        this.image = z;
        this.video = z2;
        this.save = z3;
        this.copy = z4;
        this.identifyQRCode = z5;
        this.more = z6;
    }

    public /* synthetic */ ShareActionsConfig(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit, 1 through 32, replaces the matching argument with its default: copy and
        // more default to true, the rest to false. A mask of 63 gives image=false, video=false,
        // save=false, copy=true, identifyQRCode=false, more=true.
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2, (i & 4) != 0 ? false : z3, (i & 8) != 0 ? true : z4, (i & 16) != 0 ? false : z5, (i & 32) != 0 ? true : z6);
    }

    public static final class ShareActionsConfigCreator implements Parcelable.Creator<ShareActionsConfig> {
        @Override // android.os.Parcelable.Creator
        public ShareActionsConfig createFromParcel(Parcel parcel) {
            // Reads the six ints in the order writeToParcel wrote them; Java evaluates arguments
            // left to right, so each nonzero value becomes true for the matching flag.
            return new ShareActionsConfig(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public ShareActionsConfig[] newArray(int i) {
            return new ShareActionsConfig[i];
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareActionsConfig)) {
            return false;
        }
        ShareActionsConfig shareActionsConfig = (ShareActionsConfig) obj;
        return this.image == shareActionsConfig.image && this.video == shareActionsConfig.video && this.save == shareActionsConfig.save && this.copy == shareActionsConfig.copy && this.identifyQRCode == shareActionsConfig.identifyQRCode && this.more == shareActionsConfig.more;
    }

    public final boolean getCopy() {
        return this.copy;
    }

    public final boolean getIdentifyQRCode() {
        return this.identifyQRCode;
    }

    public final boolean getImage() {
        return this.image;
    }

    public final boolean getMore() {
        return this.more;
    }

    public final boolean getSave() {
        return this.save;
    }

    public final boolean getVideo() {
        return this.video;
    }

    public int hashCode() {
        // Combines the same six fields that equals compares, folding each in with a factor of 31,
        // so equal configs hash alike.
        return (((((((((Boolean.hashCode(this.image) * 31) + Boolean.hashCode(this.video)) * 31) + Boolean.hashCode(this.save)) * 31) + Boolean.hashCode(this.copy)) * 31) + Boolean.hashCode(this.identifyQRCode)) * 31) + Boolean.hashCode(this.more);
    }

    public String toString() {
        return "ShareActionsConfig(image=" + this.image + ", video=" + this.video + ", save=" + this.save + ", copy=" + this.copy + ", identifyQRCode=" + this.identifyQRCode + ", more=" + this.more + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 1 for true and 0 for false; adding or reordering a flag needs the same change in
        // createFromParcel.
        parcel.writeInt(this.image ? 1 : 0);
        parcel.writeInt(this.video ? 1 : 0);
        parcel.writeInt(this.save ? 1 : 0);
        parcel.writeInt(this.copy ? 1 : 0);
        parcel.writeInt(this.identifyQRCode ? 1 : 0);
        parcel.writeInt(this.more ? 1 : 0);
    }
}
