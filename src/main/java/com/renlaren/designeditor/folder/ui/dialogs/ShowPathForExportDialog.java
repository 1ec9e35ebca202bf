/*
 * Saves the current photo as a PNG into a folder the user browses to. onCreateDialog binds the
 * views, reads the size and quality preferences, and starts an asynchronous resize of the temp
 * photo. Save stays disabled until that bitmap arrives. The folder list is a four-column grid.
 * onResume shows the export path, tapping a directory goes down one level, and the back image goes
 * up one. The current folder is kept only as the path TextView's text, and mTreeSteps counts the
 * levels entered. Saving needs valid width, height and name fields and a depth of at least two.
 */
package com.renlaren.designeditor.folder.ui.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.folder.tools.Helper;
import com.renlaren.designeditor.folder.ui.FolderActivity;
import com.renlaren.designeditor.folder.ui.adapters.FilesAdapter;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.snatik.storage.Storage;
import com.snatik.storage.helpers.OrderType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;

import me.echodev.resizer.Resizer;

public class ShowPathForExportDialog extends DialogFragment implements FilesAdapter.OnFileItemListener {
    private static final byte[] SALT = "SALT_PLACEHOLDER".getBytes();
    private static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";
    private static final String IVX = "IV_PLACEHOLDER";

    /**
     * Request code passed with the storage permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;
    @BindView(R.id.edittext_input_width)
    EditText edittextInputWidth;
    @BindView(R.id.text_input_width)
    TextInputLayout textInputWidth;
    @BindView(R.id.edittext_input_height)
    EditText edittextInputHeight;
    @BindView(R.id.text_input_height)
    TextInputLayout textInputHeight;
    @BindView(R.id.edittext_input_name)
    EditText edittextInputName;
    @BindView(R.id.text_input_name)
    TextInputLayout textInputName;
    @BindView(R.id.btn_save_dialog)
    AppCompatButton btnSaveDialog;
    @BindView(R.id.btn_cancel_dialog)
    AppCompatButton btnCancelDialog;
    @BindView(R.id.linearlayout_wh)
    LinearLayout linearlayoutWh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Holds the resized photo. It is null until the resize emits, and only then is Save enabled.
     */
    Bitmap biBitmap;

    /**
     * Long presses on list items do nothing in this dialog.
     */
    @Override
    public void onLongClick(File file) {

    }


    public interface DialogListener {
        void selectedFolder(String pathFolder);
    }

    @BindView(R.id.path)
    TextView mPathView;

    @BindView(R.id.imageView_back)
    ImageView imageViewBack;

    private FilesAdapter mFilesAdapter;
    private Storage mStorage;
    /**
     * Counts the folders entered below the listing root. onClick adds one, back subtracts one and
     * onResume resets to zero. For example, opening A and then A/B gives 2, the lowest value at
     * which saving is allowed.
     */
    private int mTreeSteps = 0;
    private boolean mInternal = false;
    private boolean mCopy;

    private String mMovingPath;
    private static final String ARG_PATH_OF_EXPORT = "path_of_export";
    /**
     * The start folder, kept in the fragment arguments so that it is restored with the dialog.
     */
    private String path_of_export;
    private DialogListener mListener;
    private Disposable mResizeDisposable;

