/*
 * Carries display, product and identity fields between Android components as a Parcelable.
 * writeToParcel writes each field in a fixed sequence and the Parcel constructor reads them back
 * in that same sequence, so the two must stay aligned field for field. CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class Settings2 implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to unparcel the class; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Settings2> CREATOR = new Parcelable.Creator<Settings2>() {
        @Override
        public Settings2 createFromParcel(Parcel in) {
            return new Settings2(in);
        }

        @Override
        public Settings2[] newArray(int size) {
            return new Settings2[size];
        }
    };

    public String title;
    public float ratio;
    public String caption;
    public String subtitle;
    public int[] colors;
    public String iconUrl;
    public String imageUrl;
    public String linkUrl;
    public boolean enabled;
    /**
     * Starts true only for objects built with the no-argument constructor; the Parcel constructor
     * overwrites it with the stored byte.
     */
    public boolean visible = true;
    public String[] tags;
    public String keyword;
    public String source;
    public String author;
    public String note;
    public String category;
    public String extra;
    // Product fields read by the order screen.
    public int[] payTypes;
    public float price;
    public String name;
    public String userId;
    public String appId;
    public String deviceId;
    public String extraData;
    public String pid;
    public String googleProductId;
    public boolean webPay;

    public Settings2() {

    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel; inserting
     * or reordering one field shifts every later read and yields wrong values or exceptions. Any
     * non-zero byte reads back as true.
     */
    protected Settings2(Parcel in) {
        title = in.readString();
        ratio = in.readFloat();
        caption = in.readString();
        subtitle = in.readString();
        colors = in.createIntArray();
        iconUrl = in.readString();
        imageUrl = in.readString();
        linkUrl = in.readString();
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
        tags = in.createStringArray();
        keyword = in.readString();
        source = in.readString();
        author = in.readString();
        note = in.readString();
        category = in.readString();
        extra = in.readString();
        payTypes = in.createIntArray();
        price = in.readFloat();
        name = in.readString();
        userId = in.readString();
        appId = in.readString();
        deviceId = in.readString();
        extraData = in.readString();
        pid = in.readString();
        googleProductId = in.readString();
        webPay = in.readByte() != 0;
    }

    /**
     * Zero signals that no file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(ratio);
        dest.writeString(caption);
        dest.writeString(subtitle);
        dest.writeIntArray(colors);
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
        // Booleans go out as one byte, 1 or 0, because the constructor reads them back with
        // readByte.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeStringArray(tags);
        dest.writeString(keyword);
        dest.writeString(source);
        dest.writeString(author);
        dest.writeString(note);
        dest.writeString(category);
        dest.writeString(extra);
        dest.writeIntArray(payTypes);
        dest.writeFloat(price);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(appId);
        dest.writeString(deviceId);
        dest.writeString(extraData);
        dest.writeString(pid);
        dest.writeString(googleProductId);
        dest.writeByte((byte) (webPay ? 1 : 0));
    }
}
