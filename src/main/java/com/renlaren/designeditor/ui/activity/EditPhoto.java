/*
 * Shows a small thumbnail of the shared temp image and lets the user rotate it in quarter turns,
 * open the separate tool screens, and save, share or create folders from the options menu. The
 * thumbnail is reloaded on every onResume, so changes written by a tool screen appear when the
 * user returns. Rotation state lives in next_rotate: getRotate advances it, and both save paths
 * turn the full-size temp image by the same angle so the saved file matches what is shown. Saving
 * runs menu → showSaveDialog → validate → install and folder checks → savePickImageOnTem, which
 * writes the PNG on a background thread. showSaveDialog must run before either save path, because
 * both read the EditText fields it assigns.
 */
package com.renlaren.designeditor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.tools.ui.activites.CropActivity;
import com.renlaren.designeditor.tools.ui.activites.EffectActivity;
import com.renlaren.designeditor.tools.ui.activites.RepeatActivity;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.renlaren.designeditor.utils.ProgressDialogFragment;
import com.renlaren.designeditor.utils.SupportMethod;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.pavlospt.rxfile.RxFile;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditPhoto extends AppCompatActivity {
  @BindView(R.id.fab_crop)
  FloatingActionButton fab_crop;
  @BindView(R.id.fab_effect)
  FloatingActionButton fab_effect;
  @BindView(R.id.fab_prespective)
  FloatingActionButton fab_prespective;
  @BindView(R.id.fab_opacity)
  FloatingActionButton fab_opacity;
  @BindView(R.id.editphoto)
  ImageView editphoto;
  @BindView(R.id.multiple_actions)
  FloatingActionsMenu multiple_actions;
  @BindView(R.id.relativeLayout_content_edit_photo)
  RelativeLayout relativeLayout_content_edit_photo;
  @BindView(R.id.fab_rotate)
  FloatingActionButton fab_rotate;

  /**
   * Thumbnail from the last loadImage, requested at 100 by 100. It stays null until the first load
   * delivers, and it is the unturned base that every rotation is applied to.
   */
  private Bitmap bitmap_for_save;

  /**
   * Fragment tag shared by showProgress, which adds the progress fragment, and dismissProgress,
   * which finds it again by this tag.
   */
  private static final String PROGRESS_DIALOG = "ProgressDialog";
  private MenuItem menuItemSave;
  private Dialog dialog_save;
  FilePickerRespons filePickerRespons;
  /**
   * Package looked up by isDcDesignEditorInstalled and launched by opneDCdesignEditor.
   */
  public static final String PACKAGE_NAME_DC_DESIGN_EDITOR = "com.renlaren.designeditor";
  private Dialog dialog_go_to_playstore;
  private Dialog dialog_create_folder;
  /**
   * Assigned only when showSaveDialog or showCreateFolderDialog builds its dialog. validate, the
   * save-as picker and the create-folder handlers read them later, so they are null until the
   * matching dialog has been shown once.
   */
  private EditText edittext_input_width, edittext_input_height, edittext_input_name, edittext_input_folder_name,
      edittext_input_folder_dir;
  private MenuItem menuItemSaveAs;
  private static String LOG_TAG = "EditPhoto";
  CallbackDcPhotoEditor myCallback;

  private boolean isFirstLoad = true;
  /**
   * Current turn in degrees, one of 0, 90, 180 or 270, stepped only by getRotate. Both save paths
   * pass it to rotateImage for the full-size image.
   */
  private float next_rotate = 0;
  /**
   * Request code for the share chooser; onActivityResult finishes the activity when this request
   * comes back with RESULT_OK.
   */
  private int SHARE_IMAGE_REQ_CODE = 1231;
    /**
     * Stepped by 90 modulo 360, both in rotatePhoto and in the rotate handler, so one tap from 0
     * leaves it at 180 and the next tap brings it back to 0.
     */
    private int degreesPhoto = 0;
    @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_photo);
    // Binding has to follow setContentView because ButterKnife looks up the ids in the layout that
    // call inflated. The image itself is loaded later, in onResume.
    ButterKnife.bind(this);

    isFirstLoad = false;

    SupportMethod supportMethod = SupportMethod.getSupportMethodInstance(EditPhoto.this);
    boolean is_installed = supportMethod.isRenlaRenInstalled();

  }

  /**
   * Builds a file Uri for the temp image that FolderApplicationOnStorage names. loadImage uses it
   * for the thumbnail and both save paths use it for the full-size decode, so all three read the
   * same file.
   */
  public Uri getImageForEdit() {
    Uri imagePathUri;

    FolderApplicationOnStorage folderApplicationOnStorage =
        FolderApplicationOnStorage.getFolderApplicationOnStorage(EditPhoto.this);
    File name_file = folderApplicationOnStorage.getNameOfImageOnTemp();
    imagePathUri = Uri.fromFile(name_file);
    return imagePathUri;
  }

  /**
   * Called from onResume, so the thumbnail is refreshed after the first start and after every
   * return from a tool screen. onError is empty, so a failed load leaves the previous thumbnail
   * and bitmap_for_save in place.
   */
  public void loadImage() {
    Uri imagePathUri = getImageForEdit();

    // Load the thumbnail on the io scheduler and show it on the main thread
    RxFile.getThumbnail(EditPhoto.this, imagePathUri, 100, 100)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Bitmap>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          // Runs on the main thread because of observeOn, so the view may be updated here. The
          // bitmap is also kept unturned so the rotate handler can apply absolute angles to it.
          @Override public void onNext(final Bitmap bitmap) {
            editphoto.setImageBitmap(bitmap);
            bitmap_for_save = bitmap;
          }
        });
  }

  /**
   * ratio is the smaller of maxImageSize/width and maxImageSize/height, so the longer side becomes
   * maxImageSize and the aspect ratio is kept. Example: 400x200 with max 100 gives min(0.25, 0.5)
   * = 0.25, or 100x50. A smaller image is enlarged: 50x20 with max 100 gives ratio 2, or 100x40.
   * filter is passed straight to createScaledBitmap.
   */
  public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
    float ratio = Math.min(
        maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
    int width = Math.round(ratio * realImage.getWidth());
    int height = Math.round(ratio * realImage.getHeight());

    Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
    return newBitmap;
  }

  /**
   * Started without a request code. Whatever the crop screen changes shows up here through the
   * loadImage call in onResume.
   */
  @OnClick(R.id.fab_crop) public void setBtn_cropOnClick() {
    Intent intent = new Intent(EditPhoto.this, CropActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.fab_opacity) public void set_btn_opacity() {
    Intent intent = new Intent(getApplicationContext(),OpacityActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.fab_effect) public void setOnClick_fabeffect() {
    Intent intent = new Intent(EditPhoto.this, EffectActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.fab_rotate) public void setOnClick_fab_rotate() {
    // Nothing to turn while no photo is loaded.
    if (bitmap_for_save == null) return;
    rotatePhoto();
    // Pivot 0.5f/0.5f relative to the view rotates around the image centre. The bitmap set below
    // is already turned, so the view turns from the previous orientation into it and ends unturned.
    RotateAnimation rotate = new RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    // Second step of degreesPhoto in the same tap; rotatePhoto has already added 90 once.
    degreesPhoto = (degreesPhoto+90)%360;

    // A linear interpolator turns the view at a constant speed over the whole animation.
    rotate.setInterpolator(new LinearInterpolator());
    rotate.setFillEnabled(true);
    rotate.setFillAfter(true);
    // setFillAfter keeps the view at the end angle, 0, after the animation.
    editphoto.setAnimation(rotate);

    // The angle is applied to bitmap_for_save, the shown thumbnail, which is never replaced by the
    // rotated result. The angle from getRotate is therefore absolute from the loaded image, not
    // added to the previous turn; Save turns the full photo by the same angle.
    Bitmap new_rot = rotateImage(bitmap_for_save, getRotate());
    editphoto.setImageBitmap(new_rot);
  }

  /**
   * Passes selectContent = 1 and request code 999. onActivityResult only reacts to the crop and
   * share codes, so the result of this screen shows up through the onResume reload.
   */
  @OnClick(R.id.fab_prespective) public void setOnClick_fab_prespective() {
    Intent intent = new Intent(EditPhoto.this, PrespectiveActivity.class);
    intent.putExtra("selectContent", 1);
    startActivityForResult(intent,999);
  }

  @OnClick(R.id.fab_duplicate) public void setOnClick_fab_duplicate() {
    Intent intent = new Intent(EditPhoto.this, RepeatActivity.class);
    startActivity(intent);
  }

  @Override protected void onStop() {
    super.onStop();
    Log.d(LOG_TAG, "onStop");

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    isFirstLoad = true;
    Log.d(LOG_TAG, "onDestroy");
    // Runtime.gc only asks the VM to collect; it does not guarantee that any memory is freed.
    Runtime.getRuntime().gc();
  }

  @Override protected void onPause() {
    super.onPause();
    Log.d(LOG_TAG, "onPause");

  }

  @Override protected void onResume() {
    super.onResume();
    Log.d(LOG_TAG, "onResume");
    // Runs after onStart on every return to the foreground, so the thumbnail is always taken from
    // the current temp file.
    loadImage();
  }

  @Override protected void onStart() {
    super.onStart();
    Log.d(LOG_TAG, "onStart");
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // handle result of CropImageActivity
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (requestCode == SHARE_IMAGE_REQ_CODE && resultCode == RESULT_OK) {
        finish();
      }
      else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        result.getError();
      }
    }

    // The share chooser comes back here under SHARE_IMAGE_REQ_CODE. A RESULT_OK closes the editor;
    // any other result leaves it open.
    if (requestCode == SHARE_IMAGE_REQ_CODE && resultCode == RESULT_OK) {
      finish();
    }
  }

  /**
   * The animation is built but not attached to any view. The lasting effect of a call is the
   * 90-degree step of degreesPhoto, for example 90 to 180, or 270 to 0.
   */
  public void rotatePhoto() {
    RotateAnimation rotate = new RotateAnimation(degreesPhoto, degreesPhoto+90, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    degreesPhoto = (degreesPhoto+90)%360;
    rotate.setInterpolator(new LinearInterpolator());
    rotate.setFillEnabled(true);
    rotate.setFillAfter(true);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_editphoto, menu);
    // Menu items are kept in fields after inflation so other code can reach them later.
    menuItemSave = menu.findItem(R.id.action_editphoto_save);
    menuItemSaveAs = menu.findItem(R.id.action_editphoto_save_as);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    int id = item.getItemId();

    if (id == R.id.action_editphoto_save) {
      // Collapses the floating action menu before opening the save dialog. The item returns true,
      // so super is not called.
      multiple_actions.collapse();
     showSaveDialog(false);
      return true;
    }
    else if (id == R.id.action_editphoto_save_as) {
      multiple_actions.collapse();
      showSaveDialog(true);
      return true;
    }
    else if (id == R.id.action_editphoto_create_folder) {
      // Create-folder and share fall through to super.onOptionsItemSelected after their work.
      createFolder();
    }
    else if (id == R.id.action_editphoto_share) {
    File shareFile = FolderApplicationOnStorage.getFolderApplicationOnStorage(EditPhoto.this).getNameOfImageOnTemp();
    File file = new File("file://" + shareFile.getAbsolutePath());

    Intent intentShare = new Intent(Intent.ACTION_SEND);
    intentShare.putExtra(Intent.EXTRA_STREAM, Uri.parse(file.toString()));
    intentShare.setType("image/*");
    intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    startActivityForResult(Intent.createChooser(intentShare, "Share"), SHARE_IMAGE_REQ_CODE);
    }
    return super.onOptionsItemSelected(item);
  }



  /**
   * Decodes in two passes. With inJustDecodeBounds set, the first pass reads only the size. A
   * tenth of each side is then halved until either side drops below 100, doubling scale each time.
   * Example: 4000x3000 starts at 400x300, goes to 200x150 (scale 2), then 100x75 (scale 4); 75 <
   * 100 stops the loop, so the image is decoded at 1000x750. FileNotFoundException returns null.
   */
  private Bitmap decodeFile(File f) {
    try {
      // Decode image size
      BitmapFactory.Options o = new BitmapFactory.Options();
      o.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(new FileInputStream(f), null, o);

      // The new size we want to scale to
      final int REQUIRED_SIZE = 100;

      // Find the correct scale value. It should be the power of 2.
      int width_tmp = o.outWidth / 10, height_tmp = o.outHeight / 10;
      int scale = 1;
      while (true) {
        if (width_tmp < REQUIRED_SIZE || height_tmp < REQUIRED_SIZE) {
          break;
        }
        width_tmp /= 2;
        height_tmp /= 2;
        scale *= 2;
      }

      // Decode with inSampleSize
      BitmapFactory.Options o2 = new BitmapFactory.Options();
      o2.inSampleSize = scale;
      return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
    }
    catch (FileNotFoundException e) {
    }
    return null;
  }

  /**
   * Writes bitmap as a PNG named width "x" height "-" name, for example 800, 600 and "card" give
   * 800x600-card.png. The width and height only form the name; the bitmap is not resized to them.
   * With saveAs, filePath is the target folder; otherwise the folder saved in shared preferences
   * is used.
   */
  public void savePickImageOnTem(final Bitmap bitmap, @NonNull final String widht,
      @NonNull final String height, @Nullable final String name, final File filePath, final boolean saveAs) {
    Log.d("testtest", "copyFileToSDCard: ");
    final InputStream in;
    OutputStream out = null;
    AssetManager assetManager = getAssets();
    // First copies an asset opened by filePath's absolute path into MyProject on external storage.
    // Any IOException, including a missing asset, is only printed, and the image write below still
    // runs.
    try {
      in = assetManager.open(filePath.getAbsolutePath());
      FolderApplicationOnStorage folderApplicationOnStorage = new FolderApplicationOnStorage(EditPhoto.this);
      // Creates the app folder when it is missing, before the output stream is opened.
      if (!folderApplicationOnStorage.isExistsFolderApplication().exists()) {
        folderApplicationOnStorage.isExistsFolderApplication().mkdirs();
      }
      out = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/MyProject", "" + filePath.getAbsolutePath()));
      byte[] buffer = new byte[8];
      int read;
      // Copies in 8-byte chunks until read returns -1 at the end of the stream.
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      out.flush();
      out.close();
      out = null;
      in.close();
      Log.d("testtest", "copyFileToSDCard:   finish");
    }
    catch (IOException e) {
      e.printStackTrace();
    }

    //Write file
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        String path_image = "";
        FileOutputStream outStream = null;
        try {
          File image_file = null;
          if (saveAs) {
            image_file = new File(filePath.getAbsolutePath() + "/" + widht + "x" + height + "-" + name + ".png");
          }
          else {
            // The stored folder is checked again on the worker thread. If it is gone, the picker
            // is opened and the method returns without writing anything.
            boolean exists = (new File(DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext())
                .getFolderPathRenlaRen())).exists();
            if (!exists) {
              dismissProgress();
              showFolderPathDialog();
              showSnackbar("Folder application not exists");
              return;
            }
            image_file = new File(DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext())
                .getFolderPathRenlaRen() + "/" + widht + "x" + height + "-" + name + ".png");
          }
          File file_server = new File(
              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Filename.xml");

          outStream = new FileOutputStream(image_file);
          Log.d("test123", file_server.getAbsolutePath());
          // PNG is lossless, so the quality value 100 has no effect on the output.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);

          path_image = image_file.toString();
          Log.d("IMG-Server path", "t");
          Log.d("IMG-Local path", path_image);

          showSnackbar("This image has saved successfully");
        }
        catch (Exception e) {
          e.printStackTrace();
          Log.d(LOG_TAG, "run: "+e.getMessage());
          showSnackbar("Image save failed");
        }
        finally {
          if (outStream != null) {
            try {
              outStream.close();
            }
            catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    });

    thread.start();
  }

  /**
   * Writes bitmap as a PNG named Constants.TEMP_PHOTO_NAME in the app temp folder, on a new
   * thread. Failures are only printed, and nothing tells the caller when the write has finished.
   */
  public void savePickImageOnTempFolderRotate(final Bitmap bitmap) {
    //Write file
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        String path_image;
        FileOutputStream outStream = null;
        try {
          File folder = FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext()).isExistsFolderApplicationTemp();
          File image_file =
              new File(folder.getPath() + "/" + Constants.TEMP_PHOTO_NAME);
          outStream = new FileOutputStream(image_file);
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
          path_image = image_file.toString();
          Log.d("IMG-Server path", "t");
          Log.d("IMG-Local path", path_image);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        finally {
          if (outStream != null) {
            try {
              outStream.close();
            }
            catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    });

    thread.start();
  }

  /**
   * Opens a dialog that cannot be cancelled. Both store buttons dismiss it and call goToPlayStore;
   * cancel only dismisses. The listeners read the dialog_go_to_playstore field when clicked, so
   * they act on the dialog most recently assigned to it.
   */
  public void showDialogGoToGooglePlay() {
    dialog_go_to_playstore = new Dialog(EditPhoto.this);
    dialog_go_to_playstore.setContentView(R.layout.go_to_playstore);
    dialog_go_to_playstore.setCancelable(false);
    dialog_go_to_playstore.show();

    Button btn_download_goto_playstore =
        (Button) dialog_go_to_playstore.findViewById(R.id.btn_download_goto_playstore);
    Button btn_goto_playstore = (Button) dialog_go_to_playstore.findViewById(R.id.btn_goto_playstore);
    Button btn_cancel_goto_playstore = (Button) dialog_go_to_playstore.findViewById(R.id.btn_cancel_goto_playstore);

    btn_goto_playstore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog_go_to_playstore.dismiss();
        SupportMethod supportMethod = SupportMethod.getSupportMethodInstance(getApplicationContext());
        supportMethod.goToPlayStore();

      }
    });
    btn_download_goto_playstore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog_go_to_playstore.dismiss();
        SupportMethod supportMethod = SupportMethod.getSupportMethodInstance(getApplicationContext());
        supportMethod.goToPlayStore();
      }
    });

    btn_cancel_goto_playstore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog_go_to_playstore.dismiss();
      }
    });
  }

  /**
   * On save, validate runs first and an invalid form keeps the dialog open. Both modes then
   * require isRenlaRenInstalled and otherwise show the store dialog. Save-as hands off to the
   * folder picker, which does the save. A plain save needs the stored folder to exist; if it does
   * not, the picker is opened and the user must tap save again.
   */
  public void showSaveDialog(final boolean saveAs) {
    dialog_save = new Dialog(EditPhoto.this);
    dialog_save.setContentView(R.layout.save_dialog);
    dialog_save.setCancelable(false);
    dialog_save.show();

    final Button btn_save_dialog = (Button) dialog_save.findViewById(R.id.btn_save_dialog);
    edittext_input_width = (EditText) dialog_save.findViewById(R.id.edittext_input_width);
    edittext_input_height = (EditText) dialog_save.findViewById(R.id.edittext_input_height);
    edittext_input_name = (EditText) dialog_save.findViewById(R.id.edittext_input_name);
    // Prefilled with the name stored in shared preferences; the user can edit it before saving.
    edittext_input_name.setText(
        DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).getNameOfPhotoChoose());
    btn_save_dialog.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        if (validate() == false) {
          return;
        }

        if (saveAs) {
          SupportMethod supportMethod = SupportMethod.getSupportMethodInstance(getApplicationContext());
          boolean is_installed = supportMethod.isRenlaRenInstalled();

          if (is_installed == false) {
            showDialogGoToGooglePlay();
          }
          else if (is_installed == true) {
            boolean isWriteable = isExternalStorageWritable();
            showFolderPathDialogSaveAs();
          }
        }
        else {
          SupportMethod supportMethod = SupportMethod.getSupportMethodInstance(getApplicationContext());
          boolean is_installed = supportMethod.isRenlaRenInstalled();
          if (is_installed == false) {
            showDialogGoToGooglePlay();
          }
          else if (is_installed == true) {
            boolean exists = (new File(DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext())
                .getFolderPathRenlaRen())).exists();
            if (!exists) {
              showFolderPathDialog();
              return;
            }
            File files_image_folder = new File(DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext())
                .getFolderPathRenlaRen());
            // Decodes the full-size temp image and turns it by next_rotate, so the saved file
            // keeps the turn shown on screen. The dialog is dismissed right after the thread is
            // started, before the write finishes.
            savePickImageOnTem(rotateImage(BitmapFactory.decodeFile(getImageForEdit().getPath()), next_rotate), edittext_input_width.getText().toString(),
                edittext_input_height.getText().toString(), edittext_input_name.getText().toString(),
                files_image_folder, false);
            dialog_save.dismiss();
          }
        }

      }
    });
    Button btn_cancel_dialog = (Button) dialog_save.findViewById(R.id.btn_cancel_dialog);
    btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog_save.dismiss();
      }
    });
  }

  public void showProgress() {
    ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.getInstance();
    // commit is asynchronous, so the fragment is added on a later pass of the main thread, not
    // during this call.
    getSupportFragmentManager().beginTransaction().add(progressDialogFragment, PROGRESS_DIALOG).commit();
  }

  /**
   * Removes the progress fragment if one is found under PROGRESS_DIALOG, then shows the saved
   * message whether or not a fragment was found.
   */
  public void dismissProgress() {
    FragmentManager fm = getSupportFragmentManager();
    if (fm == null) {
      return;
    }

    ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fm.findFragmentByTag(PROGRESS_DIALOG);
    if (progressDialogFragment != null) {
      getSupportFragmentManager().beginTransaction().remove(progressDialogFragment).commit();
    }

    showSnackbar("This image has saved successfully");
  }

  public void showSnackbar(String message) {
    // Anchored on the content layout and shown for Snackbar.LENGTH_LONG.
    Snackbar snackbar = Snackbar.make(relativeLayout_content_edit_photo, message, Snackbar.LENGTH_LONG);
    snackbar.show();
  }

  /**
   * Holds the chosen path and a selected flag. showFolderPathDialogSaveAs returns the holder
   * before the user picks, so it stays empty until the picker's listener fills it.
   */
  class FilePickerRespons {
    private String filePath;
    private boolean isSelected;

    public String getFilePath() {
      return filePath;
    }

    public void setFilePath(String filePath) {
      this.filePath = filePath;
    }

    public boolean isSelected() {
      return isSelected;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }
  }


  /**
   * Checks all three fields instead of stopping at the first empty one, so each empty field gets
   * its own error and filled fields have theirs cleared. Only emptiness is tested; a width such as
   * "abc" passes.
   */
  public boolean validate() {
    boolean valid = true;
    String width = edittext_input_width.getText().toString();
    String height = edittext_input_height.getText().toString();
    String name = edittext_input_name.getText().toString();

    if (width.isEmpty()) {
      edittext_input_width.setError("Enter width");
      valid = false;
    }
    else {
      edittext_input_width.setError(null);
    }
    if (height.isEmpty()) {
      edittext_input_height.setError("Enter height");
      valid = false;
    }
    else {
      edittext_input_height.setError(null);
    }
    if (name.isEmpty()) {
      edittext_input_name.setError("Enter name");
      valid = false;
    }
    else {
      edittext_input_name.setError(null);
    }

    return valid;
  }

  public boolean isDcDesignEditorInstalled() {
    try {
      // getPackageInfo throws NameNotFoundException when the package is absent, which becomes
      // false here.
      getPackageManager().getPackageInfo(PACKAGE_NAME_DC_DESIGN_EDITOR, PackageManager.GET_ACTIVITIES);
      return true;
    }
    catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public void opneDCdesignEditor() {

    if (isDcDesignEditorInstalled()) {
      Intent launchIntent = getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME_DC_DESIGN_EDITOR);
      this.startActivity(launchIntent);
    }
    else {
      showDialogGoToGooglePlayDc();
    }
  }

  /**
   * Uses the same layout and button behaviour as showDialogGoToGooglePlay.
   */
  public void showDialogGoToGooglePlayDc() {
    dialog_go_to_playstore = new Dialog(EditPhoto.this);
    dialog_go_to_playstore.setContentView(R.layout.go_to_playstore);
    dialog_go_to_playstore.setCancelable(false);
    dialog_go_to_playstore.show();

    Button btn_download_goto_playstore =
        (Button) dialog_go_to_playstore.findViewById(R.id.btn_download_goto_playstore);
    Button btn_goto_playstore = (Button) dialog_go_to_playstore.findViewById(R.id.btn_goto_playstore);
    Button btn_cancel_goto_playstore = (Button) dialog_go_to_playstore.findViewById(R.id.btn_cancel_goto_playstore);

    btn_goto_playstore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog_go_to_playstore.dismiss();
        SupportMethod supportMethod = SupportMethod.getSupportMethodInstance(getApplicationContext());
        supportMethod.goToPlayStore();

      }
    });
    btn_download_goto_playstore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog_go_to_playstore.dismiss();
        SupportMethod supportMethod = SupportMethod.getSupportMethodInstance(getApplicationContext());
        supportMethod.goToPlayStore();
      }
    });

    btn_cancel_goto_playstore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog_go_to_playstore.dismiss();
      }
    });
  }

  /**
   * Opens a single-directory picker rooted at /sdcard and stores the chosen path in shared
   * preferences. In single mode the loop stores one path, and the last one wins. It does not save
   * the image; the user has to press save again. Exceptions are swallowed.
   */
  public void showFolderPathDialog() {
    try {

      DialogProperties properties = new DialogProperties();
      properties.selection_mode = DialogConfigs.SINGLE_MODE;
      properties.selection_type = DialogConfigs.DIR_SELECT;
      properties.root = new File("/sdcard");
      FilePickerDialog dialog = new FilePickerDialog(EditPhoto.this, properties);
      dialog.setTitle("Please select folder which you like to save image.");

      dialog.setDialogSelectionListener(new DialogSelectionListener() {
        @Override public void onSelectedFilePaths(String[] files) {
          for (String path : files) {
            DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext())
                .saveFolderPathRenlaRen(path);
          }
        }
      });

      dialog.show();
    }
    catch (Exception e) {
      String message = e.getMessage();
    }
  }

  /**
   * Picker rooted at "/". On selection it saves right away with saveAs set to the selected flag,
   * which is true, using the fields from showSaveDialog, and then dismisses the save dialog.
   */
  public FilePickerRespons showFolderPathDialogSaveAs() {
    final FilePickerRespons filePickerRespons = new FilePickerRespons();
    try {

      DialogProperties properties = new DialogProperties();
      properties.selection_mode = DialogConfigs.SINGLE_MODE;
      properties.selection_type = DialogConfigs.DIR_SELECT;
      properties.root = new File("/");
      FilePickerDialog dialog = new FilePickerDialog(EditPhoto.this, properties);
      dialog.setTitle("Please select folder which you like to save image.");

      dialog.setDialogSelectionListener(new DialogSelectionListener() {
        @Override public void onSelectedFilePaths(String[] files) {
          for (String path : files) {
            filePickerRespons.setFilePath(path);
            filePickerRespons.setSelected(true);
            File files_image_folder = new File(filePickerRespons.getFilePath());
            savePickImageOnTem(rotateImage(BitmapFactory.decodeFile(getImageForEdit().getPath()), next_rotate), edittext_input_width.getText().toString(),
                edittext_input_height.getText().toString(), edittext_input_name.getText().toString(), files_image_folder,
                filePickerRespons.isSelected);
            dialog_save.dismiss();
          }
        }
      });

      dialog.show();
    }
    catch (Exception e) {
      String message = e.getMessage();
    }
    return filePickerRespons;
  }

  public void createFolder() {
    showCreateFolderDialog();
  }

  /**
   * Opens a non-cancellable dialog for a new folder's name and parent directory. The directory can
   * be typed or filled in from the picker behind the image button.
   */
  public void showCreateFolderDialog() {
    dialog_create_folder = new Dialog(EditPhoto.this);
    dialog_create_folder.setContentView(R.layout.dialog_create_folder);
    dialog_create_folder.setCancelable(false);
    dialog_create_folder.show();

    final Button btn_save_folder_dialog = (Button) dialog_create_folder.findViewById(R.id.btn_save_folder_dialog);
    edittext_input_folder_name = (EditText) dialog_create_folder.findViewById(R.id.edittext_input_folder_name);
    edittext_input_folder_dir = (EditText) dialog_create_folder.findViewById(R.id.edittext_input_folder_dir);
    final ImageButton imageButton_select_path_folder =
        (ImageButton) dialog_create_folder.findViewById(R.id.imageButton_select_path_folder);

    btn_save_folder_dialog.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String folder_name = edittext_input_folder_name.getText().toString();
        String folder_dir = edittext_input_folder_dir.getText().toString();

        if (validateCreateFolderField() == false) {
          return;
        }

          // Only a true result from createNewFolder shows the toast and closes the dialog. On
          // false the dialog stays open with no message.
          boolean folder = FolderApplicationOnStorage.createNewFolder(folder_name, folder_dir);
          if (folder) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.folder_is_create) + folder_name, Toast.LENGTH_SHORT).show();
            dialog_create_folder.dismiss();
          }
      }

    });

    imageButton_select_path_folder.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
          showFolderPathDialogForNewFolder();
      }
    });

    Button btn_cancel_create_folder_dialog =
        (Button) dialog_create_folder.findViewById(R.id.btn_cancel_create_folder_dialog);
    btn_cancel_create_folder_dialog.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog_create_folder.dismiss();
      }
    });
  }

  /**
   * Checks only the folder name; an empty directory field passes validation and goes to
   * createNewFolder as it is.
   */
  public boolean validateCreateFolderField() {
    boolean valid = true;
    String folder_name = edittext_input_folder_name.getText().toString();

    if (folder_name.isEmpty()) {
      edittext_input_folder_name.setError("Enter name");
      valid = false;
    }
    else {
      edittext_input_folder_name.setError(null);
    }

    return valid;
  }

  /**
   * Opens a directory picker rooted at "/" and writes the chosen path into the directory field;
   * with several paths the last one wins. Exceptions are swallowed.
   */
  public void showFolderPathDialogForNewFolder() {
    try {
      DialogProperties properties = new DialogProperties();
      properties.selection_mode = DialogConfigs.SINGLE_MODE;
      properties.selection_type = DialogConfigs.DIR_SELECT;
      properties.root = new File("/");
      FilePickerDialog dialog = new FilePickerDialog(EditPhoto.this, properties);
      dialog.setTitle("Please select directory.");
      dialog.setDialogSelectionListener(new DialogSelectionListener() {
        @Override public void onSelectedFilePaths(String[] files) {
          for (String path : files) {
            edittext_input_folder_dir.setText(path);
          }
        }
      });

      dialog.show();
    }
    catch (Exception e) {
      e.getMessage();
    }
  }

  public boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    // Only MEDIA_MOUNTED counts as writable; MEDIA_MOUNTED_READ_ONLY and every other state give
    // false.
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      return true;
    }
    return false;
  }

  /**
   * Writes the zoom copy as a PNG named Constants.TEMP_PHOTO_ZOOM_NAME in the temp folder, then
   * starts ImageViewZoom from the same worker thread. If the write throws, the zoom screen is not
   * started.
   */
  public void savePickImageOnTempForZoom(final Bitmap bitmap) {
    //Write file
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        String path_image;
        FileOutputStream outStream = null;
        try {
          File folder = FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext()).isExistsFolderApplicationTemp();
          File image_file =
              new File(folder.getPath() + "/" + Constants.TEMP_PHOTO_ZOOM_NAME);
          outStream = new FileOutputStream(image_file);
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
          path_image = image_file.toString();
          Log.d("IMG-Server path", "t");
          Log.d("IMG-Local path", path_image);

          Intent imageZoomAvtivity = new Intent(getApplicationContext(), ImageViewZoom.class);
          startActivity(imageZoomAvtivity);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        finally {
          if (outStream != null) {
            try {
              outStream.close();
            }
            catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    });

    thread.start();
  }

  /**
   * The matrix rotates about the origin, and createBitmap sizes the result to the rotated bounds.
   * A 90-degree turn of a 300x200 bitmap gives 200x300. The true argument enables filtering.
   */
  public Bitmap rotateImage(Bitmap source, float angle)
  {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);

    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }

  /**
   * Cycles 0 → 90 → 180 → 270 → 0 and returns the new value. The first tap gives 90, the second
   * 180, the third 270 and the fourth 0. Any value outside these four is returned unchanged.
   */
  public float getRotate(){

    if (next_rotate == 0) {
      next_rotate = 90;
    }
    else if (next_rotate == 90) {
      next_rotate = 180;
    }
    else if (next_rotate == 180) {
      next_rotate = 270;
    }
    else if (next_rotate == 270) {
      next_rotate = 0;
    }
    return  next_rotate;
  }
  /**
   * super.onBackPressed finishes the activity by default; finish is then called explicitly as
   * well.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