    /**
     * The start folder goes into the fragment arguments, so it is available again when
     * onCreateDialog runs.
     */
    public static ShowPathForExportDialog newInstance(String path_export) {
        ShowPathForExportDialog frag = new ShowPathForExportDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PATH_OF_EXPORT, path_export);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.show_path_for_export_dialog, (ViewGroup) getView(), false);
        // Binding must come before any annotated view field is used below.
        ButterKnife.bind(this, contentView);
        mStorage = new Storage(getActivity());
        path_of_export = getArguments().getString(ARG_PATH_OF_EXPORT);

        String sizingValue = DcPhotoEditorSharedPref.getSharedInstance(getActivity()).getString(Constants.IMAGE_SIZING_KEY, getString(R.string.do_not_resize));
        String qualValue = DcPhotoEditorSharedPref.getSharedInstance(getActivity()).getString(Constants.IMAGE_FORMAT_QUALITY_KEY, getString(R.string.jpg_90));

        // the stored pixel value is the longer side; "-1" or nothing stored keeps the photo's size
        int targetLength;
        try {
            // Any stored value that is not an integer is treated as -1, meaning keep the original
            // size.
            targetLength = Integer.parseInt(sizingValue);
        } catch (NumberFormatException ex) {
            targetLength = -1;
        }
        // Only the image header is decoded here. The target becomes the longer side, so a
        // 3000x2000 photo gives 3000 and keeps its size.
        if (targetLength <= 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(getPathForTempImage().getAbsolutePath(), bounds);
            targetLength = Math.max(bounds.outWidth, bounds.outHeight);
        }

        int quality;

        // read user defined image quality
        try {
            // A stored "90" gives quality 90; any non-numeric value falls back to 100.
            quality = Integer.parseInt(qualValue);
        } catch (NumberFormatException ex) {
            quality = 100;
        }

        // The resize runs asynchronously; Save stays off until its result is in biBitmap.
        btnSaveDialog.setEnabled(false);
        Resizer resizer = new Resizer(getActivity())
                .setTargetLength(targetLength)
                .setQuality(quality)
                .setSourceImage(getPathForTempImage())
                ;


        // The resize runs on the io scheduler, and its result is delivered on the main thread so
        // the button can be changed. On error the trace is only printed, and Save stays disabled.
        mResizeDisposable = resizer.getResizedBitmapAsFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        biBitmap = bitmap;
                        btnSaveDialog.setEnabled(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // for show all files & folders
        mFilesAdapter = new FilesAdapter(getActivity());
        mFilesAdapter.setListener(this);
        recycler.setAdapter(mFilesAdapter);
        // Four columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(staggeredGridLayoutManager);
        // Permission is requested only when it is not already granted; otherwise the listing comes
        // from onResume.
        checkPermission();
        // end show all files & folders

        builder.setTitle(R.string.label_save);
        builder.setView(contentView);

        final AlertDialog ad = builder.create();
        // set name of photo
        edittextInputName.setText(DcPhotoEditorSharedPref.getSharedInstance(getActivity()).getNameOfPhotoChoose());
        // dismiss the dialog when the back key is released
        ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // The back key is handled on its release only. Returning true consumes it, and the
                // key-down returns false.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        ad.dismiss();
                        return true;
                    }
                }
                return false; // pass on to be processed as normal
            }
        });
        // disable outside click
        setCancelable(false);
        return ad;
    }

    /**
     * The path text set here is the only record of the current folder; getCurrentPath,
     * getPreviousPath and getFullPath all read it back. A null listing skips sorting and is passed
     * to the adapter as is.
     */
    public void showFiles(String path) {
        mPathView.setText(path);
        List<File> files = mStorage.getFiles(path);
        if (files != null) {
            Collections.sort(files, OrderType.NAME.getComparator());
        }
        mFilesAdapter.setFiles(files);
        mFilesAdapter.notifyDataSetChanged();
    }

    private void checkPermission() {
        int permission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked. A grant lists the storage root; anything else,
        // including an empty result, finishes the host activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFiles(mStorage.getExternalStorageDirectory());
        } else {
            getActivity().finish();
        }

    }


    @Override
    public void onClick(File file) {
        // Taps on plain files are ignored; only directories change the listing and the depth.
        if (file.isDirectory()) {
            mTreeSteps++;
            showFiles(file.getAbsolutePath());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This resets the listing to the export path on every resume, and the depth count with it.
        mTreeSteps = 0;
        // path_of_export is read in onCreateDialog, which runs before the fragment resumes.
        showFiles(mStorage.getExternalStorageDirectory(path_of_export));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateDialog starts the resize again when the dialog is made anew.
        mResizeDisposable.dispose();

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement DialogListener fails here with a message naming the
            // activity.
            mListener = (DialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DialogListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @OnClick(R.id.btn_cancel_dialog)
    public void setOnClick_btn_cancel_dialog() {
        this.dismiss();
    }

    @OnClick(R.id.btn_save_dialog)
    public void setOnClick_btn_save_dialog() {
        // Fields are validated first, then the depth, and only then is the file written. Each
        // failure gives its own message.
        if (validate()) {
            if (mTreeSteps >= 2) {
                // The width and height text only form part of the file name; the bitmap written is
                // the one the resize produced.
                if (mStorage.createFile(getFullPath(), biBitmap)) {
                    Toast.makeText(getActivity(),getString(R.string.new_image_created)+edittextInputName.getText(), Toast.LENGTH_SHORT).show();
                    this.dismiss();
                } else {
                    Helper.showSnackbar(getString(R.string.failde_create_image)+edittextInputName.getText(), recycler);
                }
            } else {
                Helper.showSnackbar(getString(R.string.please_select_collection), recycler);
            }
        }
    }


    /**
     * Every field is checked, even after one fails, so all errors appear together. Filled fields
     * have their error cleared.
     */
    public boolean validate() {
        boolean valid = true;

        if (edittextInputWidth.getText().toString().isEmpty()) {
            edittextInputWidth.setError(getString(R.string.enter_width));
            valid = false;
        } else {
            edittextInputWidth.setError(null);
        }

        if (edittextInputHeight.getText().toString().isEmpty()) {
            edittextInputHeight.setError(getString(R.string.enter_height));
            valid = false;
        } else {
            edittextInputHeight.setError(null);
        }

        if (edittextInputName.getText().toString().isEmpty()) {
            edittextInputName.setError(getString(R.string.enter_name));
            valid = false;
        } else {
            edittextInputName.setError(null);
        }
        return valid;
    }

    /**
     * For the folder /sdcard/A/B with width 1080, height 720 and name cover, this gives
     * /sdcard/A/B/1080x720-cover.png.
     */
    public String getFullPath() {
        return getCurrentPath() + "/" + edittextInputWidth.getText() + "x" + edittextInputHeight.getText() + "-" + edittextInputName.getText() + ".png";
    }


    @OnClick(R.id.imageView_back)
    public void setOnClick_imageView_back() {
        // At depth zero the back image does nothing, so browsing cannot go above the export path
        // it started from.
        if (mTreeSteps > 0) {
            String previousPath = getPreviousPath();
            mTreeSteps--;
            showFiles(previousPath);
        }
    }

    /**
     * Drops the last path segment, so /a/b/c becomes /a/b. A path with no separator is returned
     * unchanged, with a snackbar.
     */
    public String getPreviousPath() {
        String path = getCurrentPath();
        int ix = path.lastIndexOf(File.separator);
        if (ix < 0) {
            Helper.showSnackbar("Can't go anymore", recycler);
            return getCurrentPath();
        } else {
            return path.substring(0, ix);
        }
    }

    public String getCurrentPath() {
        return mPathView.getText().toString();
    }



    public Uri getImageForEdit() {
        return Uri.fromFile(FolderApplicationOnStorage.getFolderApplicationOnStorage(getActivity()).getNameOfImageOnTemp());
    }

    /**
     * The temp photo in the app's temp folder is both the resize source and the file whose bounds
     * set the default target length.
     */
    public File getPathForTempImage() {
        return new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getActivity()).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
    }


    @OnClick(R.id.textView_manage_folder)
    public void setOnClick_textView_manage_folder() {
        // Opens the folder screen so collections can be managed outside this dialog.
        startActivity(new Intent(getActivity(),FolderActivity.class));
    }
}
