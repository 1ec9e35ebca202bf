/*
 * Fragment that inflates the opacity layout, binds a seek bar and a progress text view through
 * ButterKnife, and builds a file Uri for the temporary photo inside the application temp folder on
 * external storage. The seek bar click handler has no body.
 */
package com.renlaren.designeditor.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;

import java.io.File;

public class OpacityFragment extends Fragment {
    @BindView(R.id.seekBar_opacity)
    SeekBar seekBar_opacity;
    @BindView(R.id.textView_progres_valu)
    TextView textView_progres_valu;

    public static Bitmap myBitmap;

    public OpacityFragment() {
    }

    public static OpacityFragment newInstance() {
        OpacityFragment fragment = new OpacityFragment();
        Bundle args = new Bundle();
        args.putString("HomeFragment", "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opacity_photo, container, false);
        // Fills seekBar_opacity and textView_progres_valu from the inflated view. This must run
        // after inflate, because the generated binding looks the views up by id inside this root.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.seekBar_opacity)
    public void set_seekBar_opacity() {
    }

    public Uri getImageForCrop() {
        // Calling isExistsFolderApplicationTemp creates the temp folder if it is missing. The
        // photo file itself is not created, so the Uri can point at a file that does not exist
        // yet. getActivity() is only used to build the shared storage instance on first use.
        File filename = new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getActivity()).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
        return Uri.fromFile(filename);
    }

}
