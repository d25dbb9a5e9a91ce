package com.yalantis.ucrop;

/**
 * Stand-in for the resource class of the uCrop build RotateUCropActivity was written against (not
 * served by the registry): its names point at the app's resources (the picture selector's uCrop
 * screen and the rotate bar in layout_ucrop_bottom_rotate_bar).
 */
public final class R {
    public static final class id {
        public static final int ucrop = com.obvitec.kaiwa.R.id.ucrop;
        public static final int ucrop_frame = com.obvitec.kaiwa.R.id.ucrop_frame;
        public static final int controls_wrapper = com.obvitec.kaiwa.R.id.controls_wrapper;
        public static final int iv_state_rotate_left = com.obvitec.kaiwa.R.id.iv_state_rotate_left;
        public static final int iv_state_rotate_right = com.obvitec.kaiwa.R.id.iv_state_rotate_right;
        public static final int fl_state_rotate_left = com.obvitec.kaiwa.R.id.fl_state_rotate_left;
        public static final int fl_state_rotate_right = com.obvitec.kaiwa.R.id.fl_state_rotate_right;
    }

    public static final class layout {
        public static final int layout_ucrop_bottom_rotate_bar = com.obvitec.kaiwa.R.layout.layout_ucrop_bottom_rotate_bar;
    }

    public static final class color {
        public static final int ucrop_color_toolbar = com.obvitec.kaiwa.R.color.ucrop_color_toolbar;
        public static final int ucrop_color_toolbar_widget = com.obvitec.kaiwa.R.color.ucrop_color_toolbar_widget;
    }

    public static final class anim {
        public static final int picture_anim_fade_exit = com.obvitec.kaiwa.R.anim.picture_anim_fade_out;
    }
}
