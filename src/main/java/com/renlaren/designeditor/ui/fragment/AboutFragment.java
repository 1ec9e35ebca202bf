/*
 * Creates the about screen fragment. newInstance puts the given string into its arguments under
 * the key HomeFragment, and onCreateView inflates the about layout and binds txtview_about into
 * it.
 */
package com.renlaren.designeditor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlaren.designeditor.R;

public class AboutFragment extends Fragment {
    @BindView(R.id.txtview_about)
    TextView txtview_about;

    public static AboutFragment newInstance(String datetime) {
        AboutFragment myFragment = new AboutFragment();
        Bundle args = new Bundle();
        // Any reader of this argument has to use the same key, HomeFragment.
        args.putString("HomeFragment", datetime);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about,container,false);
        ButterKnife.bind(this,view);
        return view;
    }
}
