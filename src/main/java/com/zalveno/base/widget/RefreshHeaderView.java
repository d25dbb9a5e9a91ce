/*
 * A SmartRefreshLayout header made of one centered TextView inside the component's relative
 * layout, at least 60 dp high. The refresh layout reports each state change through
 * onStateChanged, which switches the text among three strings. getHeaderTextView lets callers
 * restyle the view, though its text is still overwritten on the next state change.
 */
package com.zalveno.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.obvitec.kaiwa.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/** Pull-to-refresh header of MojiRefreshLoadLayout: one line of text that follows the refresh state. */
public class RefreshHeaderView extends SimpleComponent implements RefreshHeader {
    private final TextView headerTextView;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        headerTextView = new TextView(context);
        headerTextView.setGravity(Gravity.CENTER);
        // Starts with the pulling text, the same one PullDownToRefresh sets, so it is right before
        // the first state change.
        headerTextView.setText(R.string.mine_header_pulling);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(headerTextView, params);
        setMinimumHeight(SmartUtil.dp2px(60f));
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                headerTextView.setText(R.string.mine_header_pulling);
                break;
            case ReleaseToRefresh:
                headerTextView.setText(R.string.mine_header_release);
                break;
            case Refreshing:
            // The release that starts a refresh and the refresh itself show the same text.
            case RefreshReleased:
                headerTextView.setText(R.string.mine_footer_refreshing);
                break;
            // Other states, such as RefreshFinish, keep the last text until the next pull sets
            // PullDownToRefresh.
            default:
                break;
        }
    }
}
