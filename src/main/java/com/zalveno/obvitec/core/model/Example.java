/*
 * Stores one example entry as a Realm object mapped to Gson keys, keyed by objectId and carrying
 * indexed wordId and subdetailsId strings that queries can filter on. fetchOwner resolves the Wort
 * for wordId through DetailsQuery and caches it, but only while the object is managed and valid.
 * generateBrief and formalTitle expose trans and title as the DataModel text.
 */
package com.zalveno.obvitec.core.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import m4.DetailsQuery;

public class Example extends RealmObject implements DataModel{

    @PrimaryKey
    @SerializedName("objectId")
    private String objectId;

    @SerializedName("title")
    private String title;


    @SerializedName("notationTitle")
    private String notationTitle;

    @SerializedName("trans")
    private String trans;


    @Index
    @SerializedName("index")
    private Integer index;

    @Index
    @SerializedName("wordId")
    private String wordId;

    @Index
    @SerializedName("subdetailsId")
    private String subdetailsId;

    @Index
    @SerializedName("isTrash")
    private Boolean isTrash;

    @SerializedName("status")
    private String status;


    /**
     * Filled only by fetchOwner and never persisted; the copy constructor leaves it null.
     */
    @Ignore
    private Wort tempOwner;

    public Example() {
        setPk("");
    }

    public Example(String objId) {
        setPk("");
        setPk(objId);
    }

    /**
     * Copies the key, then every persisted field through copyFromOther.
     */
    public Example(Example example) {
        setPk("");
        setPk(example.getPk());
        copyFromOther(example);
    }

    public void copyFromOther(Example example) {
        setTitle(example.getTitle());
        setNotationTitle(example.getNotationTitle());
        setTrans(example.getTrans());
        // Direct assignment keeps a null index, which setIndex(int) would fail to unbox with a
        // NullPointerException.
        this.index = example.getIndex();
        setWordId(example.getWordId());
        setSubdetailsId(example.getSubdetailsId());
        setTrash(example.getTrash());
        setStatus(example.getStatus());
    }

    public String getSubdetailsId() {
        return subdetailsId;
    }


    public void setSubdetailsId(String subdetailsId) {
        this.subdetailsId = subdetailsId;
    }


    public String getTrans() {
        return trans;
    }


    public void setTrans(String trans) {
        this.trans = trans;
    }


    public String getWordId() {
        return wordId;
    }


    public void setWordId(String wordId) {
        this.wordId = wordId;
    }


    @Override
    public String getPk() {
        return objectId;
    }


    public void setPk(String pk) {
        this.objectId = pk;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getNotationTitle() {
        return notationTitle;
    }


    public void setNotationTitle(String notationTitle) {
        this.notationTitle = notationTitle;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * index starts as null in a new Example, and this int setter cannot set it back to null.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public Boolean getTrash() {
        return isTrash;
    }


    public void setTrash(Boolean trash) {
        isTrash = trash;
    }


    public String getStatus() {
        return status;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public Wort fetchOwner() {
        // A null lookup is retried on the next call. An unmanaged or deleted example returns the
        // cached value, which is null unless it was fetched while managed.
        if (tempOwner == null && isManaged() && isValid()) {
            tempOwner = DetailsQuery.findWort(getRealm(), getWordId());
        }
        return tempOwner;
    }


    @Override
    public String generateBrief() {
        // Unlike Details, no subdetail lookup happens here; a null trans gives a null brief.
        return getTrans();
    }

    @Override
    public String formalTitle() {
        return getTitle();
    }


    @Override
    public String toString() {
        // Shows tempOwner only as already cached, without querying the Realm.
        return "Example{" +
                "objectId='" + objectId + '\'' +
                ", title='" + title + '\'' +
                ", notationTitle='" + notationTitle + '\'' +
                ", trans='" + trans + '\'' +
                ", index=" + index +
                ", wordId='" + wordId + '\'' +
                ", subdetailsId='" + subdetailsId + '\'' +
                ", isTrash=" + isTrash +
                ", status='" + status + '\'' +
                ", tempOwner=" + tempOwner +
                '}';
    }
}
