/*
 * Base for account-center fragments. It owns the MultiTypeAdapter that subclasses fill and attach,
 * sets the theme drawable as the view background when the theme loads, and requires subclasses to
 * handle finished image crops. Six public setters each find the first UserProfileAvatarItem among
 * the adapter's items, write a status code to either its avatar or its background, and rebind only
 * that row.
 */
package com.zalveno.accountui.ui.fragment;

import com.drakeet.multitype.MultiTypeAdapter;

import android.app.Activity;
import android.view.View;

import com.alvero.hcbase.entities.UserProfileAvatarItem;
import com.alvero.hcbase.ui.fragment.BaseCompatFragment;

import app.image.ImageType;
import app.image.ImageLoader;

import app.config.ThemeManager;

import java.io.File;
import java.util.Iterator;

public abstract class BaseAccountCenterFragment extends BaseCompatFragment implements ImageLoader.CropCallback {

    public static final Companion Companion = new Companion();
    public static final int ITEM_TYPE_GENDER = 1;
    public static final int ITEM_TYPE_NORMAL = 0;

    /**
     * Created with the fragment, so it exists before any view does; subclasses reach it through
     * getAdapter.
     */
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    protected final MultiTypeAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected void loadTheme() {
        super.loadTheme();
        // getView is null before onCreateView and after the view is destroyed, so the background
        // is set only while a view exists.
        View view = getView();
        if (view != null) {
            view.setBackground(ThemeManager.instance.getLogoDrawable());
        }
    }

    @Override
    public abstract void onFinishCrop(ImageType imageType, Activity activity, File file);

    protected final void setAdapter(MultiTypeAdapter adapter) {
        // Swapping the adapter does not attach it to any RecyclerView; the status setters below
        // act on whichever adapter is current.
        this.adapter = adapter;
    }

    public void setAvatarAuditingStatus() {
        Object obj;
        // The loop stops at the first UserProfileAvatarItem; with no such item or an empty list,
        // obj ends up null and nothing changes.
        Iterator<?> it = this.adapter.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj instanceof UserProfileAvatarItem) {
                break;
            }
        }
        // The avatar status is 1 here, 0 in setAvatarNormalStatus and 2 in
        // setAvatarNotAllowedStatus, and only the matched row is rebound.
        if (obj != null && (obj instanceof UserProfileAvatarItem)) {
            ((UserProfileAvatarItem) obj).setAvatarStatus(1);
            MultiTypeAdapter adapter = this.adapter;
            // indexOf finds the row's position again through equals so that only that position is
            // notified.
            adapter.notifyItemChanged(adapter.getItems().indexOf(obj));
        }
    }

    public void setAvatarNormalStatus() {
        Object obj;
        Iterator<?> it = this.adapter.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj instanceof UserProfileAvatarItem) {
                break;
            }
        }
        if (obj != null && (obj instanceof UserProfileAvatarItem)) {
            ((UserProfileAvatarItem) obj).setAvatarStatus(0);
            MultiTypeAdapter adapter = this.adapter;
            adapter.notifyItemChanged(adapter.getItems().indexOf(obj));
        }
    }

    public void setAvatarNotAllowedStatus() {
        Object obj;
        Iterator<?> it = this.adapter.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj instanceof UserProfileAvatarItem) {
                break;
            }
        }
        if (obj != null && (obj instanceof UserProfileAvatarItem)) {
            ((UserProfileAvatarItem) obj).setAvatarStatus(2);
            MultiTypeAdapter adapter = this.adapter;
            adapter.notifyItemChanged(adapter.getItems().indexOf(obj));
        }
    }

    /**
     * The front-cover setters repeat the same search but call setUserBgStatus: 1 here, 0 in
     * setFrontCoverNormalStatus and 2 in setFrontCoverNotAllowedStatus.
     */
    public void setFrontCoverAuditingStatus() {
        Object obj;
        Iterator<?> it = this.adapter.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj instanceof UserProfileAvatarItem) {
                break;
            }
        }
        if (obj != null && (obj instanceof UserProfileAvatarItem)) {
            ((UserProfileAvatarItem) obj).setUserBgStatus(1);
            MultiTypeAdapter adapter = this.adapter;
            adapter.notifyItemChanged(adapter.getItems().indexOf(obj));
        }
    }

    public void setFrontCoverNormalStatus() {
        Object obj;
        Iterator<?> it = this.adapter.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj instanceof UserProfileAvatarItem) {
                break;
            }
        }
        if (obj != null && (obj instanceof UserProfileAvatarItem)) {
            ((UserProfileAvatarItem) obj).setUserBgStatus(0);
            MultiTypeAdapter adapter = this.adapter;
            adapter.notifyItemChanged(adapter.getItems().indexOf(obj));
        }
    }

    public void setFrontCoverNotAllowedStatus() {
        Object obj;
        Iterator<?> it = this.adapter.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj instanceof UserProfileAvatarItem) {
                break;
            }
        }
        if (obj != null && (obj instanceof UserProfileAvatarItem)) {
            ((UserProfileAvatarItem) obj).setUserBgStatus(2);
            MultiTypeAdapter adapter = this.adapter;
            adapter.notifyItemChanged(adapter.getItems().indexOf(obj));
        }
    }

    /**
     * Companion has no members, and its private constructor leaves the static Companion field as
     * the only place an instance is created.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
