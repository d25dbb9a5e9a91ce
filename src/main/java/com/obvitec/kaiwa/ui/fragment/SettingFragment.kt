/*
 * Builds the settings screen as a preference list: it picks the preference XML by login state,
 * wires click handlers for the account, theme, language, about and logout rows, drives the
 * bright-mode switch and shows the cache size and version text. Theme changes reach it through
 * ThemeManager's listener, which it joins in onViewCreated and leaves in onDestroy. Each change
 * reruns updateUI to swap dark or light row layouts and then rebinds the list. A flag marking a
 * trip to the system locale settings is kept in the saved instance state. When it comes back true,
 * the Chinese conversion mappings are reloaded.
 */
package com.obvitec.kaiwa.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import analytics.ScreenTracker
import booklet.BookletStorage
import cache.CacheManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.zalveno.accountui.ui.SettingsActivity
import com.zalveno.accountui.ui.fragment.BaseSettingFragment
import com.zalveno.base.account.AccountManager
import com.zalveno.obvitec.core.model.RequestStateCache
import com.obvitec.kaiwa.BaseApplication
import com.obvitec.kaiwa.R
import com.obvitec.kaiwa.ui.AboutActivity
import com.alvero.hcbase.ui.BaseActivity
import com.alvero.hcbase.ui.ThemeActivity
import com.alvero.hcbase.widget.TextViewPreference
import app.common.NavigationBarUtils
import app.common.TextFormat
import app.config.AppConfig
import app.config.ThemeManager
import app.locale.ChineseConverter
import repository.AuthorizeRepository
import app.config.AppHolder
import app.util.ActivityTransitionUtils
import app.core.util.LocaleUtil
import nightmode.NightModeHelper
import screen.ScreenKeepOnManager
import app.prefs.MojidicSettings
import app.navigation.ActivityHelper
import store.UserStore
import account.viewmodel.AuthorizeViewModel
import viewmodel.AuthorizeViewModelFactory
import java.io.File

class SettingFragment : BaseSettingFragment(), ThemeManager.ThemeListener, BaseApplication.AppFrontListener {

    /**
     * Set to true only when the language row is clicked, just before the system locale settings
     * open. onSaveInstanceState persists it so a recreated fragment can tell that it came back
     * from that screen.
     */
    private var isChangeLanguage: Boolean = false

    /**
     * Built on first access, with a factory that supplies a new AuthorizeRepository. Only
     * onAppFront uses it, so nothing is created until the app returns to the foreground.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, AuthorizeViewModelFactory(AuthorizeRepository())).get(AuthorizeViewModel::class.java)
    }

    /**
     * Read when the preferences are inflated, so the login state at that moment decides which
     * layout is used. A later login or logout doesn't change an already built screen.
     */
    override fun getXmlID(): Int {
        return if (AccountManager.isLoggedIn()) {
            R.xml.setting_preferences_for_logged_in
        } else {
            R.xml.setting_preferences
        }
    }

    /**
     * Adds this screen's keys to the map from the base class, pairing each key with the preference
     * class it is expected to have. These are the keys that onViewCreated and updateUI look up.
     */
    override fun initPreferenceMap(): HashMap<String, Class<out Preference>> {
        val hashMap = super.initPreferenceMap()
        hashMap["language_mode_setting"] = TextViewPreference::class.java
        hashMap["bright_mode_setting"] = SwitchPreference::class.java
        hashMap["function_settings"] = PreferenceCategory::class.java
        hashMap["theme_setting"] = TextViewPreference::class.java
        hashMap["about_moji_setting"] = TextViewPreference::class.java
        hashMap["user_logout"] = Preference::class.java
        hashMap["system_settings"] = PreferenceCategory::class.java
        return hashMap
    }

    // Sums the sizes of all user-related caches on disk.
    private fun getUserCacheSize(): String {
        val size: Long = FileUtils.getLength(CacheManager.cacheDir)
        val file = FileUtils.getLength(File(context?.filesDir, "parse_user"))
        val bookletFilePath: String = BookletStorage.rootPath + "/booklet"
        val booklet: Long = FileUtils.getLength(File(bookletFilePath))
        val userStoreCache = FileUtils.getLength(UserStore.getInstance().getCacheDir())
        val downloadCache = FileUtils.getLength(File(AppHolder.getInstance().realmContext.getRealm(RequestStateCache::class.java, null).path))
        // Precision 0 drops decimals; for example 3,145,728 bytes is shown as 3 MB. A location
        // that doesn't exist measures -1 and counts as empty.
        return getString(
            R.string.clear_cache_current,
            ConvertUtils.byte2FitMemorySize(listOf(size, file, booklet, userStoreCache, downloadCache).filter { it > 0 }.sum(), 0)
        )
    }

