package com.zalveno.obvitec.core.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A cached article row; the image code updates its vTag when its image is uploaded. */
public class Article extends RealmObject {
    @PrimaryKey
    private String objectId;
    private String vTag;
    private boolean isTrash;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getVTag() {
        return vTag;
    }

    public void setVTag(String vTag) {
        this.vTag = vTag;
    }
}
