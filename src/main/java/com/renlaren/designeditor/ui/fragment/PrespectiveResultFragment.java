/*
 * Fragment that shows one bitmap in a single image view. newInstance stores the bitmap in a static
 * field rather than the arguments bundle, and onCreateView reads that field when inflating. As a
 * result, every instance shows the bitmap from the latest newInstance call, and newInstance must
 * run before the view is created.
 */
package com.renlaren.designeditor.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renlaren.designeditor.R;

public class PrespectiveResultFragment extends Fragment {
    private static Bitmap onStartBitmap;

    public static PrespectiveResultFragment newInstance(Bitmap bitmap) {

        PrespectiveResultFragment fragment = new PrespectiveResultFragment();
        Bundle args = new Bundle();
        args.putString("HomeFragment", "");
        fragment.setArguments(args);
        onStartBitmap = bitmap;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_prespective_result, container, false);
        // The image view is fetched with findViewById, not through a ButterKnife field, so bind
        // has no fields to fill here.
        ButterKnife.bind(this, view);
        ((ImageView) view.findViewById(R.id.imageView_prespective_result)).setImageBitmap(onStartBitmap);

        return view;
    }

}
