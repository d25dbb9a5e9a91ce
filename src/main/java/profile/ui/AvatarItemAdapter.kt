/*
 * Binds one card that shows the signed-in user's avatar and cover image, each drawn from a status
 * on the bound item. Status 0 asks ImageLoader for a remote URL and hands it to Glide from the
 * callback. Statuses 1 and 2 show a caption and load the local upload temp file with a color
 * overlay. Apart from those two statuses, the images come from AccountManager's current user, not
 * from the item. Tapping the title or the container starts the crop flow through openImagePicker,
 * whose request code also picks the image type.
 */
package profile.ui

import account.support.ResourceIds
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import app.base.DimenRes
import app.binding.CardItemBinding
import app.common.ColorUtils2
import app.crop.ImageCropKt
import app.glide.ColorOverlayTransformation
import app.image.ImageLoader
import app.image.ImageTarget
import app.image.ImageType
import com.bumptech.glide.load.model.GlideUrl
import app.prefs.MojidicSettings
import com.bumptech.glide.Glide
import com.zalveno.base.account.AccountManager
import com.alvero.hcbase.entities.UserInfoItem
import com.alvero.hcbase.entities.UserProfileAvatarItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File

class AvatarItemAdapter : BaseItemAdapter() {

    /**
     * The binding is inflated without attaching to a parent, so rootView here resolves to
     * binding.root itself.
     */
    class AvatarViewHolder(val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root.rootView)

