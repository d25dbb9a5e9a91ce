/*
 * Stores, in Realm under objectId, what is known about one request: its URL, header strings,
 * target type and id, an update type, and the time it was last fetched. getUpdateItemInFolderKey
 * builds a compound string from an id, a type code and a target id for use as such a key.
 */
package com.zalveno.obvitec.core.model;

import androidx.annotation.NonNull;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.util2.CommonUtils;

/**
 * 请求状态缓存
 */
@SuppressWarnings("unused")
public class RequestStateCache extends RealmObject {
    /**
     * Realm primary key; both constructors give it a non-null value.
     */
    @PrimaryKey
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    private int targetType;
    private String url;
    /**
     * Kept as a raw long; this class never reads or compares it itself.
     */
    private long lastFetchDate;
    /**
     * A Realm list of plain strings, stored and returned by reference.
     */
    private RealmList<String> headers;
    private String targetId;
    private String updateType;

    public int getTargetType() {
        return targetType;
    }

    public String getUrl() {
        return url;
    }

    public long getLastFetchDate() {
        return lastFetchDate;
    }

    public RealmList<String> getHeaders() {
        return headers;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLastFetchDate(long lastFetchDate) {
        this.lastFetchDate = lastFetchDate;
    }

    public void setHeaders(RealmList<String> headers) {
        this.headers = headers;
    }

    /**
     * Joins the three parts with underscores through the pattern %s_%d_%s, so objectId "abc",
     * targetType 1000 and targetId "f1" give "abc_1000_f1".
     */
    public static String getUpdateItemInFolderKey(String objectId, int targetType, String targetId) {
        return CommonUtils.format("%s_%d_%s", objectId, targetType, targetId);
    }

    @SuppressWarnings("unused")
    public RequestStateCache() {
        // Starts the key at an empty string rather than null.
        this.objectId = "";
    }

    /**
     * Sets the primary key directly from the caller's value.
     */
    public RequestStateCache(@NonNull String objectId) {
        this.objectId = "";
        this.objectId = objectId;
    }
}
