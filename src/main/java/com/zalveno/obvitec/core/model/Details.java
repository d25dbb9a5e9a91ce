/*
 * Stores one details entry as a Realm object whose fields map to Gson keys, keyed by objectId and
 * linked to its owning Wort through wordId. Two @Ignore fields cache related data that fetchOwner
 * and getTempSubdetails load on first use through DetailsQuery, but only while the object is
 * managed by a Realm and still valid. generateBrief builds its preview from those cached
 * Subdetails titles.
 */
package com.zalveno.obvitec.core.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import m4.DetailsQuery;

public class Details extends RealmObject implements DataModel{

    @PrimaryKey
    @SerializedName("objectId")
    private String objectId;

    @SerializedName("title")
    private String title;

    @Index
    @SerializedName("wordId")
    private String wordId;

    @Index
    @SerializedName("index")
    private Integer index;

    @Index
    @SerializedName("isTrash")
    private Boolean isTrash;

    @SerializedName("status")
    private String status;

    @Ignore
    private Wort tempOwner;

    /**
     * Not persisted; for an unmanaged object only setTempSubdetails can fill it.
     */
    @Ignore
    private List<Subdetails> tempSubdetails;

    public Details() {
        setPk("");
    }

    public Details(String objId) {
        setPk("");
        setPk(objId);
    }

    /**
     * Copies the key and the persisted fields, but not the two caches.
     */
    public Details(Details details) {
        setPk("");
        setPk(details.getPk());
        copyFromDetails(details);
    }

    public void copyFromDetails(Details details) {
        setTitle(details.getTitle());
        setWordId(details.getWordId());
        // Assigned directly because setIndex(int) would unbox a null Integer and throw
        // NullPointerException.
        this.index = details.getIndex();
        setTrash(details.getTrash());
        setStatus(details.getStatus());
    }

    @Override
    public Wort fetchOwner() {
        // A null lookup is not remembered, so it runs again on the next call. An unmanaged object
        // always gets null, because only the next line sets tempOwner.
        if (tempOwner == null && isManaged() && isValid()) {
            tempOwner = DetailsQuery.findWort(getRealm(), getWordId());
        }
        return tempOwner;
    }

    public List<Subdetails> getTempSubdetails() {

        boolean needFetch = tempSubdetails == null && isManaged() && isValid();

        if (needFetch) {
            tempSubdetails = DetailsQuery.findSubdetails(getRealm(), getPk());
        }

        // A missing cache yields a new empty list on each call, so adding to that list does not
        // change this object.
        return tempSubdetails == null ? new ArrayList<>() : tempSubdetails;
    }

    @Override
    public String generateBrief() {
        StringBuilder sb = new StringBuilder();
        List<Subdetails> tempSubdetails = getTempSubdetails();
        if (tempSubdetails != null) {
            for (Subdetails s : tempSubdetails) {
                // Length is checked before appending, so the brief can pass 50 characters. With
                // 30-character titles the first makes it 31, the second is still added (62), and
                // the loop stops at the third.
                if (sb.length() <= 50) {
                    sb.append(s.getTitle() + " ");
                } else {
                    break;
                }
            }
        }

        // With no subdetail text the brief is empty even if title is set; otherwise a non-empty
        // title is added as a "[title] " prefix.
        if (!TextUtils.isEmpty(sb)) {
            return TextUtils.isEmpty(getTitle()) ? sb.toString() : "[" + getTitle() + "] " + sb.toString();
        }

        return sb.toString();
    }

    @Override
    public String formalTitle() {
        return getTitle();
    }


    public void setTempSubdetails(List<Subdetails> tempSubdetails) {
        this.tempSubdetails = tempSubdetails;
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


    public String getWordId() {
        return wordId;
    }


    public void setWordId(String wordId) {
        this.wordId = wordId;
    }


    public Integer getIndex() {
        return index;
    }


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
    public String toString() {
        return "Details{" +
                "objectId='" + objectId + '\'' +
                ", title='" + title + '\'' +
                ", wordId='" + wordId + '\'' +
                ", index=" + index +
                ", isTrash=" + isTrash +
                ", tempOwner=" + tempOwner +
                ", tempSubdetails=" + tempSubdetails +
                '}';
    }
}
