/*
 * A RelativeLayout toolbar that inflates a fixed layout into itself and keeps references to five
 * child views: back icon, title, right image, sub text and sub-right image. Each constructor does
 * the same inflate, view lookup and colouring. ThemeColors.instance supplies the title colour and
 * one background resource shared by the three image views. The sub text's colour comes from a
 * fixed colour resource, not the theme. The show and set methods make a view visible before they
 * set its content, and the getters hand out the views for direct changes.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.Colors;
import app.base.Ids;
import app.base.Layouts;

import app.config.ThemeColors;

public final class MojiToolbar extends RelativeLayout {
   /**
    * Resolved once in each constructor. If the layout lacks an id, findViewById returns null and
    * the first call on that view throws a NullPointerException. A view of another type makes the
    * cast throw ClassCastException.
    */
   private ImageView backView;
   private TextView titleView;
   private ImageView rightImageView;
   private TextView subText;
   private ImageView subRightImageView;

   public MojiToolbar(Context context) {
      super(context);
      // attachToRoot is true, so the inflated views become children of this toolbar, and
      // this.findViewById can reach them.
      LayoutInflater.from(this.getContext()).inflate(Layouts.mojiToolbar, this, true);
      View view = this.findViewById(Ids.toolbarBack);
      this.backView = (ImageView)view;
      view = this.findViewById(Ids.toolbarTitle);
      this.titleView = (TextView)view;
      view = this.findViewById(Ids.toolbarRightImage);
      this.rightImageView = (ImageView)view;
      view = this.findViewById(Ids.toolbarSubText);
      this.subText = (TextView)view;
      view = this.findViewById(Ids.toolbarSubRightImage);
      this.subRightImageView = (ImageView)view;
      ThemeColors theme = ThemeColors.instance;
      Context viewContext = this.getContext();
      this.titleView.setTextColor(theme.getStatusBarColor(viewContext));
      // Context.getColor(int) needs API level 23 or higher. This fixed colour is not reapplied by
      // refresh.
      this.subText.setTextColor(this.getContext().getColor(Colors.toolbarSubText));
      // The same theme style resource id becomes the background of all three image views.
      this.backView.setBackgroundResource(theme.getStyleResId());
      this.rightImageView.setBackgroundResource(theme.getStyleResId());
      this.subRightImageView.setBackgroundResource(theme.getStyleResId());
   }

   /** Colours the title and the image backgrounds again from the current theme. */
   public final void refresh() {
      // Each call reads the current ThemeColors.instance, so it picks up theme changes made after
      // construction; the sub text colour stays as the constructor set it.
      ThemeColors theme = ThemeColors.instance;
      this.titleView.setTextColor(theme.getStatusBarColor(this.getContext()));
      this.backView.setBackgroundResource(theme.getStyleResId());
      this.rightImageView.setBackgroundResource(theme.getStyleResId());
      this.subRightImageView.setBackgroundResource(theme.getStyleResId());
   }

   public final ImageView getBackView() {
      return this.backView;
   }

   /**
    * Shows the back view with the theme's card drawable, fetched with the back view's own context;
    * showAlternateBackIcon differs only in using the theme's icon drawable.
    */
   public final void showBackIcon() {
      this.backView.setVisibility(View.VISIBLE);
      ThemeColors theme = ThemeColors.instance;
      ImageView backView = this.backView;
      Context context = backView.getContext();
      backView.setImageDrawable(theme.getCardDrawable(context));
   }

   public final void showAlternateBackIcon() {
      this.backView.setVisibility(View.VISIBLE);
      ThemeColors theme = ThemeColors.instance;
      ImageView backView = this.backView;
      Context context = backView.getContext();
      backView.setImageDrawable(theme.getIconDrawable(context));
   }

   /**
    * Replaces any listener set earlier on the back view.
    */
   public final void setBackOnclickListener(View.OnClickListener onClickListener) {
      this.backView.setOnClickListener(onClickListener);
   }

   public final TextView getTitleView() {
      return this.titleView;
   }

   /**
    * The title becomes visible on every call, even when the text is empty.
    */
   public final void setTitle(CharSequence title) {
      this.titleView.setVisibility(View.VISIBLE);
      this.titleView.setText(title);
   }

   public final ImageView getRightImageView() {
      return this.rightImageView;
   }

   public final TextView getSubText() {
      return this.subText;
   }

   public final void setSubText(CharSequence title) {
      this.subText.setVisibility(View.VISIBLE);
      this.subText.setText(title);
   }

   public final ImageView getSubRightImageView() {
      return this.subRightImageView;
   }

   /**
    * Overload for a drawable resource id; the Drawable overload below does the same with a ready
    * drawable.
    */
   public final void setSubRightImageViewSrc(int drawableId) {
      this.subRightImageView.setVisibility(View.VISIBLE);
      this.subRightImageView.setImageResource(drawableId);
   }

   public final void setSubRightImageViewSrc(Drawable drawable) {
      this.subRightImageView.setVisibility(View.VISIBLE);
      this.subRightImageView.setImageDrawable(drawable);
   }

   /**
    * Constructor used when the toolbar is inflated from XML; the attributes go to RelativeLayout,
    * then the same setup as the one-argument constructor runs.
    */
   public MojiToolbar(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater.from(this.getContext()).inflate(Layouts.mojiToolbar, this, true);
      View view = this.findViewById(Ids.toolbarBack);
      this.backView = (ImageView)view;
      view = this.findViewById(Ids.toolbarTitle);
      this.titleView = (TextView)view;
      view = this.findViewById(Ids.toolbarRightImage);
      this.rightImageView = (ImageView)view;
      view = this.findViewById(Ids.toolbarSubText);
      this.subText = (TextView)view;
      view = this.findViewById(Ids.toolbarSubRightImage);
      this.subRightImageView = (ImageView)view;
      ThemeColors theme = ThemeColors.instance;
      Context viewContext = this.getContext();
      this.titleView.setTextColor(theme.getStatusBarColor(viewContext));
      this.subText.setTextColor(this.getContext().getColor(Colors.toolbarSubText));
      this.backView.setBackgroundResource(theme.getStyleResId());
      this.rightImageView.setBackgroundResource(theme.getStyleResId());
      this.subRightImageView.setBackgroundResource(theme.getStyleResId());
   }

   /**
    * Same setup again; defStyleAttr is passed through to RelativeLayout only.
    */
   public MojiToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      LayoutInflater.from(this.getContext()).inflate(Layouts.mojiToolbar, this, true);
      View view = this.findViewById(Ids.toolbarBack);
      this.backView = (ImageView)view;
      view = this.findViewById(Ids.toolbarTitle);
      this.titleView = (TextView)view;
      view = this.findViewById(Ids.toolbarRightImage);
      this.rightImageView = (ImageView)view;
      view = this.findViewById(Ids.toolbarSubText);
      this.subText = (TextView)view;
      view = this.findViewById(Ids.toolbarSubRightImage);
      this.subRightImageView = (ImageView)view;
      ThemeColors theme = ThemeColors.instance;
      Context viewContext = this.getContext();
      this.titleView.setTextColor(theme.getStatusBarColor(viewContext));
      this.subText.setTextColor(this.getContext().getColor(Colors.toolbarSubText));
      this.backView.setBackgroundResource(theme.getStyleResId());
      this.rightImageView.setBackgroundResource(theme.getStyleResId());
      this.subRightImageView.setBackgroundResource(theme.getStyleResId());
   }
}
