/*
 * Holds one folder as a Realm object mapped to Gson keys, and can also be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order, because the Parcel carries no field names; adding a field means
 * changing both. Nullable values get explicit encodings: dates as epoch milliseconds with -1 for
 * null, isTrash through writeValue so that null survives, and tags as a string list. Some
 * accessors smooth over nulls; getTrash, for example, treats null as false.
 */
package com.zalveno.obvitec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;

import app.util2.CommonUtils;

public class Folder2 extends RealmObject implements Parcelable {

    @PrimaryKey
    @SerializedName("objectId")
    private String objectId;

    @SerializedName("title")
    private String title;

    @SerializedName("brief")
    private String brief;

    /**
     * getUpdatedAt passes this through CommonUtils.nowIfNull, while toString and writeToParcel use
     * the raw field, which can be null.
     */
    @SerializedName("updatedAt")
    private Date updatedAt;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("isShared")
    private boolean isShared;

    @SerializedName("followedNum")
    private int followedNum;

    @SerializedName("viewedNum")
    private int viewedNum;

    @SerializedName("itemsNum")
    private int itemsNum;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("updatedBy")
    private String updatedBy;

    /**
     * Boxed so it can hold null; getTrash reports null as false, while the parcel keeps null
     * distinct.
     */
    @SerializedName("isTrash")
    private Boolean isTrash;

    /**
     * Null unless set; a null list passes through the parcel and comes back as null.
     */
    @SerializedName("tags")
    private RealmList<String> tags;

    @SerializedName("vTag")
    private String vTag;


    @SerializedName("imgVer")
    private int imgVer;

    @SerializedName("status")
    private String status;

    @SerializedName("sortType")
    private int sortType;

    @SerializedName("baseSortType")
    private int baseSortType;

    @SerializedName("wordsNum")
    private int wordsNum;


    public Folder2() {
        this.objectId = "";
    }

    public Folder2(String objId) {
        this.objectId = "";
        this.objectId = objId;
    }


    /**
     * Must read in exactly the order writeToParcel writes; a single misplaced read shifts every
     * later value.
     */
    protected Folder2(Parcel in) {
        this.objectId = "";
        this.objectId = in.readString();
        setTitle(in.readString());
        setBrief(in.readString());
        setShared(in.readByte() != 0);
        setFollowedNum(in.readInt());
        setViewedNum(in.readInt());
        setItemsNum(in.readInt());
        setCreatedBy(in.readString());
        setUpdatedBy(in.readString());
        long updatedTime = in.readLong();
        // -1 is the null marker, so a Date whose getTime() is exactly -1 also comes back as null.
        setUpdatedAt(updatedTime == -1 ? null : new Date(updatedTime));
        long createdTime = in.readLong();
        setCreatedAt(createdTime == -1 ? null : new Date(createdTime));
        // readValue with the Boolean class loader returns null when null was written, so the three
        // states survive.
        setTrash((Boolean) in.readValue(Boolean.class.getClassLoader()));
        ArrayList<String> rawTags = in.createStringArrayList();
        // writeStringList(null) makes createStringArrayList return null; tags is then left null
        // rather than set to an empty list.
        if (rawTags != null) {
            // A RealmList built from an array is unmanaged until the folder is copied into a
            // Realm.
            setTags(new RealmList<>(rawTags.toArray(new String[0])));
        }
        setVTag(in.readString());
        setImgVer(in.readInt());
        setStatus(in.readString());
        setSortType(in.readInt());
        setBaseSortType(in.readInt());
        setWordsNum(in.readInt());
    }


    /**
     * Returns the same value as getObjectId.
     */
    public String getFolderID() {
        return getObjectId();
    }

    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Shares the brief field with getBrief and setBrief, so both pairs read and write the same
     * value.
     */
    public String getDetails() {
        return brief;
    }


    public void setDetails(String brief) {
        this.brief = brief;
    }

    public Date getUpdatedAt() {
        return CommonUtils.nowIfNull(updatedAt);
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Date getCreatedAt() {
        return CommonUtils.nowIfNull(createdAt);
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(int followedNum) {
        this.followedNum = followedNum;
    }

    public int getViewedNum() {
        return viewedNum;
    }

    public void setViewedNum(int viewedNum) {
        this.viewedNum = viewedNum;
    }

    public int getItemsNum() {
        return itemsNum;
    }

    public void setItemsNum(int itemsNum) {
        this.itemsNum = itemsNum;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Null counts as false, so the result is never null.
     */
    public boolean getTrash() {
        return isTrash != null && isTrash;
    }

    public void setTrash(Boolean trash) {
        isTrash = trash;
    }

    public RealmList<String> getTags() {
        return tags;
    }

    public void setTags(RealmList<String> tags) {
        this.tags = tags;
    }

    public String getVTag() {
        return vTag;
    }

    public void setVTag(String vTag) {
        this.vTag = vTag;
    }

    public int getImgVer() {
        return imgVer;
    }

    public void setImgVer(int imgVer) {
        this.imgVer = imgVer;
    }


    public String getStatus() {
        return status;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getBaseSortType() {
        return baseSortType;
    }

    public void setBaseSortType(int baseSortType) {
        this.baseSortType = baseSortType;
    }

    public int getWordsNum() {
        return wordsNum;
    }

    public void setWordsNum(int wordsNum) {
        this.wordsNum = wordsNum;
    }


    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }


    @Override
    public String toString() {
        return "Folder2{" +
                "objectId='" + objectId + '\'' +
                ", title='" + title + '\'' +
                ", brief='" + brief + '\'' +
                ", updatedAt=" + updatedAt +
                ", createdAt=" + createdAt +
                ", isShared=" + isShared +
                ", followedNum=" + followedNum +
                ", viewedNum=" + viewedNum +
                ", itemsNum=" + itemsNum +
                ", createdBy='" + createdBy + '\'' +
                ", updatedBy='" + updatedBy + '\'' +
                ", isTrash=" + isTrash +
                ", tags=" + tags +
                ", vTag='" + vTag + '\'' +
                ", imgVer='" + imgVer + '\'' +
                ", status='" + status + '\'' +
                ", sortType='" + sortType + '\'' +
                ", baseSortType='" + baseSortType + '\'' +
                ", wordsNum='" + wordsNum + '\'' +
                '}';
    }

    /**
     * Android uses this to rebuild folders from a Parcel; newArray returns an array of nulls for
     * the caller to fill.
     */
    public static final Creator<Folder2> CREATOR = new Creator<Folder2>() {
        @Override
        public Folder2 createFromParcel(Parcel in) {
            return new Folder2(in);
        }

        @Override
        public Folder2[] newArray(int size) {
            return new Folder2[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(title);
        dest.writeString(brief);
        // The boolean is packed into one byte; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isShared ? 1 : 0));
        dest.writeInt(followedNum);
        dest.writeInt(viewedNum);
        dest.writeInt(itemsNum);
        dest.writeString(createdBy);
        dest.writeString(updatedBy);
        // Raw fields are written rather than getUpdatedAt or getCreatedAt, so the parcel carries a
        // null date as -1 whatever CommonUtils.nowIfNull returns.
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        // writeValue records the type along with the value, so null and false stay distinct.
        dest.writeValue(isTrash);
        dest.writeStringList(tags);
        dest.writeString(vTag);
        dest.writeInt(imgVer);
        dest.writeString(status);
        dest.writeInt(sortType);
        dest.writeInt(baseSortType);
        dest.writeInt(wordsNum);
    }
}
