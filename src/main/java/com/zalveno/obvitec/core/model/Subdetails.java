/*
 * Realm-stored entry that belongs to a word through wordId and to a details record through
 * detailsId, with a position index, trash flag and status; the Gson names match the field names.
 * Two @Ignore fields act as per-instance caches. fetchOwner and getTempExamples fill them on first
 * use through DetailsQuery, querying the Realm the object lives in, and only while the object is
 * managed and valid. The copy constructor takes the key and then the persisted fields via
 * copyFromOther.
 */
package com.zalveno.obvitec.core.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import m4.DetailsQuery;

public class Subdetails extends RealmObject
        implements DataModel {
    @SerializedName("objectId")
    @PrimaryKey
    private String objectId;
    @SerializedName("title")
    private String title;
    @SerializedName("wordId")
    @Index
    private String wordId;
    @SerializedName("detailsId")
    @Index
    private String detailsId;
    @SerializedName("index")
    @Index
    private Integer index;
    @SerializedName("isTrash")
    @Index
    private Boolean isTrash;
    @SerializedName("status")
    private String status;
    /**
     * Not persisted; only fetchOwner assigns it, so an unmanaged instance always reports a null
     * owner.
     */
    @Ignore
    private Wort tempOwner;

    @Ignore
    private List<Example> tempExamples;

    public Subdetails() {
        this.objectId = "";
    }

    public Subdetails(String objectId) {
        this.objectId = "";
        this.objectId = objectId;
    }

    public Subdetails(Subdetails that) {
        objectId = "";
        objectId = that.objectId;

        copyFromOther(that);
    }

    /**
     * Copies every persisted field except objectId and neither cache, so it can overwrite another
     * record's data while keeping that record's key.
     */
    public void copyFromOther(Subdetails that) {
        title = that.title;
        wordId = that.wordId;
        detailsId = that.detailsId;
        index = that.index;
        isTrash = that.isTrash;
        status = that.status;
    }

    @Override
    public Wort fetchOwner() {
        // A null lookup result is not cached, so later calls query again; a found owner is kept
        // even if wordId changes afterwards.
        if (tempOwner == null &&
                isManaged() &&
                isValid()) {
            tempOwner = DetailsQuery.fetchWort(getRealm(), wordId);
        }
        return tempOwner;
    }

    @Override
    public String formalTitle() {
        return getTitle();
    }

    @Override
    public String generateBrief() {
        return getTitle();
    }

    public String getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Takes a primitive int, so index can go back to null only through the copy methods, which
     * copy the Integer as is.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String getPk() {
        return objectId;
    }

    public void setPk(String objectId) {
        this.objectId = objectId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Example> getTempExamples() {
        // Examples are looked up by this object's own key. When nothing is cached, a new empty
        // list is returned on each call and not stored, so adding to it does not change the
        // object.
        if (tempExamples == null &&
                isManaged() &&
                this.isValid()) {

            tempExamples = DetailsQuery.fetchExamples(this.getRealm(), objectId);
        }
        if (tempExamples == null) {
            return new ArrayList<>();
        }
        return tempExamples;
    }

    public void setTempExamples(List<Example> tempExamples) {
        this.tempExamples = tempExamples;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTrash() {
        return isTrash;
    }

    public void setTrash(Boolean trash) {
        isTrash = trash;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    @Override
    public String toString() {
        return "Subdetails{" +
                "objectId='" + objectId + '\'' +
                ", title='" + title + '\'' +
                ", wordId='" + wordId + '\'' +
                ", detailsId='" + detailsId + '\'' +
                ", index=" + index +
                ", tempOwner=" + tempOwner +
                ", tempExamples=" + tempExamples +
                ", isTrash=" + isTrash +
                ", status =" + status +
                '}';
    }
}
