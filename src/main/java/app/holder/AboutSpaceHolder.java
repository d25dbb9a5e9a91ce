package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An empty gap between About rows. */
public class AboutSpaceHolder extends RecyclerView.ViewHolder {
    public AboutSpaceHolder(View itemView) {
        super(itemView);
    }

    public void bind() {
    }
}