    /**
     * The context argument is unused; inflation takes the parent's context instead.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding)
    }

    /**
     * These casts are unchecked: a holder from another adapter, or an item that is not a
     * UserProfileAvatarItem, throws ClassCastException here.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindAvatar(holder as AvatarViewHolder, item as UserProfileAvatarItem)
    }

    fun bindAvatar(holder: AvatarViewHolder, item: UserProfileAvatarItem) {
        val accountManager = AccountManager
        // Only its vTag is read, to build the two remote image targets below.
        val userInfoItem = UserInfoItem(accountManager.userId)

        // 头像处理
        val avatarStatus = item.avatarStatus
        // A status other than 0, 1 or 2 matches no branch, so the caption and avatar keep whatever
        // a recycled holder last showed.
        when (avatarStatus) {
            0 -> {
                holder.binding.subtitleView.visibility = View.GONE
                // The URL is resolved asynchronously; Glide only starts in onUrlReady, and its
                // placeholder shows until the image arrives.
                ImageLoader.getInstance().fetchImageUrl(
                    holder.itemView.context,
                    ImageTarget.companion.create(
                        ImageType.AVATAR,
                        accountManager.userId,
                        1,
                        userInfoItem.vTag,
                        accountManager.user.imgVerA2
                    ),
                    object : ImageLoader.UrlCallback {
                        override fun onUrlReady(target: GlideUrl) {
                            Glide.with(holder.itemView)
                                .load(target)
                                .placeholder(DimenRes.defaultAvatar)
                                .into(holder.binding.avatarView)
                        }

                        // When no URL is produced, Glide never gets a request, so the default
                        // avatar is set directly.
                        override fun onFail() {
                            holder.binding.avatarView.setImageResource(DimenRes.defaultAvatar)
                        }
                    })
            }

            // Statuses 1 and 2 differ only in the caption string; both show the locally stored
            // upload file rather than the server image.
            1 -> {
                holder.binding.subtitleView.visibility = View.VISIBLE
                holder.binding.subtitleView.setText(ResourceIds.resource2131755081)
                val filePath =
                    MojidicSettings.getInstance().getImageUploadTempFile(accountManager.userId, ImageType.AVATAR.key)
                // A null or empty path skips loading entirely and leaves the avatar view with its
                // previous drawable.
                if (!filePath.isNullOrEmpty()) {
                    // The local file is drawn through ColorOverlayTransformation with the color
                    // parsed from the literal, and the placeholder shows while the file decodes.
                    Glide.with(holder.itemView)
                        .load(File(filePath))
                        .transform(
                            ColorOverlayTransformation(
                                ColorUtils2.parseColor("#99000000")
                            )
                        )
                        .placeholder(DimenRes.defaultAvatar)
                        .into(holder.binding.avatarView)
                }
            }

            2 -> {
                holder.binding.subtitleView.visibility = View.VISIBLE
                holder.binding.subtitleView.setText(ResourceIds.resource2131755082)
                val filePath =
                    MojidicSettings.getInstance().getImageUploadTempFile(accountManager.userId, ImageType.AVATAR.key)
                if (!filePath.isNullOrEmpty()) {
                    Glide.with(holder.itemView)
                        .load(File(filePath))
                        .transform(
                            ColorOverlayTransformation(
                                ColorUtils2.parseColor("#99000000")
                            )
                        )
                        .placeholder(DimenRes.defaultAvatar)
                        .into(holder.binding.avatarView)
                }
            }
        }

        // 背景图处理
        val userBgStatus = item.userBgStatus
        // The cover follows the same three statuses as the avatar. It uses footerView for the
        // caption, FRONTCOVER as the image type, and the default cover as placeholder and
        // fallback.
        when (userBgStatus) {
            0 -> {
                holder.binding.footerView.visibility = View.GONE
                ImageLoader.getInstance().fetchImageUrl(
                    holder.itemView.context,
                    ImageTarget.companion.create(
                        ImageType.FRONTCOVER,
                        accountManager.userId,
                        1,
                        userInfoItem.vTag,
                        accountManager.user.imgVerF2
                    ),
                    object : ImageLoader.UrlCallback {
                        override fun onUrlReady(target: GlideUrl) {
                            Glide.with(holder.itemView)
                                .load(target)
                                .placeholder(DimenRes.defaultCover)
                                .into(holder.binding.coverView)
                        }

                        override fun onFail() {
                            holder.binding.coverView.setImageResource(DimenRes.defaultCover)
                        }
                    })
            }

            1 -> {
                holder.binding.footerView.visibility = View.VISIBLE
                holder.binding.footerView.setText(ResourceIds.resource2131755081)

                val filePath =
                    MojidicSettings.getInstance().getImageUploadTempFile(
                        accountManager.userId,
                        ImageType.FRONTCOVER.key
                    )
                if (!filePath.isNullOrEmpty()) {
                    Glide.with(holder.itemView)
                        .load(File(filePath))
                        .transform(
                            ColorOverlayTransformation(
                                ColorUtils2.parseColor("#99000000")
                            )
                        )
                        .placeholder(DimenRes.defaultCover)
                        .into(holder.binding.coverView)
                }
            }

            2 -> {
                holder.binding.footerView.visibility = View.VISIBLE
                holder.binding.footerView.setText(ResourceIds.resource2131755082)

                val filePath =
                    MojidicSettings.getInstance().getImageUploadTempFile(
                        accountManager.userId,
                        ImageType.FRONTCOVER.key
                    )
                if (!filePath.isNullOrEmpty()) {
                    Glide.with(holder.itemView)
                        .load(File(filePath))
                        .transform(
                            ColorOverlayTransformation(
                                ColorUtils2.parseColor("#99000000")
                            )
                        )
                        .placeholder(DimenRes.defaultCover)
                        .into(holder.binding.coverView)
                }
            }
        }

        // ✅ 设置点击事件
        holder.binding.titleView.setOnClickListener {

            // The title view opens the cover picker, not the avatar picker.
            onBackgroundClick(holder,it)
        }
        holder.binding.container.setOnClickListener {

            onAvatarClick(holder,it)
        }

    }

    /**
     * The view argument is unused; request code 101 makes openImagePicker choose FRONTCOVER.
     */
    private fun onBackgroundClick(holder: AvatarViewHolder, view: View) {
    openImagePicker(holder, 101, "USER_BG") // 101 表示背景选择
}

    /**
     * Request code 100 falls into the AVATAR branch in openImagePicker.
     */
    private fun onAvatarClick(holder: AvatarViewHolder, view: View) {
        openImagePicker(holder, 100, "USER_AVATAR") // 100 表示头像选择

    }

    /**
     * The image type comes from requestCode alone: 101 gives FRONTCOVER and any other value, such
     * as 100, gives AVATAR. The type string and request code pass to ImageCropKt.launchCrop
     * unchanged.
     */
    private fun openImagePicker(holder: AvatarViewHolder, requestCode: Int, type: String) {
        // This throws ClassCastException if the row's context is not a ComponentActivity.
        val activity = holder.itemView.context as ComponentActivity

        // 使用通用函数启动裁剪流程
        ImageCropKt.launchCrop(
            activity,
            if (requestCode == 101) ImageType.FRONTCOVER else ImageType.AVATAR,
            type,
            requestCode
        )
    }

}
