/*
 * A parcelable pair of pay type and product id, written and read as an int then a string.
 */
package com.zalveno.mojipayui;

import android.os.Parcel;
import android.os.Parcelable;

/** The store's product id (thirdPartyPid) to order for one pay type. */
public class MojiPurchaseItem implements Parcelable {
    public static final Creator<MojiPurchaseItem> CREATOR = new Creator<MojiPurchaseItem>() {
        @Override
        public MojiPurchaseItem createFromParcel(Parcel in) {
            MojiPurchaseItem item = new MojiPurchaseItem();
            // Reads must follow the order of writeToParcel, int then string; changing either side
            // alone breaks every item passed through a Parcel.
            item.payType = in.readInt();
            item.thirdPartyPid = in.readString();
            return item;
        }

        @Override
        public MojiPurchaseItem[] newArray(int size) {
            return new MojiPurchaseItem[size];
        }
    };

    public int payType;
    public String thirdPartyPid;

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payType);
        dest.writeString(thirdPartyPid);
    }
}
