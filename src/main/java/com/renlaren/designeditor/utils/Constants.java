/*
 * Holds the shared preference keys, file and folder names, language codes and a request code used
 * across the app. Several keys concatenate the package name with a suffix, some with a dot and
 * some without. For example, PHOTO_NAME is "com.renlaren.designeditorPHOTO_NAME", while
 * IS_EDIT_PHOTO is "com.renlaren.designeditor.IS_EDIT_PHOTO".
 */
package com.renlaren.designeditor.utils;

public class Constants {

    /**
     * Used by DcPhotoEditorSharedPref as the key for the chosen photo name. Changing the text
     * makes earlier saved values unreachable.
     */
    public static final String PHOTO_NAME = "com.renlaren.designeditor".concat("PHOTO_NAME");

    public static final String PHOTO_NAME_STATUS = "com.renlaren.designeditor".concat("PHOTO_NAME_STATUS");

    public static final String PACKAGE_NAME = "com.renlaren.designeditor";

    /**
     * Preference key for the saved folder path, built with a dot:
     * "com.renlaren.designeditor.FOLDER_PATH_DREAM_CURTAINS".
     */
    public final static String FOLDER_PATH_DREAM_CURTAINS = PACKAGE_NAME.concat(".").concat("FOLDER_PATH_DREAM_CURTAINS");

    /**
     * Temp file names have no extension. TEMP_PHOTO_NAME is the file both getImageForCrop and
     * getNameOfImageOnTemp point to inside the temp folder.
     */
    public static final String TEMP_PHOTO_NAME = "dc_photo_temp";
    public static final String TEMP_PHOTO_NAME_EFFECT = "dc_photo_temp_effect";
    public static final String TEMP_PHOTO_ZOOM_NAME = "dc_photo_zoom_temp";
    public static final String DREAM_CURTAINS_PACKAGE_NAME = "com.scards.renlaren";
    /**
     * These two names form the nested path <external root>/com.renlaren.designeditor/DC Photo
     * Editor/DC Temp. Both contain spaces.
     */
    public static final String APPLICATION_FOLDER = "DC Photo Editor";
    public static final String APPLICATION_FOLDER_TEMP = "DC Temp";

    public static final String IS_EDIT_PHOTO = "com.renlaren.designeditor".concat(".").concat("IS_EDIT_PHOTO");
    public static final String PROGRESS_DIALOG = "ProgressDialog";
    /**
     * ISO 639-1 two-letter language codes.
     */
    public static final String LANGUAGE_RESOURCE_VALU_ALBANIAN = "sq"; //Qshiperij
    public static final String LANGUAGE_RESOURCE_VALU_ENGLISH = "en"; //Anglisht
    public static final String LANGUAGE_RESOURCE_VALU_RUSSIA = "ru"; //Rossji
    public static final String LANGUAGE_RESOURCE_VALU_SERBIAN = "sr"; //Serbi
    public static final String LANGUAGE_RESOURCE_VALU_TURKEY = "tr"; //Turqi

   public static final String IMAGE_SIZING_KEY = "com.renlaren.designeditor".concat("IMAGE_SIZING_KEY");

   public static final String IMAGE_FORMAT_QUALITY_KEY = "com.renlaren.designeditor".concat("IMAGE_FORMAT_QUALITY_KEY");

    public static final String SETTINGS_PREF_LANGUAGE_KEY = "pref_settings_language_key";
    /**
     * Request code for the share intent. It must differ from other request codes the same activity
     * uses so results can be told apart.
     */
    public static final int SHARE_IMAGE_REQ_CODE = 1231;

    /**
     * Folders under external storage that export to design / objects and folder management start
     * at.
     */
    public static final String LOCAL_DESIGN_FOLDER = "DCGallery/Design";
    public static final String LOCAL_OBJECTS_FOLDER = "DCGallery/Objects";

    /**
     * Name of the private preferences file opened by DcPhotoEditorSharedPref, separate from the
     * default preferences used by AppSharedPref.
     */
    public static final String SHARED_PREF_KEY = "com.renlaren.designeditor.SHARED_PREF_KEY";

}
