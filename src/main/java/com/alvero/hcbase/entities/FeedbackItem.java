package com.alvero.hcbase.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact/feedback channel: an official account from the remote configuration (loadFrom) or a
 * local entry (localItem, with an icon resource instead of an icon URL).
 */
public class FeedbackItem {
    private String objectId;
    private int type;
    private String title;
    private String subTitle;
    private String icon;
    private String url;
    private List<String> schemas;
    private int imgRes;
    private boolean localItem;

    /** Reads the fields of one entry of the remote official-account list; null leaves them unset. */
    public void loadFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        objectId = json.optString("objectId");
        type = json.optInt("type");
        title = json.optString("title");
        subTitle = json.optString("subTitle");
        icon = json.optString("icon");
        url = json.optString("url");
        JSONArray array = json.optJSONArray("schemas");
        schemas = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            schemas.add(array.optString(i));
        }
    }

    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getIcon() { return icon; }
    public String getUrl() { return url; }
    public List<String> getSchemas() { return schemas; }
    public int getImgRes() { return imgRes; }
    public void setImgRes(int imgRes) { this.imgRes = imgRes; }
    public boolean isLocalItem() { return localItem; }
    public void setLocalItem(boolean localItem) { this.localItem = localItem; }
}
