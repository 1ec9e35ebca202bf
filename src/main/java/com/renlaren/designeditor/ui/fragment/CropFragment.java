/*
 * Lets the user crop the app's temporary photo. It loads that file into a CropImageView in free
 * crop mode, rotates it by quarter turns, can swap in an image picked from another app, and crops
 * on the done button or the fab. A successful crop replaces the displayed image, is kept in
 * cropBitmap and enables the save item, so saving needs at least one crop first. Saving marks the
 * photo as edited and writes cropBitmap as PNG over the temporary file on a new thread, then
 * finishes the host activity. A tagged progress dialog is shown for picked-image loads,
 * done-button crops and saves, and each callback dismisses it.
 */
package com.renlaren.designeditor.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.renlaren.designeditor.utils.ProgressDialogFragment;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropFragment extends Fragment {

    /**
     * Tag shared by showProgress and dismissProgress.
     */
    private static final String PROGRESS_DIALOG = "ProgressDialog";
    @BindView(R.id.buttonDone)
    ImageButton buttonDone;
    @BindView(R.id.buttonPickImage)
    ImageButton buttonPickImage;
    @BindView(R.id.buttonRotateLeft)
    ImageButton buttonRotateLeft;
    @BindView(R.id.buttonRotateRight)
    ImageButton buttonRotateRight;

    @BindView(R.id.fab_crop_image)
    FloatingActionButton fab_crop_image;

    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;

    @BindView(R.id.cropImageView_fragment)
    CropImageView cropImageViewFragment;

    /**
     * Arguments are an empty bundle; nothing is passed in.
     */
    public static CropFragment getInstance() {
        CropFragment myFragment = new CropFragment();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance outlives a re-creation of its activity, so onCreate and onDestroy run once,
        // while onCreateView and onViewCreated run for each new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, the fragment's onCreateOptionsMenu is not called and menuItemSave stays
        // null.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.content_crop, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // bindViews sets mCropView and the button listeners by hand; ButterKnife then binds the
        // annotated fields and the fab click.
        ButterKnife.bind(this, view);
        // Loads the temporary photo without showing the dialog, so the load callback's
        // dismissProgress finds nothing to remove.
        getImageForCrop();
    }

    public void getImageForCrop() {
        Uri udata = Uri.fromFile(new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getActivity()).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME));
        mCropView.setCropMode(CropImageView.CropMode.FREE);
        mCropView.startLoad(udata, mLoadCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, or any other request code, leaves the current image in place.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            showProgress();
            // The picked image replaces the temporary photo only in the view; saving still writes
            // to the temporary path.
            mCropView.startLoad(intent.getData(), mLoadCallback);
        }
    }

    /**
     * The dialog goes away on both outcomes. After a load, PNG at quality 100 is set as the crop
     * view's output format.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override public void onSuccess() {
            dismissProgress();
            mCropView.setCompressFormat(Bitmap.CompressFormat.PNG);
            mCropView.setCompressQuality(100);
        }

        @Override public void onError() {
            dismissProgress();
        }
    };

    /**
     * On a successful save the dialog closes and savePickImageOnTem runs, which writes cropBitmap
     * rather than reading the file at outputUri.
     */
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override public void onSuccess(Uri outputUri) {
            dismissProgress();
            savePickImageOnTem(outputUri);
        }

        @Override public void onError() {
            dismissProgress();
        }
    };

    /**
     * Showing the cropped bitmap in place of the source lets a further crop cut into the result.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override public void onSuccess(Bitmap cropped) {
            dismissProgress();
            mCropView.setImageBitmap(cropped);
            cropBitmap = cropped;
            menuItemSave.setEnabled(true);
        }

        @Override public void onError() {
            dismissProgress();
        }
    };

    /**
     * Looks up the crop view and the root layout, and gives each of the four toolbar buttons the
     * shared btnListener.
     */
    private void bindViews(View view) {
        mCropView = (CropImageView) view.findViewById(R.id.cropImageView_fragment);
        view.findViewById(R.id.buttonDone).setOnClickListener(btnListener);
        view.findViewById(R.id.buttonPickImage).setOnClickListener(btnListener);
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(btnListener);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(btnListener);
        mRootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
    }

    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            switch (v.getId()) {
                // Only the done button shows the dialog before cropping; the result arrives in
                // mCropCallback.
                case R.id.buttonDone:
                    showProgress();
                    mCropView.startCrop(createSaveUri(), mCropCallback, null);
                    break;
                case R.id.buttonPickImage:
                    pickImage();
                    break;
                // The two rotate buttons turn the image by -90 and +90 degrees.
                case R.id.buttonRotateLeft:
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
            }
        }
    };

    /**
     * Asks any app that offers images to pick one; the answer comes back to onActivityResult under
     * REQUEST_PICK_IMAGE.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * A file named cropped in the activity's cache directory, the same one on every call.
     */
    public Uri createSaveUri() {
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }

    private static final int REQUEST_PICK_IMAGE = 10011;
    private RelativeLayout mRootLayout;
    /**
     * This fragment's crop view, set again by bindViews each time the view is created.
     */
    public CropImageView mCropView;

    Bitmap cropBitmap;

    @OnClick(R.id.fab_crop_image)
    public void setOnClick_fab_crop_image() {
        // Same crop as the done button but without showing the dialog, so mCropCallback's
        // dismissProgress finds none.
        mCropView.startCrop(createSaveUri(), mCropCallback, null);
    }

    private MenuItem menuItemSave;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_cropper, menu);
        // Kept so mCropCallback can enable saving after a crop.
        menuItemSave = menu.findItem(R.id.action_crop_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_crop_save) {
            DcPhotoEditorSharedPref.getSharedInstance(getContext()).saveStatusPhotoIsEdit(true);
            showProgress();
            // Needs a prior crop, since cropBitmap is set only in mCropCallback.
            savePickImageOnTem(createSaveUri());
        }
        // Returns false even for the save item, so the selection is not reported as consumed.
        return false;
    }

    public void savePickImageOnTem(final Uri uri) {
        // Encoding and writing happen on a new thread, not the UI thread.
        new Thread(new Runnable() {
            public void run() {

                FileOutputStream out = null;
                try {
                    // Reads the field when the thread runs, so it writes whatever crop is latest
                    // at that moment.
                    Bitmap mBitmap = cropBitmap;
                    File newFile = new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getActivity()).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
                    out = new FileOutputStream(newFile);
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path", newFile.toString());
                    // The host activity finishes after a write that threw no exception. On failure
                    // only the dialog is removed and the screen stays.
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                } finally {
                    // Closes the stream on both paths.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void showProgress() {
        ProgressDialogFragment fragment = ProgressDialogFragment.getInstance();
        // Added at once, so a save thread that fails straight away still finds it.
        getFragmentManager().beginTransaction()
                .add(fragment, PROGRESS_DIALOG)
                .commitNow();
    }

    public void dismissProgress() {
        // Returns when the fragment is no longer attached, for example when a callback arrives
        // after it was removed.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fragmentManager
                .findFragmentByTag(PROGRESS_DIALOG);

        // Removes the dialog only if one is present; repeated calls do nothing more.
        if (progressDialogFragment != null) {
            getFragmentManager().beginTransaction().remove(progressDialogFragment)
                    .commit();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The crop is released here, once mCropView no longer draws it; a rotation keeps it.
        if (cropBitmap != null) cropBitmap.recycle();
    }

}
