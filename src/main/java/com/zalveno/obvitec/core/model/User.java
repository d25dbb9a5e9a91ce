package com.zalveno.obvitec.core.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A user's public profile as cached on this device; the image code updates its vTag when a new
 * avatar is uploaded.
 */
public class User extends RealmObject {
    @PrimaryKey
    private String objectId;
    private String name;
    private String brief;
    private String email;
    private int gender;
    private String vTag;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getVTag() {
        return vTag;
    }

    public void setVTag(String vTag) {
        this.vTag = vTag;
    }
}
