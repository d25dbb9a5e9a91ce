/*
 * Binds profile rows into a settings-style list and routes each row's tap to the matching editor.
 * bindItem styles every row from the UserProfileTheme held by ThemeManager. It then fills the
 * value label from AccountManager's current user by profileType, and sets the edit icon and
 * dividers from showEdit and itemType. onItemClick starts text editors for result or opens
 * verification or settings routes. For gender it shows a dialog, and the choice is sent through
 * UserAccountRepository in the hosting activity's lifecycle scope and reported with
 * AccountManager.notifyUserChange.
 */
package profile.ui

import account.support.ResourceIds
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import app.auth.UserAccountRepository
import app.base.ColorRes
import app.binding.SettingsItemBinding
import app.config.ThemeManager
import app.navigation.ActivityHelper
import app.theme.UserProfileTheme
import app.util.ActivityTransitionUtils
import app.util.DialogUtils
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalveno.accountui.ui.EditTextActivity
import com.zalveno.base.account.AccountManager
import com.alvero.hcbase.entities.UserProfileItem
import com.alvero.hcbase.ui.BaseActivity
import kotlinx.coroutines.launch

/**
 * One settings row per profile field, chosen by profileType: 1 nickname, 2 signature, 3 email, 6
 * gender, 7 phone, 8 account settings, 9 user id.
 */
class ProfileItemAdapter : BaseItemAdapter() {

