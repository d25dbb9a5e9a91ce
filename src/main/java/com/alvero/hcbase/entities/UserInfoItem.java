package com.alvero.hcbase.entities;

import kotlin.jvm.internal.Intrinsics;

import account.support.ResourceIds;

import com.zalveno.base.account.AccountManager;
import com.zalveno.obvitec.core.model.User;

import app.db.RealmDBContext;

import app.core.util.RealmObjectFinder;

import app.config.AppHolder;

import app.base.CoreApplication;

/**
 * description: 用户的一些简单信息
 */
public final class UserInfoItem {

    private final String userId;
    private User user;

    /**
     * userId must not be null; the check throws otherwise. The other constructors map a null id to
     * "".
     */
    public UserInfoItem(String userId, User user) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.user = user;
    }

    public UserInfoItem(User user) {
        this(user == null || user.getObjectId() == null ? "" : user.getObjectId(),user);
    }

    public UserInfoItem(String userId) {
        // The lookup receives the argument as given, while the stored id is its null-to-"" form.
        this(userId == null?"":userId,RealmObjectFinder.instance.findUser(AppHolder.getInstance().getRealmContext(), null, userId));
    }

    public final String getBrief() {
        // For the signed-in account, data comes from AccountManager's current user, not from the
        // stored user, so edits to the account show up at once. The same rule applies to the other
        // getters.
        if (isCurrentUser()) {
            return AccountManager.INSTANCE.getUser().getBrief2();
        }
        // A missing user or a null field yields "", so callers can check length without a null
        // check.
        String brief = user!=null?user.getBrief():null;
        return brief == null ? "" : brief;
    }



    public final String getEmail() {
        if (isCurrentUser()) {
            return AccountManager.INSTANCE.getUser().getEmail2();
        }
        String email = user!=null?user.getEmail():null;
        return email == null ? "" : email;
    }

    public final int getGender() {
        if (isCurrentUser()) {
            return AccountManager.INSTANCE.getUser().getGender2();
        }
        // 0 is returned when no user is stored.
        return user!=null?user.getGender():0;
    }

    public final boolean getHasUserInfo() {
        // True for the current account even when no User has been loaded.
        return AccountManager.INSTANCE.hasPrivilege(userId) || user != null;
    }

    public final String getName() {
        if (isCurrentUser()) {
            return AccountManager.INSTANCE.getUser().getName2();
        }
        String name = user!=null?user.getName():null;
        return name == null ? "" : name;
    }

    /**
     * Falls back in this order: name, then email, then the localized default user name. The result
     * is never empty unless that resource string is empty.
     */
    public final String getNameOrEmail() {
        String name = getName();
        if(name.length() == 0){
            name = getEmail();
        }
        if(name.length() == 0){
            name = CoreApplication.getContext().getString(ResourceIds.defaultUserName);
            Intrinsics.checkNotNullExpressionValue(name,"getString(...)");
        }
        return name;
    }

    public final User getUser() {
        return user;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getVTag() {
        if (isCurrentUser()) {
            return AccountManager.INSTANCE.getUser().getVTag2();
        }
        String vTag = user!=null?user.getVTag():null;
        return vTag == null ? "" : vTag;
    }

    public final void setUser(User user) {
        this.user = user;
    }
    /**
     * Replaces user with a fresh lookup by userId from the main database context.
     */
    public final void loadFromDB() {
        RealmObjectFinder finder = RealmObjectFinder.instance;
        RealmDBContext dbContext = AppHolder.getInstance().getRealmContext();
        Intrinsics.checkNotNullExpressionValue(dbContext,"getMainRealmDBContext(...)");
        this.user = finder.findUser(dbContext, null, this.userId);
    }

    /**
     * An id counts as the current user when AccountManager grants privilege for it.
     */
    public  final  boolean isCurrentUser(){
        return AccountManager.INSTANCE.hasPrivilege(this.userId);
    }
}
