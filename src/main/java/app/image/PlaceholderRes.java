/*
 * Default placeholder drawable used when ImageLoader has no PlaceholderProvider set.
 */
package app.image;

import com.obvitec.kaiwa.R;

public abstract class PlaceholderRes {
    public static int placeholderResId = R.drawable.img_def_header_rabbit_mini;
}