    /**
     * Inflated unattached, so rootView is binding.root itself.
     */
    class ProfileViewHolder(val binding: SettingsItemBinding) :
        RecyclerView.ViewHolder(binding.root.rootView)

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = SettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(binding)
    }

    /**
     * These casts are unchecked; any other holder or item type throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as ProfileViewHolder, item as UserProfileItem)
    }

    fun bindItem(holder: ProfileViewHolder, item: UserProfileItem) {
        // The non-null cast throws if the lookup returns null or another type.
        val theme = ThemeManager.instance.getTheme("user_profile_theme", UserProfileTheme::class.java) as UserProfileTheme

        // valueView holds the row title and labelView the field value, despite their names.
        holder.binding.valueView.setText(item.titleRes)
        holder.binding.valueView.setTextColor(theme.nameColor)
        // The label color is reset on every bind, which clears a hint color left by an email row
        // on a recycled view; only profileType 3 overrides it below.
        holder.binding.labelView.setTextColor(theme.borderColor)
        holder.binding.divider2.background = theme.badge
        holder.binding.separator.background = theme.badge
        holder.binding.divider1.background = theme.badge
        holder.binding.panel.background = theme.avatar

        // Types not listed here, including 8, get an empty label so a recycled row keeps no stale
        // text.
        when (item.profileType) {
            9 -> {
                holder.binding.labelView.setText(AccountManager.user.userId)
            }

            1 -> {
                val nickname = AccountManager.user.name2
                if (TextUtils.isEmpty(nickname)) {
                    holder.binding.labelView.setText(ResourceIds.resource2131755585)
                } else {
                    holder.binding.labelView.setText(nickname)
                }
            }

            // An empty email shows a prompt string in the hint color; a present one keeps the
            // border color set above.
            3 -> {
                var text = AccountManager.user.email2
                var color = theme.borderColor
                if (TextUtils.isEmpty(text)) {
                    text = holder.itemView.context.getString(ResourceIds.resource2131755205)
                    color = holder.itemView.context.getColor(ColorRes.hintText)
                }
                holder.binding.labelView.setText(text)
                holder.binding.labelView.setTextColor(color)
            }

            2 -> {
                val text2 = AccountManager.user.brief2
                if (TextUtils.isEmpty(text2)) {
                    holder.binding.labelView.setText(ResourceIds.resource2131755589)
                } else {
                    holder.binding.labelView.setText(text2)
                }
            }

            7 -> {
                // hasMobile decides the branch, not whether mobile2 is empty.
                if (AccountManager.user.hasMobile()) {
                    val phone = AccountManager.user.mobile2
                    holder.binding.labelView.setText(phone)
                } else {
                    holder.binding.labelView.setText(
                        holder.itemView.context.getString(ResourceIds.noPhoneNumber))
                }
            }

            6 -> {
                val gender = AccountManager.user.gender2
                // Gender codes 1, 2 and 3 map to three strings. Any other code, including 0, shows
                // the fourth, which showGenderChoice also uses as its dialog title.
                when (gender) {
                    1 -> holder.binding.labelView.setText(
                        holder.itemView.context.getString(ResourceIds.resource2131755192))

                    2 -> holder.binding.labelView.setText(
                        holder.itemView.context.getString(ResourceIds.resource2131755193))

                    3 -> holder.binding.labelView.setText(
                        holder.itemView.context.getString(ResourceIds.resource2131755194))

                    else -> holder.binding.labelView.setText(
                        holder.itemView.context.getString(ResourceIds.resource2131755195))
                }
            }

            else -> {
                holder.binding.labelView.setText("")
            }
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        holder.binding.iconView.visibility =
            if (item.showEdit) View.VISIBLE else View.INVISIBLE

        // itemType 1 shows separator and divider1 and hides divider2; every other value shows only
        // divider2.
        if (item.itemType == 1) {
            holder.binding.separator.visibility = View.VISIBLE
            holder.binding.divider1.visibility = View.VISIBLE
            holder.binding.divider2.visibility = View.GONE
        } else {
            holder.binding.separator.visibility = View.GONE
            holder.binding.divider1.visibility = View.GONE
            holder.binding.divider2.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener { view -> onItemClick(item, holder, view) }

        // This must come after setOnClickListener, which makes the view clickable. The id row
        // (type 9) is then made non-clickable, while other rows stay tappable.
        holder.itemView.setClickable(item.profileType != 9)
    }

    private fun onItemClick(
        item: UserProfileItem,
        holder: ProfileViewHolder,
        v: View
    ) {
        // The Activity casts below throw if the row's context is not an Activity.
        val context = v.context
        when (item.profileType) {
            // Types 1 and 2 both use request code 102; the last createIntent argument matches
            // profileType.
            1 -> {
                // Prefilled from the stored nickname, not from the displayed label.
                val intent = EditTextActivity.companion.createIntent(
                    context,
                    context.getString(ResourceIds.resource2131755199),
                    AccountManager.user.name2,
                    1
                )
                (context as Activity).startActivityForResult(intent, 102)
            }

            7 -> {
                val routePostcard =
                    ActivityHelper.build("/HCAccount/VerifyAccount")
                        .withString("from", "change_phone")
                ActivityTransitionUtils.startWithAnim(routePostcard, (context as Activity))
            }

            3 -> {
                val routePostcard =
                    ActivityHelper.build("/HCAccount/VerifyAccount")
                        .withString("from", "change_email")
                // Unlike the phone branch, this one passes the context without an Activity cast.
                ActivityTransitionUtils.startWithAnim(routePostcard, context)
            }

            6 -> {
                // Example: stored gender 2 gives index 1, the second dialog option; any code
                // outside 1 to 3 gives -1.
                val genderIndex: Int = when (AccountManager.user.gender2) {
                    1 -> 0
                    2 -> 1
                    3 -> 2
                    else -> -1
                }
                showGenderChoice(context, genderIndex)
            }

            2 -> {
                val signIntent = EditTextActivity.companion.createIntent(
                    context,
                    context.getString(ResourceIds.resource2131755200),
                    AccountManager.user.brief2,
                    2
                )
                (context as Activity).startActivityForResult(signIntent, 102)
            }

            8 -> {
                ActivityHelper.build("/Account/AccountAndSecuritySettingsActivity")
                    .navigate(context, null)
            }

            else -> {

            }
        }
    }

    private fun showGenderChoice(context: Context?, selectedIndex: Int) {
        if (context == null) {
            return
        }
        // Options appear in the same order as gender codes 1 to 3. The callback maps index 0, 1, 2
        // back to 1, 2, 3 and any other index to 0, so picking the third option submits 3.
        DialogUtils.showSingleChoiceDialog(
            context,
            context.resources.getString(ResourceIds.resource2131755195),
            arrayOf<String>(
                context.resources.getString(ResourceIds.resource2131755192),
                context.resources.getString(ResourceIds.resource2131755193),
                context.resources.getString(ResourceIds.resource2131755194)
            ),
            selectedIndex
        ) { which ->
            val gender: Int = when (which) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 0
            }

            // 仅在 BaseActivity 中提交性别修改
            (context as? BaseActivity)?.lifecycleScope?.launch {
                // This runs in the activity's lifecycle scope, so the update is cancelled if the
                // activity is destroyed first; no view is touched here.
                val result = UserAccountRepository.updateGender(gender)
                // Success and failure both notify AccountManager with code 5, differing only in
                // the boolean flag.
                result.fold(onSuccess = { v ->

                    AccountManager.notifyUserChange(5, true)

                }, onFailure = { e ->

                    AccountManager.notifyUserChange(5, false)

                })
            }
        }
    }

}
