/*
 * Connects an ArtistCreativityFragment to the widgets of its inflated layout, and later releases
 * them. The constructor looks up eighteen views by resource ID under a root view and writes each
 * one straight into a field of the fragment. unbind clears the same fields again, so the two
 * methods must list the same fields. The object holds the fragment between the two calls and
 * accepts exactly one unbind.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvotro.R;

public class ArtistCreativityFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. The constructor sets it and unbind nulls it; unbind
     * then uses that null value to detect a second call.
     */
    private ArtistCreativityFragment target;

    /**
     * Each lookup searches the source view tree for the ID and casts the result to the given
     * class. Butter Knife's helper throws an IllegalStateException naming the field in the quoted
     * text when the view is absent or has another type, so a layout lacking R.id.genre fails here
     * instead of leaving a null field. The fields are assigned directly from this class, so they
     * cannot be private in the fragment.
     */
    @UiThread
    public ArtistCreativityFragment_ViewBinding(ArtistCreativityFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCreativityTitle = Utils.findRequiredViewAsType(source, R.id.creativity_title, "field 'mCreativityTitle'", TextView.class);
        target.mCreativitySpinner = Utils.findRequiredViewAsType(source, R.id.creativity_spinner, "field 'mCreativitySpinner'", Spinner.class);
        target.mCreativityEdit = Utils.findRequiredViewAsType(source, R.id.edit_creativity, "field 'mCreativityEdit'", ImageButton.class);
        target.mInstrumentTitle = Utils.findRequiredViewAsType(source, R.id.instrument_title, "field 'mInstrumentTitle'", TextView.class);
        target.mInstrumentLayout = Utils.findRequiredViewAsType(source, R.id.instrument_layout, "field 'mInstrumentLayout'", TextInputLayout.class);
        target.mInstrumentEditText = Utils.findRequiredViewAsType(source, R.id.instrument, "field 'mInstrumentEditText'", EditText.class);
        target.mInstrumentEdit = Utils.findRequiredViewAsType(source, R.id.edit_instrument, "field 'mInstrumentEdit'", ImageButton.class);
        target.mGenreTitle = Utils.findRequiredViewAsType(source, R.id.genre_title, "field 'mGenreTitle'", TextView.class);
        target.mGenreLayout = Utils.findRequiredViewAsType(source, R.id.genre_layout, "field 'mGenreLayout'", TextInputLayout.class);
        target.mGenreEditText = Utils.findRequiredViewAsType(source, R.id.genre, "field 'mGenreEditText'", EditText.class);
        target.mGenreEdit = Utils.findRequiredViewAsType(source, R.id.edit_genre, "field 'mGenreEdit'", ImageButton.class);
        target.mOrderedSwitch = Utils.findRequiredViewAsType(source, R.id.ordered_switch, "field 'mOrderedSwitch'", SwitchCompat.class);
        target.mOrderedEdit = Utils.findRequiredViewAsType(source, R.id.edit_ordered, "field 'mOrderedEdit'", ImageButton.class);
        target.mPhotoViewPager = Utils.findRequiredViewAsType(source, R.id.photo_view_pager, "field 'mPhotoViewPager'", ViewPager.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mPhotoLeft = Utils.findRequiredViewAsType(source, R.id.left_arrow_photo, "field 'mPhotoLeft'", ImageView.class);
        target.mPhotoRight = Utils.findRequiredViewAsType(source, R.id.right_arrow_photo, "field 'mPhotoRight'", ImageView.class);
    }

    /**
     * Drops every view reference so the fragment keeps none afterwards. The target is read into a
     * local and the field is cleared before the views are nulled, so a second call finds null and
     * throws instead of running twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        ArtistCreativityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mCreativityTitle = null;
        target.mCreativitySpinner = null;
        target.mCreativityEdit = null;
        target.mInstrumentTitle = null;
        target.mInstrumentLayout = null;
        target.mInstrumentEditText = null;
        target.mInstrumentEdit = null;
        target.mGenreTitle = null;
        target.mGenreLayout = null;
        target.mGenreEditText = null;
        target.mGenreEdit = null;
        target.mOrderedSwitch = null;
        target.mOrderedEdit = null;
        target.mPhotoViewPager = null;
        target.mProgressBar = null;
        target.mPhotoLeft = null;
        target.mPhotoRight = null;
    }
}
