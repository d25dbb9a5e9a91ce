/*
 * Shows one user's profile for the userId held by the base fragment, refreshing it on every resume
 * and after an image crop. The tap handler is attached only when AccountManager grants privilege
 * over that id, and all it does is post an EventBus message.
 */
package com.zalveno.accountui.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvero.hcbase.entities.UserInfoItem;
import com.alvero.hcbase.ui.fragment.AbsUserProfileFragment;
import com.obvitec.kaiwa.R;
import com.zalveno.base.account.AccountManager;

import org.greenrobot.eventbus.EventBus;

import app.event.MessageEvent;
import app.image.ImageLoader;
import app.image.ImageTarget;
import app.image.ImageType;
import ui.binding.ProfileBinding;

import java.io.File;

/**
 * The profile UserProfileActivity routes to (/AccountCustom/UserProfileFragment): the user's avatar,
 * name, brief and id. On one's own profile a tap asks the activity to open the profile editor.
 */
public class UserProfileFragment extends AbsUserProfileFragment {
    private ProfileBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileBinding.bind(inflater.inflate(R.layout.profile, container, false));
        // Without privilege the root gets no click listener, so taps do nothing.
        if (AccountManager.INSTANCE.hasPrivilege(userId)) {
            binding.getRoot().setOnClickListener(v ->
                    EventBus.getDefault().post(new MessageEvent("show_edit_user_profile", "USER_PROFILE")));
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        // A fresh UserInfoItem is built on each call, so values changed in the editor show when
        // the page resumes; the detail line shows the raw id.
        UserInfoItem user = new UserInfoItem(userId);
        binding.titleText.setText(user.getName());
        binding.subtitleText.setText(user.getBrief());
        binding.detailText.setText(userId);
        ImageLoader.getInstance().loadImageWithPlaceholder(requireContext(), binding.avatar,
                new ImageTarget(ImageType.AVATAR, userId, 0), null);
    }

    @Override
    public void onFinishCrop(ImageType imageType, Activity activity, File file) {
        // A crop can finish before onCreateView has bound the view; then nothing is drawn here and
        // onResume fills the page later.
        if (binding != null) {
            showUser();
        }
    }
}
