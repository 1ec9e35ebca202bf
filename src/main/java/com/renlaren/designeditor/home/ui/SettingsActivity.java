/*
 * Runs the settings screen for language, image sizing and image format quality, each stored as a
 * string in DcPhotoEditorSharedPref. onCreate binds the views, makes the toolbar's back arrow act
 * as Back and fills each summary line from the stored value. Tapping a row opens a single-choice
 * MaterialDialog. Its starting selection is found by matching the stored value against the option
 * labels, and choosing an option maps the label back to a stored code and updates the summary.
 * Stored codes are language tags such as "en", pixel counts or "-1", and quality numbers such as
 * "90". A language change also applies the locale and then asks for a restart.
 */
package com.renlaren.designeditor.home.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renlaren.designeditor.R;
import com.renlaren.designeditor.base.BaseActivity;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.LocaleHelper;
import com.renlaren.designeditor.utils.SupportMethod;

public class SettingsActivity  extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView_mileage) TextView textViewMileage;
    @BindView(R.id.editText_language_value) TextView editTextLanguageValue;
    @BindView(R.id.view_language) View viewLanguage;
    @BindView(R.id.relativLayout_language) RelativeLayout relativLayoutLanguage;
    @BindView(R.id.textView_image_format_quality_title) TextView textViewImageFormatQualityTitle;
    @BindView(R.id.editText_format_quality_value) TextView editTextFormatQualityValue;
    @BindView(R.id.editText_format_quality_desc) TextView editTextFormatQualityDesc;
    @BindView(R.id.relativLayout_image_format_quality) RelativeLayout relativLayoutImageFormatQuality;
    @BindView(R.id.textView_imagesize_title) TextView textViewImagesizeTitle;
    @BindView(R.id.editText_imagesizing_value) TextView editTextImagesizingValue;
    @BindView(R.id.editText_imagesizing_desc) TextView editTextImagesizingDesc;
    @BindView(R.id.view_imagesizing) View viewImagesizing;
    @BindView(R.id.relativLayout_imagesizing) RelativeLayout relativLayoutImagesizing;
    @BindView(R.id.container_settings) RelativeLayout containerSettings;
    /**
     * On create activity
     * @param savedInstanceState (saved Instance)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because binding looks the views up in the layout just set;
        // every bound field is null until this line.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // This only shows the up arrow; the listener below is what makes tapping it behave like
        // the Back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The summaries are rebuilt from stored preferences each time the screen is created, so
        // choices saved earlier show up on return.
        setSummarLanguage();

        setSummerImageSizing();
        setSummerImageFormatQuality();
    }
    /**
     * Opens the language picker with the stored language preselected; "en" is assumed when nothing
     * has been stored yet.
     */
    @OnClick(R.id.relativLayout_language)
    public void setOnClick_relativLayout_language(){
        String[] language = getResources().getStringArray(R.array.pref_language);
        String lan_key = DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).getString(getString(R.string.pref_settings_language_key), "en");
        int num = 0;
        // Preselects the entry whose label contains the display name of the stored code. For
        // example, stored "tr" becomes the language_turkey string, and the index of the label
        // containing it is used. With no match num stays 0, and with several matches the last one
        // wins. An unknown code yields "", which every label contains, so the last entry is
        // chosen.
        for (int i = 0; i < language.length; i++) {
            if (language[i].contains(getLanguageName(lan_key))) {
                num = i;
            }
        }
        // Only onSelection writes preferences, so dismissing with the Cancel button leaves every
        // setting unchanged.
        new MaterialDialog.Builder(this)
                .title(R.string.pref_title_language)
                .items(R.array.pref_language)
                .itemsCallbackSingleChoice(num, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        String lang = null;
                        // The save, locale and restart steps run only when the chosen label is not
                        // the stored language's.
                        if (!getLanguageName(DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).getString(getString(R.string.pref_settings_language_key), "en")).equals(String.valueOf(text))) {
                            // Maps the chosen label back to its language code and updates the
                            // summary. A label matching none of the five branches leaves lang
                            // null, and that null is what gets saved.
                            if (String.valueOf(text).equals(getString(R.string.language_english))) {
                                lang = "en";
                                editTextLanguageValue.setText(getString(R.string.language_english));
                            } else if (String.valueOf(text).equals(getString(R.string.language_albanian))) {
                                lang = "sq";
                                editTextLanguageValue.setText(getString(R.string.language_albanian));
                            } else if (String.valueOf(text).equals(getString(R.string.language_turkey))) {
                                lang = "tr";
                                editTextLanguageValue.setText(getString(R.string.language_turkey));
                            } else if (String.valueOf(text).equals(getString(R.string.language_russia))) {
                                lang = "ru";
                                editTextLanguageValue.setText(getString(R.string.language_russia));
                            } else if (String.valueOf(text).equals(getString(R.string.language_serbian))) {
                                lang = "sr";
                                editTextLanguageValue.setText(getString(R.string.language_serbian));
                            }

                            // The code is saved before the locale is applied and before the
                            // restart prompt, so the new choice is already persisted when the user
                            // is asked to restart.
                            DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).putString(getString(R.string.pref_settings_language_key), lang);
                            LocaleHelper.setLocale(getApplicationContext(), lang);

                            ristartapplication();
                        }
                        return true; // allow selection
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Opens the image sizing picker. When nothing is stored, the default is the do_not_resize
     * label text itself, while saved values are pixel counts or "-1".
     */
    @OnClick(R.id.relativLayout_imagesizing)
    public void setOnClick_relativLayout_imagesizing(){
        String[] imagesizing = getResources().getStringArray(R.array.pref_image_sizing);
        String imagesizing_value = DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).getString(Constants.IMAGE_SIZING_KEY, getString(R.string.do_not_resize));
        int num = 0;
        // Preselects the last label that contains the stored string; for example, stored "2000"
        // selects a label containing "2000". With no match num stays 0 and the first option is
        // preselected.
        for (int i = 0; i < imagesizing.length; i++) {
            if (imagesizing[i].contains(imagesizing_value)) {
                num = i;
            }
        }
        new MaterialDialog.Builder(this)
                .title(R.string.iamge_sizing)
                .items(R.array.pref_image_sizing)
                .itemsCallbackSingleChoice(num, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        String imagesizing = null;
                        // Turns the chosen label into the stored size: a pixel count such as
                        // "1920", or "-1" for do_not_resize. A label matching no branch stores
                        // null.
                        if (text.equals(getString(R.string.px_4000))) {
                            imagesizing = "4000";
                        } else if (text.equals(getString(R.string.px_2000))) {
                            imagesizing = "2000";
                        } else if (text.equals(getString(R.string.px_1920))) {
                            imagesizing = "1920";
                        } else if (text.equals(getString(R.string.px_800))) {
                            imagesizing = "800";
                        } else if (text.toString().equals(getString(R.string.do_not_resize))) {
                            imagesizing = "-1";
                        }
                        DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).putString(Constants.IMAGE_SIZING_KEY, imagesizing);
                        // The summary shows the chosen label directly instead of re-deriving it
                        // from the stored code.
                        editTextImagesizingValue.setText(text);
                        return true; // allow selection
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Same pattern for image format quality. When nothing is stored, the default is the jpg_90
     * label text, while saved values are "100", "90", "80" or "70".
     */
    @OnClick(R.id.relativLayout_image_format_quality)
    public void setOnClick_relativLayout_image_format_quality(){
        String[] image_format_quality = getResources().getStringArray(R.array.pref_image_format_quality);
        String format_quality = DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).getString(Constants.IMAGE_FORMAT_QUALITY_KEY, getString(R.string.jpg_90));
        int num = 0;
        // Preselects the last label containing the stored value; with no match the first option
        // stays selected.
        for (int i = 0; i < image_format_quality.length; i++) {
            if (image_format_quality[i].contains(format_quality)) {
                num = i;
            }
        }
        new MaterialDialog.Builder(this)
                .title(R.string.image_size_quality)
                .items(R.array.pref_image_format_quality)
                .itemsCallbackSingleChoice(num, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        String format_quality = null;
                        // Maps the chosen label to its quality number, for example jpg_80 to "80".
                        // A label matching no branch stores null.
                        if (text.equals(getString(R.string.jpg_100))) {
                            format_quality = "100";
                        } else if (text.equals(getString(R.string.jpg_90))) {
                            format_quality = "90";
                        } else if (text.equals(getString(R.string.jpg_80))) {
                            format_quality = "80";
                        } else if (text.equals(getString(R.string.jpg_70))) {
                            format_quality = "70";
                        }
                        DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).putString(Constants.IMAGE_FORMAT_QUALITY_KEY, format_quality);
                        // The summary is updated at once from the label, without waiting for the
                        // screen to be rebuilt.
                        editTextFormatQualityValue.setText(text);
                        return true; // allow selection
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Ask the user to restart the application after a language change
     */
    public void ristartapplication() {
        // The dialog cannot be cancelled and has only an OK button, so the only way out is the
        // restart. Any exception while building or showing it is printed and swallowed, which
        // leaves the new language saved but no restart requested.
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingsActivity.this);
            alertDialogBuilder.setTitle(getText(R.string.app_name));
            alertDialogBuilder.setMessage(getString(R.string.change_language_message)).setCancelable(false).setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes the application context, which outlives this activity, to the restart
                    // helper.
                    SupportMethod.ristartApplication(getApplicationContext());
                }
            });
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set summary language
     */
    public void setSummarLanguage() {
        // Falls back to "en" when nothing is stored. A code outside the five known ones leaves the
        // summary text unchanged.
        String lang_key = DcPhotoEditorSharedPref.getSharedInstance(this).getString(getString(R.string.pref_settings_language_key), "en");
        if (lang_key.equals("en")) {
            editTextLanguageValue.setText(getString(R.string.language_english));
        } else if (lang_key.equals("sq")) {
            editTextLanguageValue.setText(getString(R.string.language_albanian));
        } else if (lang_key.equals("sr")) {
            editTextLanguageValue.setText(getString(R.string.language_serbian));
        } else if (lang_key.equals("tr")) {
            editTextLanguageValue.setText(getString(R.string.language_turkey));
        } else if (lang_key.equals("ru")) {
            editTextLanguageValue.setText(getString(R.string.language_russia));
        }
    }

    public void setSummerImageSizing(){
        // The default here is the do_not_resize label text, which equals none of the codes and so
        // falls through to the else branch. "-1" and any unknown value also show do_not_resize;
        // for example, stored "800" shows px_800.
        String imagesizing_summary = DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).getString(Constants.IMAGE_SIZING_KEY, getString(R.string.do_not_resize));
        String imagesizing = null;
        if (imagesizing_summary.equals("4000")) {
            imagesizing =getString(R.string.px_4000);
        } else if (imagesizing_summary.equals("2000")) {
            imagesizing = getString(R.string.px_2000);
        } else if (imagesizing_summary.equals("1920")) {
            imagesizing = getString(R.string.px_1920);
        } else if (imagesizing_summary.equals("800")) {
            imagesizing = getString(R.string.px_800);
        } else if (imagesizing_summary.equals("-1")) {
            imagesizing = getString(R.string.do_not_resize);
        }else {
            imagesizing = getString(R.string.do_not_resize);
        }
        editTextImagesizingValue.setText(imagesizing);
    }

    public void setSummerImageFormatQuality(){
        // As with sizing, the default jpg_90 label text matches no code and reaches the else
        // branch, which also shows jpg_90. For example, stored "70" shows jpg_70, and any
        // unrecognised value shows jpg_90.
        String image_format_quality_summary = DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).getString(Constants.IMAGE_FORMAT_QUALITY_KEY, getString(R.string.jpg_90));
        String imagequality_format = null;
        if (image_format_quality_summary.equals("100")) {
            imagequality_format = getString(R.string.jpg_100);
        } else if (image_format_quality_summary.equals("90")) {
            imagequality_format = getString(R.string.jpg_90);
        } else if (image_format_quality_summary.equals("80")) {
            imagequality_format = getString(R.string.jpg_80);
        } else if (image_format_quality_summary.equals("70")) {
            imagequality_format = getString(R.string.jpg_70);
        }else {
            imagequality_format = getString(R.string.jpg_90);
        }
        editTextFormatQualityValue.setText(imagequality_format);
    }

    /**
     * Get language name
     */
    public String getLanguageName(String lang) {
        // Starts empty, so any code other than the five known ones returns "". The language picker
        // passes this result to contains, and "" matches every label.
        String lang_name = "";
        if (lang.equals("sq")) {
            lang_name = getString(R.string.language_albanian);
        } else if (lang.equals("en")) {
            lang_name = getString(R.string.language_english);
        } else if (lang.equals("tr")) {
            lang_name = getString(R.string.language_turkey);
        } else if (lang.equals("ru")) {
            lang_name = getString(R.string.language_russia);
        } else if (lang.equals("sr")) {
            lang_name = getString(R.string.language_serbian);
        }
        return lang_name;

    }
}
