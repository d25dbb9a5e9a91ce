/*
 * Describes one row of a user profile screen: an item type, a title id, a profile type and an edit
 * flag, all changeable through setters.
 */
package com.alvero.hcbase.entities;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * description: 用户数据
 */
public final class UserProfileItem{
    private int itemType;//数据类型
    private int titleRes;
    /**
     * Expected to hold one of the PROFILE_TYPE constants declared below.
     */
    private int profileType;
    private boolean showEdit;

    public UserProfileItem(int itemType,
                           int titleRes,
                           int profileType,
                           boolean showEdit) {
        this.itemType = itemType;
        this.titleRes = titleRes;
        this.profileType = profileType;
        this.showEdit = showEdit;
    }

    public final int getItemType() {
        return itemType;
    }

    public final void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public final int getProfileType() {
        return profileType;
    }

    public final void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public final boolean getShowEdit() {
        return showEdit;
    }

    public final void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }
    /**
     * Holds no fields or methods; the marker constructor only delegates to the private one so that
     * the static Companion field below can be created.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Profile type values run from 0 to 9 without gaps. The class stores profileType without
     * checking it against these, so a new type should take the next unused number.
     */
    public static final int PROFILE_TYPE_AVATAR = 0;
    public static final int PROFILE_TYPE_NICK_NAME = 1;
    public static final int  PROFILE_TYPE_PERSON_SIGNATURE = 2;
    public static final int PROFILE_TYPE_USER_EMAIL = 3;
    public static final int PROFILE_TYPE_BG_USER_PROFILE = 4;
    public static final int PROFILE_TYPE_SECURITY_CENTER = 5;
    public static final int PROFILE_TYPE_GENDER = 6;
    public static final int PROFILE_TYPE_PHONE = 7;
    public static final int PROFILE_TYPE_ACCOUNT_AND_SECURITY = 8;
    public static final int PROFILE_TYPE_UID = 9;
    public static final UserProfileItem.Companion Companion = new UserProfileItem.Companion(null);
}
