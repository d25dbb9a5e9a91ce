/*
 * Shows a dialog with a grid of third-party sign-in icons taken from ThirdAuthConfig.getAuthTypes.
 * initContent sizes and themes the container, then fills a RecyclerView through a
 * MultiTypeAdapter, imported under the alias ListDivider, whose IconAdapter binder passes a tapped
 * item to onItemClick and then dismisses the dialog. The close button only dismisses.
 */
package app.dialog2

import adapter.IconAdapter
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.DimenRes
import app.base.DrawableRes
import app.base.LayoutRes
import app.common.NavigationBarUtils
import app.config.ThemeColors
import app.config.ThemeManager
import app.share3.ThirdAuthConfig
import com.alvero.hcbase.entities.ThirdAuthItem
import com.drakeet.multitype.MultiTypeAdapter as ListDivider

class ThirdAuthDialog(context: Context,
                      private val onItemClick: (ThirdAuthItem) -> Unit) : BaseDialog(context) {
    override fun initContent() {
        setContentView(LayoutRes.dialog_third_auth)
        val content = findViewById<ConstraintLayout>(DrawableRes.content_layout)
        val grid_tag = findViewById<RecyclerView>(DrawableRes.recycler_view)
        val btnClose = findViewById<ImageView>(DrawableRes.iv_close)
        val navigationBarHeight: Int = NavigationBarUtils.getNavigationBarHeightCompat(context)
        val lp = content.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(0, 0, 0, navigationBarHeight)
        // The title takes the theme's accent color, unlike the close icon and background, which
        // switch on dark mode.
        findViewById<TextView>(DrawableRes.tv_title).setTextColor( ThemeColors.instance.getAccentColor(context))
        btnClose.setImageResource(if(ThemeManager.instance.isDarkMode) DimenRes.ic_close_dark else DimenRes.ic_close_light)
        content.setBackgroundResource(if(ThemeManager.instance.isDarkMode) DimenRes.bg_dialog_dark else DimenRes.bg_dialog_light)
        btnClose.setOnClickListener(){onCloseClicked(it)}
        var authTypes = ThirdAuthConfig.getAuthTypes()
        // only the entries after the first two (the login page shows those) are shown in this grid
        if (authTypes.size >= 3) {
            // subList returns a view backed by the original list; for example, five types leave
            // indices 2 to 4, three items. With two or fewer, the full list is kept.
            authTypes = authTypes.subList(2, authTypes.size)
        }
        // Span count equals the item count, so all icons fit one row; three items give three equal
        // columns.
        val gridLayoutManager = GridLayoutManager(grid_tag.context, authTypes.size)
        grid_tag.layoutManager = gridLayoutManager
        val publicAdapter = ListDivider()
        // Runs when an icon is tapped: the item reaches the caller first, then the dialog closes.
        val iconAdapter = IconAdapter(true) {
            onItemClick(it)
            dismiss()
        }
        // Binds IconAdapter to boxed Integer items, so the auth types list must hold Int values
        // for the cells to be bound.
        publicAdapter.register(Int::class.javaObjectType, iconAdapter)
        publicAdapter.items = authTypes
        publicAdapter.notifyDataSetChanged()
        grid_tag.adapter = publicAdapter

    }

    private fun onCloseClicked(view : View) {
        dismiss()
    }
}
