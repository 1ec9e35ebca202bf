/*
 * Stores editor settings in the private preferences file named by Constants.SHARED_PREF_KEY. These
 * settings are the photo edit status, a folder path, the chosen photo name and a flag for
 * time-based names, plus generic typed put and get pairs. getSharedInstance hands out one lazily
 * created static instance built from the first context passed. Every write commits synchronously.
 * The dedicated setters let exceptions propagate, while the generic puts catch and print them.
 */
package com.renlaren.designeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DcPhotoEditorSharedPref {
    /**
     * All reads and writes in this class go to this private file, not to the default preferences.
     */
    SharedPreferences sharedPreferences;
    private SharedPreferences sharedPreferencesDefault;
    private Context myContext;

    public static DcPhotoEditorSharedPref dcPhotoEditorSharedPref;
    /**
     * A context given after the first call is ignored.
     */
    public static DcPhotoEditorSharedPref getSharedInstance(Context context){
        if(dcPhotoEditorSharedPref==null){
            dcPhotoEditorSharedPref=new DcPhotoEditorSharedPref(context);
        }
        return dcPhotoEditorSharedPref;
    }
    public DcPhotoEditorSharedPref(Context context) {


        // MODE_PRIVATE limits the file to this app. Keys stored here are separate from
        // AppSharedPref's default file, so the same key can hold different values in the two
        // classes.
        sharedPreferences = context.getSharedPreferences(Constants.SHARED_PREF_KEY, Context.MODE_PRIVATE);
        sharedPreferencesDefault = PreferenceManager.getDefaultSharedPreferences(context);

        myContext = context;
    }

    //----------------------------------STATUS PHOTO is edit ---------------------------------------
    public void saveStatusPhotoIsEdit(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Constants.IS_EDIT_PHOTO, status);
        // commit blocks until the write finishes. Its boolean result is ignored.
        editor.commit();
    }

    public boolean getStatusPhotoIsEdit() {
        // Reads false when no status has ever been saved.
        return sharedPreferences.getBoolean(Constants.IS_EDIT_PHOTO, false);
    }
//----------------------------------------------------------------------------------------------

    // ------------------------------SAVE FOLDER DREAM CURTAINS----------------------------------
    public void saveFolderPathRenlaRen(String folderPath) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Constants.FOLDER_PATH_DREAM_CURTAINS, folderPath);
        editor.commit();
    }

    public String getFolderPathRenlaRen() {
        // The fallback is a fixed path, the same one getNameOfFolderFromDc returns.
        return sharedPreferences.getString(Constants.FOLDER_PATH_DREAM_CURTAINS, "/storage/emulated/0/DCGallery/Category1/");
    }
//----------------------------------------------------------------------------------------------

    //----------------------------SAVE NAME OF CHOOSE PHOTO-----------------------------------------
    public void saveNameOfPhotoChoose(String photoName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Constants.PHOTO_NAME, photoName);
        editor.commit();
    }

    public String getNameOfPhotoChoose() {
        // Defaults to an empty string, not null, when no name was saved.
        return sharedPreferences.getString(Constants.PHOTO_NAME, "");
    }
//----------------------------------------------------------------------------------------------

    //------------------------------SAVE TIME FOR NAME----------------------------------------
    public void saveTimeForSaveName(boolean isTimeName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Constants.PHOTO_NAME_STATUS, isTimeName);
        editor.commit();
    }

    public boolean getTimeForSaveName() {
        // Defaults to true, so time-based naming is on until it is saved as false.
        return sharedPreferences.getBoolean(Constants.PHOTO_NAME_STATUS, true);
    }
//----------------------------------------------------------------------------------------------


    public void putString(final String key, final String value) {
        // Writes to the same private file as the dedicated setters. For example,
        // putString(Constants.PHOTO_NAME, "a") has the same effect as saveNameOfPhotoChoose("a").
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(final String key, final String defaultValue) throws ClassCastException {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Integer
     */
    public void putInt(final String key, final Integer value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // value is unboxed, so a null Integer throws NullPointerException, which is caught and
            // printed, and nothing is stored.
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer getInt(final String key, final Integer defaultValue) throws ClassCastException {
        // A null defaultValue fails on unboxing when the key is absent. A stored value of another
        // type throws ClassCastException. Neither is caught.
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Long
     */
    public void putLong(final String key, final Long value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // As with putInt, a null Long is only printed and nothing is stored.
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getLong(final String key, final Long defaultValue) throws ClassCastException {
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Boolean
     */
    public void putBoolean(final String key, final Boolean value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // As with putInt, a null Boolean is only printed and nothing is stored.
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean getBoolean(final String key, final Boolean defaultValue) throws ClassCastException {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
