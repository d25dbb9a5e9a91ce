/*
 * Holds a version's name, code and description, copied from a VersionDetailsEntity in the
 * constructor.
 */
package com.alvero.hcbase.entities;

import com.alvero.hcbase.entities.VersionDetailsEntity;

import java.util.Date;

/**
 * description: 版本属性
 */
public class VersionItem {
    public String versionName;
    public int versionCode;
    /**
     * The constructor does not set this, so it stays null until assigned directly.
     */
    public Date updateDate;
    public String description;
    public VersionItem(VersionDetailsEntity versionInfo) {
        versionName = versionInfo.getVersionName();
        versionCode = versionInfo.getVersionCode();
        description = versionInfo.getDetails();
    }
}
