package com.renlaren.designeditor.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language chosen in the settings screen, stored in DcPhotoEditorSharedPref under
 * Constants.SETTINGS_PREF_LANGUAGE_KEY ("en" until one is chosen).
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        String language = DcPhotoEditorSharedPref.getSharedInstance(context.getApplicationContext())
                .getString(Constants.SETTINGS_PREF_LANGUAGE_KEY, Constants.LANGUAGE_RESOURCE_VALU_ENGLISH);
        return setLocale(context, language);
    }

    /**
     * Switches the given context's resources to the language and returns a context that uses it.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
