/*
 * Builds a settings screen from an XML preference resource and attaches click handlers for the
 * voice, cache, account and language entries. onViewCreated runs three init methods; each looks up
 * its preferences by key and skips any key the screen lacks. Actions that clear or restart
 * something first go through showDialogType. When the user confirms, that dialog passes its key to
 * clickPositiveButton, which branches on the same key strings. onPreferenceClick routes a clicked
 * key to doOtherAction, which starts the share, help, about and feedback actions. The two switches
 * keep their state in NormalSettings rather than in the preference itself.
 */
package com.zalveno.accountui.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import app.account.AppConstants;
import app.account.RemoteConfig;
import app.account.LoginGuard;
import app.account.UserContextUpdater;
import app.config.AppHolder;
import app.common.ShareUtils;
import app.common.VersionInfo;
import app.config.ThemeManager;
import app.core.util.RealmUtil;
import app.dialog2.DialogBuilder;
import app.market.FeedbackHelper;
import app.image.ImageLoader;
import app.locale.Language;
import app.locale.LanguagePair;
import app.locale.LocaleManager;
import app.prefs.NormalSettings;
import com.obvitec.kaiwa.R;
import app.navigation.ActivityHelper;
import app.toast.ToastUtils2;
import app.util.ActivityTransitionUtils;

