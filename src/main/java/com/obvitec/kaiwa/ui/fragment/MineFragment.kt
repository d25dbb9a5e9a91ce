/*
 * Shows the account page as a fragment: a collapsing header with cover, avatars, name, brief and
 * UID, plus a list of menu entries, all rebuilt from AccountManager's current user. bindHeaderView
 * fills the header and runs on resume, on login or logout, on theme change and after refresh()
 * fetches fresh user info. A custom AppBar behavior and an offset listener share barAlpha, which
 * fades the header background and overlay and picks the status bar mode. A ViewModel reports the
 * review status of uploaded avatar and cover images, and its observer shows review labels or
 * clears the saved upload records. Listeners are added in onCreate and onViewCreated and all
 * removed in onDestroy.
 */
package com.obvitec.kaiwa.ui.fragment

import app.navigation.ActivityHelper
import screen.ScreenKeepOnManager
import account.support.ResourceIds
import analytics.ScreenTracker
import app.account.LoginGuard
import app.account.RemoteConfig
import app.common.ColorUtils2
import com.alvero.hcbase.ui.fragment.BaseCompatFragment
import app.common.StatusBarUtils
import app.config.ThemeColors
import app.config.ThemeManager
import app.image.ImageLoader
import app.image.ImageTarget
import app.image.ImageType
import app.prefs.MojidicSettings
import app.locale.ChineseConverter
import itembinder.NormalItemAdapter
import app.recycler.PrivilegeCardAdapter
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import resources.DrawableIds
import resources.StringIds
import uikit.ColorIds
import uikit.MipmapIds
import app.ui.ColorUtilsKt.getThemeIndex
import app.ui.ColorUtilsKt.pickByMode
import app.util.ActivityTransitionUtils
import appbar.AppBarStateChangeListener
import imagefilter.ColorMaskTransformation
import profile.edit.EditUserProfileViewModel
import databinding.FragmentMineBinding
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.zalveno.accountui.ui.AccountCenterActivity
import com.zalveno.accountui.ui.SettingsActivity
import com.zalveno.base.account.AccountManager
import com.obvitec.kaiwa.entities.MineNormalItemEntity
import com.obvitec.kaiwa.entities.MinePrivilegeCardEntity
import com.obvitec.kaiwa.widget.MainMineAppBarBehavior
import com.alvero.hcbase.entities.UserInfoItem
import com.alvero.hcbase.ui.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.annotation.SuppressLint
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.ArrayList

