/*
 * Shows the signed-in user's profile as a RecyclerView list of one avatar row and seven profile
 * rows, built in onCreateView after the item types are registered. The fragment listens to
 * AccountManager from onCreate until onDestroy and rebinds rows when the user changes, when a crop
 * finishes, and on resume. The toolbar back button finishes the host activity. A hidden action
 * button, once confirmed in a picker dialog, detaches its own listener and starts AccountManager's
 * periodic refresh.
 */
package com.zalveno.accountui.ui.fragment;

import app.binding.AccountCenterBinding;

import app.dialog2.PickerDialog;

import app.base.BoolRes;

import app.image.ImageType;

import profile.ui.AvatarItemAdapter;
import profile.ui.ProfileItemAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.entities.UserProfileAvatarItem;
import com.alvero.hcbase.entities.UserProfileItem;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.MojiToolbar;

import java.io.File;
import java.util.ArrayList;

public final class AccountCenterFragment extends BaseAccountCenterFragment implements AccountManager.UserChangeListener {
    /**
     * View binding assigned in onCreateView; getBinding returns null before that call.
     */
    private AccountCenterBinding binding;

    @SuppressLint("NotifyDataSetChanged")
    private final void initData() {
        // The order of adds fixes adapter positions: avatar 0, user id 1, nickname 2, signature 3,
        // gender 4, e-mail 5, phone 6, account security 7.
        ArrayList arrayList = new ArrayList();
        UserProfileAvatarItem userProfileAvatarItem = new UserProfileAvatarItem(0, 0);
        UserProfileItem userProfileItem = new UserProfileItem(0, account.R.string.profile_user_id, 9, false);
        UserProfileItem userProfileItem2 = new UserProfileItem(0, account.R.string.profile_nickname, 1, true);
        UserProfileItem userProfileItem3 = new UserProfileItem(0, account.R.string.profile_signature, 2, true);
        new UserProfileItem(0, account.R.string.profile_user_type, 7, true);
        UserProfileItem userProfileItem5 = new UserProfileItem(0, account.R.string.profile_gender, 6, true);
        UserProfileItem userProfileItem7 = new UserProfileItem(0, account.R.string.profile_email, 3, true);
        UserProfileItem userProfileItem8 = new UserProfileItem(0, account.R.string.profile_phone, 7, true);
        UserProfileItem userProfileItem6 = new UserProfileItem(0, account.R.string.profile_account_security, 8, true);
        arrayList.add(userProfileAvatarItem);
        arrayList.add(userProfileItem);
        arrayList.add(userProfileItem2);
        arrayList.add(userProfileItem3);
        arrayList.add(userProfileItem5);
        arrayList.add(userProfileItem7);
        arrayList.add(userProfileItem8);
        arrayList.add(userProfileItem6);
        getAdapter().setItems(arrayList);
        getAdapter().notifyDataSetChanged();
    }

    private final void initListener() {
        // The dialog offers a single confirm item, so any selection counts as confirmation.
        getBinding().actionButton.setOnClickListener(view -> {
            PickerDialog pickerDialog = new PickerDialog(view.getContext());
            pickerDialog.setTitle(getString(account.R.string.action_dialog_title));
            String[] strArr = {getString(account.R.string.action_dialog_confirm)};
            pickerDialog.setItemsWithColor(strArr, 0, ContextCompat.getColor(view.getContext(), BoolRes.dialog_action_color));
            pickerDialog.setListener(which -> {
                // Clearing the click listener means a confirmed button cannot open the dialog or
                // start the refresh again.
                this.getBinding().actionButton.setOnClickListener(null);
                AccountManager.INSTANCE.startPeriodicRefresh();
            });
            pickerDialog.show();
        });
    }

    private final void initView() {
        initMojiToolbar(getBinding().toolbar);
        // The button starts hidden and nothing in this class shows it again.
        getBinding().actionButton.setVisibility(View.GONE);
        // Both item classes are registered before initData calls setItems, because
        // MultiTypeAdapter cannot bind an item class that has no registered delegate.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getAdapter().register(UserProfileAvatarItem.class, new AvatarItemAdapter());
        getAdapter().register(UserProfileItem.class, new ProfileItemAdapter());
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    private AccountCenterBinding getBinding() {
        return this.binding;
    }

    @Override
    protected void initMojiToolbar(MojiToolbar toolbar) {
        super.initMojiToolbar(toolbar);
        toolbar.setTitle(getString(account.R.string.account_center_title));
        // Back closes the whole host activity. Nothing happens if the activity is destroyed or
        // getBaseCompatActivity returns null.
        toolbar.setBackOnclickListener(view -> {
            if (isActivityDestroyed()) {
                return;
            }
            BaseActivity baseCompatActivity = getBaseCompatActivity();
            if (baseCompatActivity != null) {
                baseCompatActivity.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so every add has a matching remove and
        // callbacks can arrive while no view exists.
        AccountManager.INSTANCE.addUserChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = AccountCenterBinding.inflate(inflater, container, false);
        // initView must run before initData, since it attaches the adapter and registers the item
        // types that initData's items need.
        initView();
        initListener();
        initData();
        return getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.INSTANCE.removeUserChangeListener(this);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onFinishCrop(ImageType imageType, Activity activity, File file) {
        if (isActivityDestroyed()) {
            return;
        }
        // Every row is rebound after a crop. For an avatar crop, notifyUserChange(7, true) is also
        // sent; if that reaches this fragment's onUserChange, 7 is outside 3 to 5 and causes a
        // second full refresh.
        getAdapter().notifyDataSetChanged();
        if (imageType == ImageType.AVATAR) {
            AccountManager.INSTANCE.notifyUserChange(7, true);
        }
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onResume() {
        super.onResume();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onUserChange(int index, boolean success) {
        if (isActivityDestroyed()) {
            return;
        }
        // Indices 3, 4 and 5 rebind each UserProfileItem row by position and skip the avatar row,
        // so with the list from initData positions 1 to 7 are notified and 0 is not. Any other
        // index rebinds everything.
        if (index == 3 || index == 4 || index == 5) {
            int position = 0;
            for (Object obj : getAdapter().getItems()) {
                if (obj instanceof UserProfileItem) {
                    getAdapter().notifyItemChanged(position);
                }
                position++;
            }
            return;
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // equals is called on the literal, so a null block status shows no toast; gravity 17 is
        // Gravity.CENTER.
        if ("block".equals(AccountManager.INSTANCE.getUser().getAccountBlockStatus2())) {
            ToastUtils.make().setGravity(17, 0, 0).show(getString(account.R.string.account_blocked_tip), new Object[0]);
        }
    }
}