import com.zalveno.accountui.ui.AccountCenterActivity;
import com.zalveno.base.account.AccountManager;
import com.zalveno.obvitec.core.model.RequestStateCache;
import com.zalveno.obvitec.core.model.SearchHistories;
import com.alvero.hcbase.audioplayer.AudioPlayerManager;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.ui.BrowserActivity;
import com.alvero.hcbase.ui.fragment.HCSettingFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseSettingFragment extends HCSettingFragment {
    private Preference accountCenterPreference;
    private SwitchPreference autoPlaySoundPreference;
    private Preference clearSearchHistory;
    /**
     * Protected so subclasses can reach the preference that triggers doClearUserCache.
     */
    protected Preference clearUserCache;
    /**
     * Index picked in the language dialog. It is reset to the pre-selected index (-1 when no
     * offered pair is current) each time the dialog opens, and is read by its OK button.
     */
    private int languageIndex = 0;
    private Preference onlineSoundVoiceRestartPreference;
    private Preference restartTTSPreference;
    private Preference ttsHelpPreference;
    private SwitchPreference voiceOnlinePreference;

    /**
     * The type strings are the same keys that opened the confirmation dialog; any other value
     * falls through every branch and does nothing.
     */
    private void clickPositiveButton(String type) {
        // Both restart entries do the same thing here: they empty the audio player's queue.
        if (type.equals("setting_online_sound_server_restart")) {
            {
                AudioPlayerManager.INSTANCE.clearQueue();
            }
        } else if (type.equals("setting_restart_tts_service")) {
            {
                AudioPlayerManager.INSTANCE.clearQueue();
            }
        } else if (type.equals("clear_search_history_cache")) {
            {
                // The success toast appears before the deletion starts, not after it finishes.
                ToastUtils2.show(getBaseCompatActivity(), getResources().getString(R.string.operation_was_success));
                // The deletion runs on a new thread inside showProgress, which shows the progress
                // indicator until it ends.
                showProgress(new Runnable() {
                    @Override
                    public void run() {
                        RealmUtil.executeTransactionFor(AppHolder.getInstance().getRealmContext(), SearchHistories.class, null, new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Removes every SearchHistories row in a single transaction.
                                realm.delete(SearchHistories.class);
                            }
                        });
                    }
                });
            }
        } else if (type.equals("setting_cache_clear_user_cache")) {
            ToastUtils2.show(getBaseCompatActivity(), getResources().getString(R.string.operation_was_success));
            // Unlike the search-history branch, this clearing runs on the calling thread.
            doClearUserCache();
        }
    }

    /**
     * Returns true only for a recognised key once its action has started. A null activity or an
     * empty key returns false before the switch, so callers can treat false as "not handled".
     */
    public static boolean doOtherAction(Activity activity, String key) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        switch (key) {
            case "share_app": {
                // Shares the version text through ShareUtils.
                ShareUtils.shareText(activity, VersionInfo.getVersionText());
                return true;
            }
            case "help": {
                // The help page URL (AppConstants.getCurrentToken() stood for it) is the remote config's.
                ActivityTransitionUtils.startActivityCompat(activity,
                        BrowserActivity.createIntent(activity, RemoteConfig.getInstance().getObviTecHelpUrl()));
                return true;
            }
            case "version": {
                // Opens the about screen by its route path, with a transition animation.
                ActivityTransitionUtils.startPathWithAnim(ActivityHelper.INSTANCE,
                        activity,
                        "/About/AboutActivity");
                return true;
            }
            case "contact_us": {
                FeedbackHelper.showFeedbackDialog(activity);
                return true;
            }
            default:
                // Any other key returns false and starts nothing.
                return false;
        }
    }

    private void initAccountSetting() {
        // Opens a fixed help page in the in-app browser.
        ttsHelpPreference = findPreference("tts_help");
        if (ttsHelpPreference != null) {
            ttsHelpPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Each listener here returns false without starting anything once the host
                    // activity is destroyed.
                    if (isActivityDestroyed()) {
                        return false;
                    }
                    Intent intent = BrowserActivity.createIntent(getBaseCompatActivity(),
                            "https://www.tts-help.example/706/");
                    ActivityTransitionUtils.startActivityCompat(requireActivity(), intent);
                    return true;
                }
            });
        }
        accountCenterPreference = findPreference("setting_account_center");
        if (accountCenterPreference != null) {
            accountCenterPreference
                    .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            if (isActivityDestroyed()) {
                                return false;
                            }
                            BaseActivity baseCompatActivity = getBaseCompatActivity();
                            // A logged-in user goes to the account center; otherwise the login
                            // screen is opened by route path.
                            if (AccountManager.INSTANCE.isLoggedIn()) {
                                ActivityTransitionUtils.startActivityCompat(requireContext(),
                                        new Intent(baseCompatActivity,
                                                AccountCenterActivity.class));
                            } else {
                                ActivityTransitionUtils.startWithAnim(ActivityHelper.build("/Login/LoginActivity"),
                                        requireContext());
                            }

                            return true;
                        }
                    });
        }
        Preference languageChangePreference = findPreference("setting_from_language_change");
        // Without a language entry the method ends here, so only this last setup step is skipped.
        if (languageChangePreference == null) {
            return;
        }
        {
            languageChangePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (isActivityDestroyed()) {
                        return false;
                    }
                    // The language dialog is built inside the callback passed to
                    // LoginGuard.requireLoginOrRun, not directly in the click handler.
                    LoginGuard.INSTANCE.requireLoginOrRun(getBaseCompatActivity(), 0, () -> {
                        List<LanguagePair> list = AppHolder.getInstance().getLanguagePairs();
                        final HashMap<CharSequence, LanguagePair> resStringMap = new HashMap<>();
                        final List<String> titleList = new ArrayList<>();
                        int checkItemIndex = -1;
                        // Only these two pairs are offered: simplified Chinese to Japanese and
                        // traditional Chinese to Japanese. Every other configured pair is left out
                        // of the list.
                        LanguagePair languagePairSC = LanguagePair.create(
                                Language.SIMPLIFIED_CHINESE
                                , Language.JP);
                        LanguagePair languagePairTC = LanguagePair.create(
                                Language.TRADITIONAL_CHINESE
                                , Language.JP);
                        int i = 0;

                        LanguagePair currentPair = LocaleManager.getCurrentPair();
                        // Titles are added in the order the pairs appear in the configured list,
                        // and resStringMap maps each title back to its pair.
                        for (LanguagePair pair : list) {
                            if (pair.equals(languagePairTC)) {
                                {
                                    titleList.add(getString(R.string.traditional_chinese));
                                    resStringMap.put(getString(R.string.traditional_chinese), pair);
                                }
                            } else {
                                if (pair.equals(languagePairSC)) {
                                    {
                                        titleList.add(getString(R.string.simplified_chinese));
                                        resStringMap.put(getString(R.string.simplified_chinese), pair);
                                    }
                                }
                            }
                            // For example, if the list holds the simplified pair and then the
                            // traditional pair, and the traditional pair is current, the index
                            // becomes 1. If the current pair is neither, the index stays -1 and
                            // nothing is pre-checked.
                            if (currentPair.equals(pair) && (pair.equals(languagePairTC) || pair.equals(languagePairSC))) {
                                checkItemIndex = titleList.size() - 1;
                            }
                            i++;

                        }
                        // A final copy lets the OK listener compare the new choice against the
                        // selection the dialog opened with.
                        final int preSelectedItemIndex = checkItemIndex;
                        languageIndex = checkItemIndex;
                        ThemeManager.createAlertDialogBuilder(getBaseCompatActivity())
                                .setTitle(R.string.language)
                                .setSingleChoiceItems(titleList.toArray(new String[titleList.size()]), checkItemIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A tap only records the choice; nothing is applied until
                                        // OK is pressed.
                                        languageIndex = which;
                                    }
                                })
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If the selection is unchanged, including both being -1,
                                        // OK makes no update call.
                                        if (languageIndex != preSelectedItemIndex) {
                                            // The chosen title is mapped back to its pair, and the
                                            // pair's format() string is sent to the updater.
                                            UserContextUpdater.getInstance().updateUserContext(resStringMap.get(titleList.get(languageIndex)).format(), new UserContextUpdater.UserContextCallback() {
                                                @Override
                                                public void onUserContextDone(boolean ok) {
                                                    // The callback can arrive after the activity has
                                                    // gone, so it returns before touching the UI.
                                                    if (isActivityDestroyed()) {
                                                        return;
                                                    }
                                                    BaseActivity baseCompatActivity = getBaseCompatActivity();
                                                    if (baseCompatActivity != null) {
                                                        // Hides the progress indicator that
                                                        // onUserContextStart showed.
                                                        baseCompatActivity.hiddenProgress();
                                                    }
                                                    if (ok) {
                                                        showToast(getString(R.string.language_changed));
                                                    } else {
                                                        showToast(getString(R.string.language_changed_failed));
                                                    }
                                                    // On success, opens the system locale settings and
                                                    // then closes every activity in the task with
                                                    // finishAffinity.
                                                    if (ok) {
                                                        Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                                                        ActivityTransitionUtils.startActivityCompat(requireActivity(), intent);
                                                        getBaseCompatActivity().finishAffinity();
                                                    }
                                                }

                                                @Override
                                                public void onUserContextStart() {
                                                    BaseActivity baseCompatActivity = getBaseCompatActivity();
                                                    if (baseCompatActivity != null) {
                                                        baseCompatActivity.showProgress();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    });
                    return true;
                }
            });
        }
    }

    private void initClearCache() {
        clearSearchHistory = findPreference("clear_search_history_cache");
        if (clearSearchHistory != null) {
            clearSearchHistory.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (isActivityDestroyed()) {
                        return false;
                    }
                    // The click only opens a confirmation; the deletion itself happens in
                    // clickPositiveButton with this key.
                    showDialogType(getResources().getString(R.string.clear_search_history_reminder), "clear_search_history_cache");
                    return true;
                }
            });
        }
        clearUserCache = findPreference("setting_cache_clear_user_cache");
        if (clearUserCache != null) {
            clearUserCache.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (isActivityDestroyed()) {
                        return false;
                    }
                    // Confirming runs doClearUserCache through clickPositiveButton.
                    showDialogType(getResources().getString(R.string.setting_cache_clear_user_cache_explain), "setting_cache_clear_user_cache");
                    return true;
                }
            });
        }
    }


    private void initVoice() {
        onlineSoundVoiceRestartPreference = findPreference("setting_online_sound_server_restart");
        if (onlineSoundVoiceRestartPreference != null) {
            onlineSoundVoiceRestartPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (isActivityDestroyed()) {
                        return false;
                    }
                    // Confirming empties the audio queue in clickPositiveButton.
                    showDialogType(getResources().getString(R.string.online_server_restart_reminder), "setting_online_sound_server_restart");
                    return true;
                }
            });
        }
        voiceOnlinePreference = (SwitchPreference) findPreference("settings_online_spell");
        if (voiceOnlinePreference != null) {
            // The switch starts from the stored setting, not from the preference's own saved
            // value.
            voiceOnlinePreference.setChecked(NormalSettings.getInstance().isVoiceOnline());
            voiceOnlinePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The new state is the negation of the stored setting. It is written to both
                    // the switch and NormalSettings, so the two stay in step even if the switch
                    // had drifted.
                    boolean isChecked = !NormalSettings.getInstance().isVoiceOnline();
                    voiceOnlinePreference.setChecked(isChecked);
                    NormalSettings.getInstance().setVoiceOnline(isChecked);
                    return true;
                }
            });
        }
        restartTTSPreference = findPreference("setting_restart_tts_service");
        if (restartTTSPreference != null) {
            restartTTSPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (isActivityDestroyed()) {
                        return false;
                    }
                    // Confirming also empties the audio queue in clickPositiveButton, just like
                    // the online sound restart.
                    showDialogType(getResources().getString(R.string.restart_tts_reminder), "setting_restart_tts_service");
                    return true;
                }
            });
        }
        autoPlaySoundPreference = (SwitchPreference) findPreference("setting_auto_play_on_detail");
        if (autoPlaySoundPreference != null) {
            autoPlaySoundPreference.setChecked(NormalSettings.getInstance().isAutoPlaySoundOnDetail());
            autoPlaySoundPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Same toggle pattern as the online voice switch, for the auto-play-on-detail
                    // setting.
                    boolean isOn = !NormalSettings.getInstance().isAutoPlaySoundOnDetail();
                    autoPlaySoundPreference.setChecked(isOn);
                    NormalSettings.getInstance().setAutoPlaySoundOnDetail(isOn);
                    return true;
                }
            });
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, and the annotation silences the lint
     * warning about that.
     */
    @SuppressLint("CheckResult")
    private void showProgress(final Runnable runnable) {
        // Shown on the calling thread before the background work is scheduled.
        BaseActivity baseCompatActivity = getBaseCompatActivity();
        if (baseCompatActivity != null) {
            baseCompatActivity.showProgress();
        }
        // A single dummy item carries the work. subscribeOn runs map, and so the runnable, on a
        // new thread, and observeOn moves the progress hiding back to the main thread.
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        if (runnable != null) {
                            runnable.run();
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        BaseActivity baseCompatActivity = getBaseCompatActivity();
                        if (baseCompatActivity != null) {
                            baseCompatActivity.hiddenProgress();
                        }
                    }
                });
    }

    /**
     * Releases the audio player, clears the image loader's cache, then deletes every
     * RequestStateCache row. The Realm transaction runs synchronously on the calling thread.
     */
    protected void doClearUserCache() {
        AudioPlayerManager.INSTANCE.releasePlayer();
        ImageLoader.getInstance().clear();
        AppHolder.getInstance().getRealmContext().getRealm(RequestStateCache.class, null).executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(RequestStateCache.class);
            }
        });
    }

    @Override
    protected int getXmlID() {
        // The preference resource that the base fragment loads for this screen.
        return R.xml.setting_preferences;
    }

    @Override
    protected HashMap<String, Class<? extends Preference>> initPreferenceMap() {
        HashMap<String, Class<? extends Preference>> map = new HashMap<>();
        map.put("settings_online_spell", SwitchPreference.class);
        map.put("setting_auto_play_on_detail", SwitchPreference.class);
        map.put("setting_restart_tts_service", Preference.class);
        map.put("setting_from_language_change", Preference.class);
        map.put("setting_online_sound_server_restart", Preference.class);
        map.put("clear_search_history_cache", Preference.class);
        map.put("setting_cache_clear_user_cache", Preference.class);
        map.put("setting_account_center", Preference.class);
        map.put("tts_help", Preference.class);
        map.put("help", Preference.class);
        map.put("contact_us", Preference.class);
        map.put("share_app", Preference.class);
        map.put("version", Preference.class);
        return map;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return doOtherAction(getBaseCompatActivity(),
                preference.getKey());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Base setup runs first. The init methods then run in the order voice, cache, account;
        // initAccountSetting may return early, which is why it comes last.
        super.onViewCreated(view, savedInstanceState);
        initVoice();
        initClearCache();
        initAccountSetting();
    }


    /**
     * Shows a confirmation with the given message. The neutral button only dismisses the dialog,
     * and the positive button hands type to clickPositiveButton.
     */
    protected void showDialogType(String message, String type) {
        if (isActivityDestroyed()) {
            return;
        }
        // Held in a local so both button listeners can refer to the same dialog.
        DialogBuilder kitDialog = new DialogBuilder(getBaseCompatActivity());
        kitDialog.create();
        kitDialog.setTitle(message);
        kitDialog.setNeutralButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kitDialog.dismiss();
            }
        });
        kitDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity may be destroyed while the dialog is still open, so the check is
                // repeated before acting.
                if (isActivityDestroyed()) {
                    return;
                }
                clickPositiveButton(type);
            }
        });
        kitDialog.show();
    }
}
