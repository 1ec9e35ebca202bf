/*
 * Connects a SettingsActivity to its layout views. The constructor fills each bound field of the
 * activity with a required view lookup under the given root. It gives the language, image format
 * quality and image sizing rows click listeners that call the matching activity handlers. Those
 * three rows are also stored here so unbind can take their listeners off. The lookups and unbind
 * cover the same fields as the activity's bound fields, so adding or removing one means changing
 * both places here. unbind clears everything once and throws if called again.
 */
package com.renlaren.designeditor.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private SettingsActivity target;

    /**
     * This field and the next two hold the clickable rows only so unbind can detach their
     * listeners.
     */
    private View view2131296580;

    private View view2131296576;

    private View view2131296577;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches from the window's decor view, so views anywhere in the activity's window are
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // A typed lookup checks both that the view exists and that it is of the expected class,
        // and fails with a message naming the field otherwise.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewMileage = Utils.findRequiredViewAsType(source, R.id.textView_mileage, "field 'textViewMileage'", TextView.class);
        target.editTextLanguageValue = Utils.findRequiredViewAsType(source, R.id.editText_language_value, "field 'editTextLanguageValue'", TextView.class);
        // viewLanguage and viewImagesizing are declared as plain View, so the untyped lookup needs
        // no cast.
        target.viewLanguage = Utils.findRequiredView(source, R.id.view_language, "field 'viewLanguage'");
        // The language row is both a field and a click target, so one lookup feeds the cast, the
        // stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.relativLayout_language, "field 'relativLayoutLanguage' and method 'setOnClick_relativLayout_language'");
        target.relativLayoutLanguage = Utils.castView(view, R.id.relativLayout_language, "field 'relativLayoutLanguage'", RelativeLayout.class);
        view2131296580 = view;
        // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
        // opens the language dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_relativLayout_language();
            }
        });
        target.textViewImageFormatQualityTitle = Utils.findRequiredViewAsType(source, R.id.textView_image_format_quality_title, "field 'textViewImageFormatQualityTitle'", TextView.class);
        target.editTextFormatQualityValue = Utils.findRequiredViewAsType(source, R.id.editText_format_quality_value, "field 'editTextFormatQualityValue'", TextView.class);
        target.editTextFormatQualityDesc = Utils.findRequiredViewAsType(source, R.id.editText_format_quality_desc, "field 'editTextFormatQualityDesc'", TextView.class);
        // The quality row follows the same single-lookup pattern as the language row.
        view = Utils.findRequiredView(source, R.id.relativLayout_image_format_quality, "field 'relativLayoutImageFormatQuality' and method 'setOnClick_relativLayout_image_format_quality'");
        target.relativLayoutImageFormatQuality = Utils.castView(view, R.id.relativLayout_image_format_quality, "field 'relativLayoutImageFormatQuality'", RelativeLayout.class);
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_relativLayout_image_format_quality();
            }
        });
        target.textViewImagesizeTitle = Utils.findRequiredViewAsType(source, R.id.textView_imagesize_title, "field 'textViewImagesizeTitle'", TextView.class);
        target.editTextImagesizingValue = Utils.findRequiredViewAsType(source, R.id.editText_imagesizing_value, "field 'editTextImagesizingValue'", TextView.class);
        target.editTextImagesizingDesc = Utils.findRequiredViewAsType(source, R.id.editText_imagesizing_desc, "field 'editTextImagesizingDesc'", TextView.class);
        target.viewImagesizing = Utils.findRequiredView(source, R.id.view_imagesizing, "field 'viewImagesizing'");
        // The sizing row likewise gets a field, a stored reference and a listener from one lookup.
        view = Utils.findRequiredView(source, R.id.relativLayout_imagesizing, "field 'relativLayoutImagesizing' and method 'setOnClick_relativLayout_imagesizing'");
        target.relativLayoutImagesizing = Utils.castView(view, R.id.relativLayout_imagesizing, "field 'relativLayoutImagesizing'", RelativeLayout.class);
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_relativLayout_imagesizing();
            }
        });
        target.containerSettings = Utils.findRequiredViewAsType(source, R.id.container_settings, "field 'containerSettings'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // Guards against a second call, when target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout views.
        target.toolbar = null;
        target.textViewMileage = null;
        target.editTextLanguageValue = null;
        target.viewLanguage = null;
        target.relativLayoutLanguage = null;
        target.textViewImageFormatQualityTitle = null;
        target.editTextFormatQualityValue = null;
        target.editTextFormatQualityDesc = null;
        target.relativLayoutImageFormatQuality = null;
        target.textViewImagesizeTitle = null;
        target.editTextImagesizingValue = null;
        target.editTextImagesizingDesc = null;
        target.viewImagesizing = null;
        target.relativLayoutImagesizing = null;
        target.containerSettings = null;

        // Each anonymous listener captures the activity, so removing it stops the row from keeping
        // the activity reachable.
        view2131296580.setOnClickListener(null);
        view2131296580 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
    }
}