    /**
     * Runs the base clearing first, then also empties the UserStore preferences and the booklet
     * directory under BookletStorage.rootPath. The label is then set straight to a zero size
     * instead of being measured again, so it reads the same as byte2FitMemorySize(0, 0).
     */
    override fun doClearUserCache() {
        super.doClearUserCache()
        UserStore.getInstance().prefs.edit().clear().apply()
        val bookletStorage = BookletStorage
        val bookletFile = File("${bookletStorage.rootPath}/booklet")
        bookletStorage.clear(bookletFile)
        (clearUserCache as TextViewPreference).setText(
            getString(
                R.string.clear_cache_current,
                ConvertUtils.byte2FitMemorySize(0L, 0)
            )
        )
    }

    /**
     * Each time the app comes to the foreground, the view model is asked to load items for the
     * fixed id list shown.
     */
    override fun onAppFront() {
        viewModel.loadItems(intArrayOf(11))
    }

    fun onAppBack() {

    }

    /**
     * notifyDataSetChanged is meant here: updateUI may give every row a new layout resource, so
     * the whole list has to rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onThemeChange() {
        // Layouts are swapped first, so that the rebind at the end of this method uses the new
        // dark or light resources.
        updateUI()
        (activity as? SettingsActivity)?.let { activity ->
            activity.setRootBackground(ThemeManager.instance.logoDrawable)
            activity.defaultToolbar.refresh()
            if (ThemeManager.instance.isDarkMode) {
                NavigationBarUtils.setNavigationBarColor(
                    activity,
                    resources.getColor(R.color.colorDarkBackground)
                )
                activity.defaultToolbar.titleView.setTextColor(resources.getColor(R.color.colorDarkTitle))
            } else {
                NavigationBarUtils.setNavigationBarColor(
                    activity,
                    resources.getColor(R.color.colorLightBackground)
                )
                activity.defaultToolbar.titleView.setTextColor(resources.getColor(R.color.colorLightTitle))
            }
        }
        listView.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeThemeListener in onDestroy. From here until then, theme changes call
        // onThemeChange on this fragment.
        ThemeManager.instance.addThemeListener(this)
        // True only when the saved state says the user had left for the locale settings. The flag
        // is cleared so the reload doesn't repeat on a later restore, then the conversion mappings
        // are loaded again for the possibly new locale.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_CHANGE_LANGUAGE)) {
            isChangeLanguage = false
            ChineseConverter.INSTANCE.loadMappings()
        }

        val accountAndSecurity =
            findPreference<TextViewPreference>("account_and_security_setting")
        accountAndSecurity?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Each row handler first checks isActivityDestroyed, so a click on a dying host does
            // nothing and doesn't navigate.
            if (isActivityDestroyed) {
                return@OnPreferenceClickListener false
            }
            ScreenTracker.trackEventForPage(
                "mySettings_account",
                ScreenTracker.getFragmentPageName(this)
            )
            ActivityHelper.build("/Account/AccountAndSecuritySettingsActivity").navigate(context, null)
            // Returning false means the click isn't reported as consumed by this listener.
            false
        }

        val theme = findPreference<TextViewPreference>("theme_setting")
        theme?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            if (isActivityDestroyed) {
                return@OnPreferenceClickListener false
            }
            val themeActivity = Intent(context, ThemeActivity::class.java)
            ActivityTransitionUtils.startActivityCompat(view.context, themeActivity)
            ScreenTracker.trackEventForPage(
                "my_theme",
                ScreenTracker.getFragmentPageName(this)
            )
            false
        }

        val languageMode =
            findPreference<TextViewPreference>("language_mode_setting")
        // Only two labels are possible: the traditional one when LocaleUtil reports traditional
        // Chinese, and the simplified one in every other case, including non-Chinese locales.
        languageMode?.setText(
            getString(
                if (LocaleUtil.isTraditionalChinese(context)) {
                    R.string.language_mode_traditional_chinese
                } else {
                    R.string.language_mode_simple_chinese
                }
            )
        )
        languageMode?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            if (isActivityDestroyed) {
                return@OnPreferenceClickListener false
            }
            isChangeLanguage = true
            val intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
            ActivityTransitionUtils.startActivityCompat(requireActivity(), intent)
            false
        }

        val brightModeSetting =
            findPreference<SwitchPreference>("bright_mode_setting")
        brightModeSetting?.let { brightMode ->
            brightMode.isChecked = MojidicSettings.getInstance().isBrightModeEnabled()
            brightMode.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The stored setting is the source of truth. The new state is its inverse, and the
                // switch, window flag, night-mode helper, stored value and the screens listening
                // (ScreenKeepOnManager) are all set from that one result so they stay in step.
                var isChecked = MojidicSettings.getInstance().isBrightModeEnabled()
                isChecked = !isChecked
                (context as? BaseActivity)?.let { a ->
                    if (isChecked) {
                        a.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        a.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
                NightModeHelper.isEnabled = isChecked
                brightMode.isChecked = isChecked
                MojidicSettings.getInstance().setBrightModeEnabled(isChecked)
                ScreenKeepOnManager.notifyChange(isChecked)
                true
            }
        }

        // Uses the base class's clearUserCache preference through a safe cast. If it isn't a
        // TextViewPreference, no size is shown. The size is measured once here, not on each
        // resume.
        val clearCache = clearUserCache as? TextViewPreference
        clearCache?.setText(getUserCacheSize())

        val aboutMoji = findPreference<TextViewPreference>("about_moji_setting")
        // The label is "v" followed by the version name, so version 3.1.0 would read v3.1.0.
        aboutMoji?.setText(TextFormat.format("%s%s", "v", AppConfig.getInstance().getVersionName()))
        aboutMoji?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            if (isActivityDestroyed) {
                return@OnPreferenceClickListener false
            }
            ScreenTracker.trackEventForPage(
                "mySettings_about",
                ScreenTracker.getFragmentPageName(this)
            )
            ActivityTransitionUtils.startActivityCompat(
                view.context,
                Intent(view.context, AboutActivity::class.java)
            )
            false
        }

        val logout = findPreference<Preference>("user_logout")
        logout?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            if (isActivityDestroyed) {
                return@OnPreferenceClickListener false
            }
            ScreenTracker.trackEventForPage(
                "mySettings_signOut",
                ScreenTracker.getFragmentPageName(this)
            )
            // After logging out, the listener clears itself so a second tap can't log out again
            // while the host is finishing. RESULT_OK tells the launching screen that the session
            // ended.
            AccountManager.logout()
            logout?.onPreferenceClickListener = null
            baseCompatActivity?.setResult(Activity.RESULT_OK)
            baseCompatActivity?.finish()
            false
        }
    }

    /**
     * The base update runs first. A destroyed host then stops the work, because looking up
     * preferences would be pointless.
     */
    override fun updateUI() {
        super.updateUI()
        if (isActivityDestroyed) {
            return
        }
        val accountAndSecurity =
            findPreference<TextViewPreference>("account_and_security_setting")
        // Rows with dark variants pick them when ThemeManager.isDarkMode is true. The two category
        // headers and the logout row keep one layout in both modes.
        accountAndSecurity?.setLayoutResource(if (ThemeManager.instance.isDarkMode) R.layout.layout_preference_item_longest_center_dark else R.layout.layout_preference_item_longest_center)

        val function = findPreference<Preference>("function_settings")
        function?.setLayoutResource(R.layout.layout_preference_category_item)

        val theme = findPreference<TextViewPreference>("theme_setting")
        theme?.setLayoutResource(if (ThemeManager.instance.isDarkMode) R.layout.layout_preference_item_longest_center_dark else R.layout.layout_preference_item_longest_center)

        val systemSettings = findPreference<Preference>("system_settings")
        systemSettings?.setLayoutResource(R.layout.layout_preference_category_item)

        val languageMode =
            findPreference<TextViewPreference>("language_mode_setting")
        languageMode?.setLayoutResource(if (ThemeManager.instance.isDarkMode) R.layout.layout_preference_item_bottom_dark else R.layout.layout_preference_item_bottom)

        val brightModeSetting =
            findPreference<SwitchPreference>("bright_mode_setting")
        brightModeSetting?.setLayoutResource(if (ThemeManager.instance.isDarkMode) R.layout.layout_preference_switch_item_bottom_dark else R.layout.layout_preference_switch_item_bottom)

        // Looked up here by key, while onViewCreated reaches the same row through the
        // clearUserCache property.
        val clearCache =
            findPreference<TextViewPreference>("setting_cache_clear_user_cache")
        clearCache?.setLayoutResource(if (ThemeManager.instance.isDarkMode) R.layout.layout_preference_item_dark else R.layout.layout_preference_item)

        val logout = findPreference<Preference>("user_logout")
        logout?.setLayoutResource(R.layout.layout_preference_item_logout)

        val aboutMoji = findPreference<TextViewPreference>("about_moji_setting")
        aboutMoji?.setLayoutResource(if (ThemeManager.instance.isDarkMode) R.layout.layout_preference_item_longest_center_dark else R.layout.layout_preference_item_longest_center)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written every time, so a recreated fragment reads false unless the language row was
        // clicked in this instance.
        outState.putBoolean(KEY_IS_CHANGE_LANGUAGE, isChangeLanguage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, ThemeManager would keep this destroyed fragment registered and still call
        // onThemeChange on it.
        ThemeManager.instance.removeThemeListener(this)
    }

    companion object {
        /**
         * The bundle key that links onSaveInstanceState to the restore check in onViewCreated.
         */
        private const val KEY_IS_CHANGE_LANGUAGE = "isChangeLanguage"
    }

}