class MineFragment : BaseMainCompatFragment(), AccountManager.AccountLoginListener, AccountManager.UserChangeListener,
        ThemeManager.ThemeListener, ScreenKeepOnManager.Listener {
    private lateinit var binding: FragmentMineBinding
    /**
     * Scoped to this fragment, so bindHeaderView and the status observer in initObserve share one
     * instance and one statusLiveData.
     */
    private val editUserProfileViewModel: EditUserProfileViewModel by lazy {
        return@lazy ViewModelProvider(this)[EditUserProfileViewModel::class.java]
    }
    private var adapter = MultiTypeAdapter()
    /**
     * Set in initView from 158dp and 78dp, converted to pixels. They map the collapse anchor's top
     * onto a 0..1 fade rate.
     */
    private var minDistance = 0f
    private var deltaDistance = 0f
    /**
     * Built once, on first access in initView, so the remote-config check is not repeated for this
     * instance. The list holds four entries when the store is allowed and three otherwise.
     */
    private val mineItemList by lazy {
        val list = ArrayList<MineNormalItemEntity>()
        if (RemoteConfig.getInstance().isAllowed()) {
            list.add(MineNormalItemEntity("store", DrawableIds.drawable_mine_store, DrawableIds.drawable_mine_arrows, StringIds.string_store))
        }
        list.add(MineNormalItemEntity("score", DrawableIds.drawable_mine_score, DrawableIds.drawable_score_arrows, StringIds.string_score))
        list.add(MineNormalItemEntity("contact", DrawableIds.drawable_contact,
            DrawableIds.drawable_contact_arrows, StringIds.string_contact))
        list.add(MineNormalItemEntity("feedback", DrawableIds.drawable_mine_feedback, DrawableIds.drawable_feedback_arrows, StringIds.string_feedback))
        return@lazy list
    }
    private var mBehavior: MainMineAppBarBehavior? = null
    /**
     * Fade rate of the header in 0..1. At 1 the background is fully transparent and the overlay
     * hidden; at 0 the background is opaque and the overlay fully shown.
     */
    private var barAlpha = 0f
    private var isInit: Boolean = false
    /**
     * Earliest time, in epoch milliseconds, at which a refresh may rebind the header. Each
     * refresh() call overwrites it, so a pending fetch callback uses the newest value.
     */
    private var callbackTriggerTime = 0L

    private fun bindHeaderView(context: Context) {
        binding.headerBar.setBackgroundColor(ContextCompat.getColor(requireContext(),
            if (ThemeManager.instance.isDarkMode()) ColorIds.bool_darkHeaderColor else ColorIds.bool_lightHeaderColor))
        val background = binding.headerBar.background
        // Matches updateAppBarLayoutBg, so a rebind keeps the current fade. barAlpha 0 gives alpha
        // 255 and overlay 1; barAlpha 1 gives alpha 0 and overlay 0.
        background.alpha = 255 - (barAlpha * 255).toInt()
        binding.headerOverlay.alpha = 1 - barAlpha
        val userInfoItem = UserInfoItem(AccountManager.userId)
        ImageLoader.getInstance().loadImageWithPlaceholder(
                baseCompatActivity, binding.coverImage,
                ImageTarget.companion.create(ImageType.FRONTCOVER, userInfoItem.userId, 1, userInfoItem.vTag,
                        AccountManager.user.imgVerF2), null)
        val userId = AccountManager.userId
        val avatarRecordId = MojidicSettings.getInstance().getImageUploadRecordId(userId, ImageType.AVATAR.key)
        val frontCoverRecordId = MojidicSettings.getInstance().getImageUploadRecordId(userId, ImageType.FRONTCOVER.key)
        // Starts the status lookup for the saved upload records. The result arrives through
        // statusLiveData, which the observer in initObserve handles.
        editUserProfileViewModel.loadImageStatuses(avatarRecordId!!, frontCoverRecordId!!)
        // Reads whatever status the LiveData holds right now; 1 marks the avatar as in review.
        val avatarInReview = editUserProfileViewModel.statusLiveData.value?.get(ImageType.AVATAR) == 1
        val tempAvatarPath = MojidicSettings.getInstance().getImageUploadTempFile(userId, ImageType.AVATAR.key)
        // While the avatar is in review and a local temp file is recorded, the pending image is
        // shown instead of the remote avatar. The small avatar below always loads the remote one.
        if (avatarInReview && !tempAvatarPath.isNullOrEmpty()) {
            this.showTempAvatar(tempAvatarPath)
        } else {
            ImageLoader.getInstance().loadImageWithPlaceholder(context, binding.userInfoLayout.avatarImage,
                ImageTarget.companion.create(ImageType.AVATAR, userInfoItem.userId, 1, userInfoItem.vTag,
                    AccountManager.user.imgVerA2), null)
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(context, binding.smallAvatar,
                ImageTarget.companion.create(ImageType.AVATAR, userInfoItem.userId, 1, userInfoItem.vTag,
                        AccountManager.user.imgVerA2), null)

        binding.titleText.setTextColor(ThemeColors.instance.getAccentColor(requireContext()))
        binding.userInfoLayout.infoBackground.setBackgroundColor(
            ContextCompat.getColor(context,
                if (ThemeManager.instance.isDarkMode()) ColorIds.bool_darkBarColor else ColorIds.bool_lightHeaderColor))
        val loggedIn = AccountManager.isLoggedIn()
        if (loggedIn) {
            val nickName = ChineseConverter.INSTANCE.convert(userInfoItem.name)
            // A name that is empty after conversion falls back to the default user name resource.
            val name = if (TextUtils.isEmpty(nickName)) context.getString(ResourceIds.defaultUserName) else nickName
            binding.userInfoLayout.nameText.text = name
            binding.titleText.text = name
            binding.userInfoLayout.briefText.visibility = View.VISIBLE

            val brief = AccountManager.user.brief2
            binding.userInfoLayout.briefText.text =
                    if (brief.isNullOrEmpty()) getText(StringIds.string_no_brief) else ChineseConverter.INSTANCE.convert(brief)
            val uId = AccountManager.user.unionId2
            binding.userInfoLayout.tvUid.visibility = View.VISIBLE
            binding.userInfoLayout.tvUid.text = "UID: $uId"
        } else {
            binding.userInfoLayout.tvUid.visibility = View.GONE
            binding.userInfoLayout.briefText.visibility = View.GONE
            binding.userInfoLayout.nameText.setText(StringIds.string_login_now)
            binding.titleText.text = ""
        }
        binding.userInfoLayout.infoContainer.setOnClickListener {
            // loggedIn is captured when the header is bound, so the click acts on the state of the
            // last bind.
            if (loggedIn) {
                activity?.apply { ActivityTransitionUtils.startActivityCompat(this, Intent(this, AccountCenterActivity::class.java)) }
                ScreenTracker.trackPageEvent(this, "my_uesrInfo")
            } else {
                // After a successful login the callback refetches user info and rebinds the
                // header.
                LoginGuard.INSTANCE.requireLogin(activity, 0) { refresh() }
            }
        }
        val needBindPhone = loggedIn && !AccountManager.user.hasMobile()
        val needSetPassword = loggedIn && !AccountManager.user.hasPassword2
        val needEditUser = loggedIn && AccountManager.user.email2.isEmpty()
        // Only one prompt is shown, checked in order: phone, then password, then profile. For
        // example, a user with neither a mobile nor a password sees the bind-phone prompt.
        when {
            needBindPhone -> {
                binding.userInfoLayout.actionButton.visibility = View.VISIBLE
                binding.userInfoLayout.actionButton.text = context.getString(StringIds.string_bind_phone)
            }

            needSetPassword -> {
                binding.userInfoLayout.actionButton.visibility = View.VISIBLE
                binding.userInfoLayout.actionButton.text = context.getString(StringIds.string_set_password)
            }

            needEditUser -> {
                binding.userInfoLayout.actionButton.visibility = View.VISIBLE
                binding.userInfoLayout.actionButton.text = getString(StringIds.string_complete_profile)
            }

            else -> {
                binding.userInfoLayout.actionButton.visibility = View.GONE
            }
        }
        binding.userInfoLayout.actionButton.setOnClickListener {
            // Uses the same captured flags and order as the label above, so the route always
            // matches the text shown.
            val route = when {
                needBindPhone -> "/Bind/BindPhone"
                needSetPassword -> "/HCAccount/SetupPassword"
                needEditUser -> "/HCAccount/EditUser"
                else -> null
            }
            if (route != null) {
                ActivityHelper.build(route).navigate(it.context as Activity, null)
            }
        }
    }

    private fun getMaxScroll() {
        // Posted so that the heights are read after layout has measured the views.
        binding.root.post {
            val contentHeight = binding.contentLayout.height
            val differ = contentHeight - binding.appBar.height
            // Never let the behavior scroll further than the list content allows
            var minOffset = differ - binding.recyclerView.computeVerticalScrollRange()
            // Clamped to zero or below. For example, content 2000, app bar 600 and scroll range
            // 1700 give 1400 - 1700 = -300; a range of 1000 gives 400, which becomes 0.
            if (minOffset > 0) minOffset = 0
            mBehavior?.setMinOffset(minOffset)
        }
    }

    private fun initObserve() {
        editUserProfileViewModel.statusLiveData.observe(viewLifecycleOwner) {
            val avatarStatus = it[ImageType.AVATAR]
            val frontStatus = it[ImageType.FRONTCOVER]
            // Status 1 shows the temp avatar with a reviewing label, and -1 shows it with a
            // rejected label. Status 2 clears the saved record id and temp path and hides the
            // label. Any other value leaves the view unchanged.
            when (avatarStatus) {
                1 -> {
                    val tempAvatarPath = MojidicSettings.getInstance().getImageUploadTempFile(AccountManager.userId, ImageType.AVATAR.key)
                    if (!tempAvatarPath.isNullOrEmpty()) this.showTempAvatar(tempAvatarPath)
                    val tempAvatarLabel = binding.userInfoLayout.tempAvatarLabel
                    tempAvatarLabel.text = getString(ResourceIds.avatarReviewing)
                    tempAvatarLabel.visibility = View.VISIBLE
                }

                -1 -> {
                    val tempAvatarPath = MojidicSettings.getInstance().getImageUploadTempFile(AccountManager.userId, ImageType.AVATAR.key)
                    if (!tempAvatarPath.isNullOrEmpty()) this.showTempAvatar(tempAvatarPath)
                    val tempAvatarLabel = binding.userInfoLayout.tempAvatarLabel
                    tempAvatarLabel.text = getString(ResourceIds.avatarRejected)
                    tempAvatarLabel.visibility = View.VISIBLE
                }

                2 -> {
                    MojidicSettings.getInstance().setImageUploadRecordId(AccountManager.userId, ImageType.AVATAR.key, "")
                    MojidicSettings.getInstance().setImageUploadTempFile(AccountManager.userId, ImageType.AVATAR.key, "")
                    binding.userInfoLayout.tempAvatarLabel.visibility = View.GONE
                }
            }
            when (frontStatus) {
                // For the cover, status 2 only clears its saved record id and temp path; no label
                // is shown.
                2->{
                    MojidicSettings.getInstance().setImageUploadRecordId(AccountManager.userId, ImageType.FRONTCOVER.key, "")
                    MojidicSettings.getInstance().setImageUploadTempFile(AccountManager.userId, ImageType.FRONTCOVER.key, "")
                }
            }
        }
    }

    private fun initView() {
        minDistance = BaseCompatFragment.dpToPx(context, 158f)
        deltaDistance = BaseCompatFragment.dpToPx(context, 78f)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding.recyclerView.itemAnimator)?.changeDuration = 0L
        @Suppress("UNCHECKED_CAST")
        adapter.register(MineNormalItemEntity::class.java, NormalItemAdapter() as ItemViewDelegate<MineNormalItemEntity, *>)
        @Suppress("UNCHECKED_CAST")
        adapter.register(MinePrivilegeCardEntity::class.java, PrivilegeCardAdapter() as ItemViewDelegate<MinePrivilegeCardEntity, *>)
        // Every full data-set change, such as notifyDataSetChanged in updateTheme, recalculates
        // the behavior's scroll limit.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                getMaxScroll()
            }
        })
        binding.recyclerView.adapter = adapter
        adapter.items = mineItemList
        mBehavior = MainMineAppBarBehavior()
        // The scroll limit is also recalculated whenever the behavior reports an expand.
        mBehavior?.setExpandCallback {
            getMaxScroll()
        }
        mBehavior?.setRefreshListener(object : MainMineAppBarBehavior.RefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh gesture on the header refetches user info. refreshInner then
                // calls stopRefreshing on the behavior.
                refresh(true)
            }
        })
        val lp = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        lp.behavior = mBehavior
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?) {
                // Example: an anchor top 39dp below minDistance, with deltaDistance 78dp, gives a
                // rate of 0.5. Tops at or below minDistance clamp to 0, and tops 78dp or more
                // above it clamp to 1.
                var rate = (binding.collapseAnchor.top.toFloat() - minDistance) / deltaDistance
                if (rate >= 1) rate = 1f
                if (rate < 0) rate = 0f
                barAlpha = rate
                updateAppBarLayoutBg()
            }

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
            }

            @SuppressLint("Range")
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
                when (state) {
                    // Fully collapsed forces an opaque header, and fully expanded forces a
                    // transparent one. Intermediate states keep the rate computed in
                    // onOffsetChanged.
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        barAlpha = 0f
                        updateAppBarLayoutBg()
                    }
                    AppBarStateChangeListener.State.EXPANDED -> {
                        barAlpha = 1f
                        updateAppBarLayoutBg()
                    }
                    else -> {

                    }
                }
            }
        })
        binding.settingsButton.setOnClickListener {
            context?.apply { ActivityTransitionUtils.startActivityCompat(this, Intent(this, SettingsActivity::class.java)) }
            ScreenTracker.trackPageEvent(this, "my_settings")
        }
        loadTheme()
    }

    private fun refreshInner() {
        // Ends any refresh indicator before rebinding. The rebind is skipped when the fragment has
        // no context.
        mBehavior?.stopRefreshing()
        context?.let { bindHeaderView(it) }
    }

    override fun onAccountLogin() {
        if (isActivityDestroyed) return
        refreshInner()
    }

    override fun onAccountLogout() {
        if (isActivityDestroyed) return
        // The review label is only set by the status observer, so it is hidden here before the
        // header is rebound for the logged-out state.
        binding.userInfoLayout.tempAvatarLabel.visibility = View.GONE
        refreshInner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three registrations are paired with removals in onDestroy, so they last for the
        // fragment's whole lifetime, not just its view's.
        AccountManager.addLoginListener(this)
        AccountManager.addUserChangeListener(this)
        ScreenKeepOnManager.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountManager.removeLoginListener(this)
        AccountManager.removeUserChangeListener(this)
        ThemeManager.instance.removeThemeListener(this)
        ScreenKeepOnManager.unregister(this)
    }

    /**
     * Public entry point that rebinds the header from the account data already held, without
     * fetching.
     */
    fun onRefreshAccountState() {
        if (isActivityDestroyed) return
        refreshInner()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds on every resume, so profile changes made in other screens show when the user
        // returns.
        context?.let { bindHeaderView(it) }
    }

    override fun onScreenKeepOnChange(keepOn: Boolean) {
        context?.let {
            // The keep-on flag is applied only when the host is a BaseActivity. Otherwise
            // the change is ignored.
            if (it is BaseActivity) {
                if (keepOn) {
                    it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    override fun onThemeChange() {
        updateTheme()
    }

    override fun onUserChange(userChangeType: Int, notifyUser: Boolean) {
        if (isActivityDestroyed) return
        // Unlike login and logout, a user change refetches the user info before rebinding.
        binding.userInfoLayout.tempAvatarLabel.visibility = View.GONE
        refresh(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isInit is set before initView runs.
        isInit = true
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
        // Added here but removed in onDestroy, so theme callbacks can arrive after the view is
        // recreated.
        ThemeManager.instance.addThemeListener(this)
    }

    private fun showBarIcon(reset: Boolean) {
        // reset is true only when barAlpha has reached 0. In that case the status bar mode follows
        // the theme: true in light mode, false in dark mode. Otherwise false is always passed.
        if (reset) {
            if (ThemeManager.instance.isDarkMode()) {
                StatusBarUtils.setStatusBarDarkMode(baseCompatActivity, false)
            } else {
                StatusBarUtils.setStatusBarDarkMode(baseCompatActivity, true)
            }
        } else {
            StatusBarUtils.setStatusBarDarkMode(baseCompatActivity, false)
        }
    }

    private fun showTempAvatar(tempAvatarPath: String) {
        val picFile = File(tempAvatarPath)
        // The local file is drawn under a color mask so the pending avatar looks different from an
        // approved one.
        Glide.with(this).load(picFile).placeholder(MipmapIds.mipmap_placeholder)
            .transform(ColorMaskTransformation(ColorUtils2.parseColor("#99000000"))).into(binding.userInfoLayout.avatarImage)
    }

    private fun updateAppBarLayoutBg() {
        // Same mapping as in bindHeaderView: barAlpha 0 gives 255 and overlay 1, and barAlpha 1
        // gives 0 and overlay 0.
        val alpha = ((1 - barAlpha) * 255).toInt()
        binding.headerBar.background.alpha = alpha
        binding.headerOverlay.alpha = 1 - barAlpha
        showBarIcon(barAlpha <= 0)
    }

    private fun updateTheme() {
        // Order matters: views are restyled first, then the header is rebound with the new colors.
        // Next, items are rebound, which also triggers getMaxScroll through the data observer.
        loadTheme()
        context?.let { bindHeaderView(it) }
        adapter.notifyDataSetChanged()
        showBarIcon(false)
    }

    override fun loadTheme() {
        // Each pickByMode call receives the normal and the dark variant of a resource.
        binding.settingsButton.setBackgroundResource(pickByMode(DrawableIds.drawable_mine_background, DrawableIds.drawable_mine_background_dark))
        binding.recyclerView.setBackgroundResource(pickByMode(DrawableIds.drawable_mine_background, DrawableIds.drawable_mine_background_dark))
        binding.pageTitle.setTextColor(ThemeColors.instance.getAccentColor(requireContext()))
        binding.menuIcon.setImageResource(pickByMode(DrawableIds.drawable_mine_menu, DrawableIds.drawable_mine_menu_dark))
        binding.settingsButton.foreground =
                ContextCompat.getDrawable(requireContext(), getThemeIndex(ThemeColors.instance))
    }

    /**
     * needLoading is accepted but not read in this body. The page refreshes through fetchUserInfo
     * and then the delayed rebind.
     */
    fun refresh(needLoading: Boolean = false) {
        // The header is rebound no earlier than one second after the request started
        callbackTriggerTime = System.currentTimeMillis() + 1000
        AccountManager.fetchUserInfo { _ ->
            if (isActivityDestroyed) {
                return@fetchUserInfo
            }

            val current = System.currentTimeMillis()
            // Example: if the fetch answers after 300 ms, delayMillis is 700 and the rebind is
            // posted. An answer after 1200 ms gives -200, and the rebind runs at once.
            val delayMillis = callbackTriggerTime - current
            if (delayMillis <= 0) {
                refreshInner()
            } else {
                // When the fragment has no view, the delayed rebind is skipped.
                view?.postDelayed({
                    refreshInner()
                }, delayMillis)
            }
        }
    }
}
