/*
 * Realm-stored test schedule, keyed by objectId, that holds folder ids, a type string, a
 * per-mission count, a deadline, a score, a duration and remaining counts, with Gson names
 * matching the fields. It also implements Parcelable so a schedule can be passed between Android
 * components. writeToParcel flattens every field in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Nullable dates travel
 * as epoch milliseconds with -1 meaning null, and the nullable trash flag travels through
 * writeValue and readValue so it can stay null. Getters for createdAt, deadline and updatedAt pass
 * through CommonUtils.nowIfNull; doneAt is returned as stored.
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
import java.util.List;

import app.util2.CommonUtils;

public class TestSchedule extends RealmObject
        implements Parcelable {
    /**
     * Named values for the type field; the shown code stores type as a plain string and never
     * checks it against these.
     */
    public static final String SCHEDULE_TYPE_NUMBER = "number";
    public static final String SCHEDULE_TYPE_TIME = "time";
    public static final String SCHEDULE_TYPE_REVIEW_LOCAL = "review_local";
    public static final String SCHEDULE_TYPE_TEMP_LOCAL = "temp_local";

    /**
     * Android calls this to rebuild schedules from a Parcel, one at a time via the protected
     * constructor, or to make an empty array of the requested size.
     */
    public static final Creator<TestSchedule> CREATOR = new Creator<TestSchedule>() {
        @Override
        public TestSchedule createFromParcel(Parcel in) {
            return new TestSchedule(in);
        }

        @Override
        public TestSchedule[] newArray(int size) {
            return new TestSchedule[size];
        }
    };
    /**
     * The no-argument constructor, which Realm requires, leaves this key null; only the String
     * constructor sets it, and there is no setter.
     */
    @SerializedName("objectId")
    @PrimaryKey
    private String objectId;
    @SerializedName("updatedBy")
    private String updatedBy;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("foldersId")
    private RealmList<String> foldersId;
    @SerializedName("type")
    private String type;
    @SerializedName("numPerMission")
    private int numPerMission;
    @SerializedName("deadline")
    private Date deadline;
    @SerializedName("isUsing")
    private boolean isUsing;
    @SerializedName("title")
    private String title;
    @SerializedName("langEnv")
    private String langEnv;
    @SerializedName("createdAt")
    private Date createdAt;
    @SerializedName("updatedAt")
    private Date updatedAt;
    @SerializedName("testTarsNum")
    private int testTarsNum;
    @SerializedName("score")
    private float score;
    @SerializedName("doneAt")
    private Date doneAt;
    @SerializedName("cDuration")
    private long cDuration;
    @SerializedName("leftTestTarsNum")
    private int leftTestTarsNum;
    @SerializedName("testConfigs")
    private String testConfigs;
    @SerializedName("isTrash")
    private Boolean isTrash;
    @SerializedName("status")
    private String status;

    public TestSchedule() {
    }

    public TestSchedule(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Reads must follow writeToParcel step for step, because each value is taken from the current
     * Parcel position. Adding, removing or reordering a field on one side shifts every later read.
     * For example, an extra writeInt before numPerMission would make numPerMission read that value
     * and deadline read the wrong bytes.
     */
    protected TestSchedule(Parcel in) {
        objectId = in.readString();
        updatedBy = in.readString();
        createdBy = in.readString();
        // a null list is written as -1 and read back as null
        ArrayList<String> folders = in.createStringArrayList();
        // Copies the strings into a new unmanaged RealmList, so the rebuilt schedule is not tied
        // to any Realm.
        foldersId = folders == null ? null : new RealmList<>(folders.toArray(new String[0]));
        type = in.readString();
        numPerMission = in.readInt();
        long temp = in.readLong();
        // writeToParcel sends -1 for a null date, so -1 is turned back into null here; a date
        // exactly one millisecond before the epoch would also come back null.
        deadline = temp == -1 ? null : new Date(temp);
        // Booleans are sent as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        isUsing = in.readByte() != 0;
        title = in.readString();
        langEnv = in.readString();
        temp = in.readLong();
        createdAt = temp == -1 ? null : new Date(temp);
        temp = in.readLong();
        updatedAt = temp == -1 ? null : new Date(temp);
        testTarsNum = in.readInt();
        score = in.readFloat();
        temp = in.readLong();
        doneAt = temp == -1 ? null : new Date(temp);
        cDuration = in.readLong();
        leftTestTarsNum = in.readInt();
        testConfigs = in.readString();
        // readValue with the Boolean class loader matches writeValue in writeToParcel and returns
        // null when the flag was null.
        isTrash = (Boolean) in.readValue(Boolean.class.getClassLoader());
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(updatedBy);
        dest.writeString(createdBy);
        dest.writeStringList(foldersId);
        dest.writeString(type);
        dest.writeInt(numPerMission);
        // Dates go as epoch milliseconds via getTime, with -1 for null; the same pattern repeats
        // for createdAt, updatedAt and doneAt.
        dest.writeLong(deadline != null ? deadline.getTime() : -1);
        dest.writeByte((byte) (isUsing ? 1 : 0));
        dest.writeString(title);
        dest.writeString(langEnv);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        dest.writeInt(testTarsNum);
        dest.writeFloat(score);
        dest.writeLong(doneAt != null ? doneAt.getTime() : -1);
        dest.writeLong(cDuration);
        dest.writeInt(leftTestTarsNum);
        dest.writeString(testConfigs);
        // writeValue is used instead of writeByte because isTrash is a Boolean object that may be
        // null.
        dest.writeValue(isTrash);
        dest.writeString(status);
    }

    public Date getCreatedAt() {
        return CommonUtils.nowIfNull(createdAt);
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getDeadline() {
        return CommonUtils.nowIfNull(deadline);
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    /**
     * Unlike the other date getters, doneAt is returned as stored and may be null, for example on
     * a new TestSchedule() before setDoneAt is called.
     */
    public Date getDoneAt() {
        return doneAt;
    }

    public void setDoneAt(Date doneAt) {
        this.doneAt = doneAt;
    }

    /**
     * Returns the field itself typed as List, not a copy, so changes made through it reach this
     * schedule's list.
     */
    public List<String> getFoldersId() {
        return foldersId;
    }

    public void setFoldersId(RealmList<String> foldersId) {
        this.foldersId = foldersId;
    }

    public String getLangEnv() {
        return langEnv;
    }

    public void setLangEnv(String langEnv) {
        this.langEnv = langEnv;
    }

    public int getLeftTestTarsNum() {
        return leftTestTarsNum;
    }

    public void setLeftTestTarsNum(int leftTestTarsNum) {
        this.leftTestTarsNum = leftTestTarsNum;
    }

    public int getNumPerMission() {
        return numPerMission;
    }

    public void setNumPerMission(int numPerMission) {
        this.numPerMission = numPerMission;
    }

    public String getObjectId() {
        return objectId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTestConfigs() {
        return testConfigs;
    }

    public void setTestConfigs(String testConfigs) {
        this.testConfigs = testConfigs;
    }

    public int getTestTarsNum() {
        return testTarsNum;
    }

    public void setTestTarsNum(int testTarsNum) {
        this.testTarsNum = testTarsNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTrash() {
        // Folds a null flag into false, so callers always get a non-null Boolean; for example, a
        // schedule built with new TestSchedule(id) has isTrash null and reports false.
        return isTrash != null && isTrash;
    }

    public void setTrash(Boolean trash) {
        isTrash = trash;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getUpdatedAt() {
        return CommonUtils.nowIfNull(updatedAt);
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public void setUsing(boolean using) {
        isUsing = using;
    }

    public long getcDuration() {
        return cDuration;
    }

    public void setcDuration(long cDuration) {
        this.cDuration = cDuration;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so null dates appear as null here even though their getters may
        // pass them through nowIfNull.
        return "TestSchedule{" +
                "objectId='" + objectId + '\'' +
                ", updatedBy='" + updatedBy + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", foldersId=" + foldersId +
                ", type='" + type + '\'' +
                ", numPerMission=" + numPerMission +
                ", deadline=" + deadline +
                ", isUsing=" + isUsing +
                ", title='" + title + '\'' +
                ", langEnv='" + langEnv + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", testTarsNum=" + testTarsNum +
                ", score=" + score +
                ", doneAt=" + doneAt +
                ", cDuration=" + cDuration +
                ", leftTestTarsNum=" + leftTestTarsNum +
                ", testConfigs='" + testConfigs + '\'' +
                ", isTrash=" + isTrash +
                ", status=" + status +
                '}';
    }
}
