package com.alvero.hcbase.entities;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * A search engine of the browser: its identity (the objectId), display name, URL template with one
 * or two %s, the number of those parameters and its place in the list.
 */
public class SearchWebService {
    private String objectId;
    private String name;
    private String url;
    private int paramCount;
    private int index;

    public String getObjectId() {
        return objectId;
    }

    public void setIdentity(String identity) {
        objectId = identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getParamCount() {
        return paramCount;
    }

    public void setParamCount(int paramCount) {
        this.paramCount = paramCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Usable only with an identity, a name and a URL taking one or two parameters. */
    public boolean isValid() {
        return !TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)
                && (paramCount == 1 || paramCount == 2);
    }

    public void loadFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        objectId = json.optString("objectId", null);
        name = json.optString("name", null);
        url = json.optString("url", null);
        paramCount = json.optInt("paramCount");
        index = json.optInt("index");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("objectId", objectId).put("name", name).put("url", url)
                    .put("paramCount", paramCount).put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchWebService && TextUtils.equals(objectId, ((SearchWebService) o).objectId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(objectId);
    }
}
