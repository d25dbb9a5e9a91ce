package com.obvitec.kaiwa.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvitec.kaiwa.R;

/**
 * Shown in a main tab whose own fragment is not in the build yet (build/excluded-sources.txt):
 * it says which tab it stands for. MainActivity uses it only when that class is missing.
 */
public final class PendingTabFragment extends Fragment {
    private static final String ARG_LABEL = "label";

    public static PendingTabFragment newInstance(String label) {
        PendingTabFragment fragment = new PendingTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL, label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_pending, container, false);
        String label = requireArguments().getString(ARG_LABEL, "");
        ((TextView) view.findViewById(R.id.tab_pending_text)).setText(getString(R.string.tab_not_built, label));
        return view;
    }
}
