/*
 * Realm-stored record of one search target, keyed by targetId, holding a hit count, title,
 * subtitle, numeric target type and creator and updater names. The id constructor stamps creation
 * and modification with one shared Date. setCount, setTitle and setSubTitle later replace
 * modificationDate with a fresh Date, while the other setters leave it alone. Both date getters
 * hand the stored value to CommonUtils.nowIfNull rather than returning it directly.
 */
package com.zalveno.obvitec.core.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import app.util2.CommonUtils;

public class SearchHistories extends RealmObject {
    @PrimaryKey
    private String targetId;

    private Date modificationDate;
    private Date creationDate;
    private int count;
    private String title;
    private int targetType;
    private String updatedBy;
    private String createdBy;
    private String subTitle;

    /**
     * Realm needs a no-argument constructor; this one sets the key to an empty string and leaves
     * both dates null.
     */
    public SearchHistories() {
        this.targetId = "";
    }

    public SearchHistories(String targetId) {
        this.targetId = targetId;
        creationDate = new Date();
        // Sharing the instance is harmless because later setters assign a new Date instead of
        // mutating this one, so creationDate stays fixed.
        modificationDate = creationDate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        modificationDate = new Date();
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return CommonUtils.nowIfNull(creationDate);
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getModificationDate() {
        return CommonUtils.nowIfNull(modificationDate);
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        this.modificationDate = new Date();
    }

    public String getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.modificationDate = new Date();
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
