/*
 * newInstance stores the URL in the arguments bundle, onCreate copies it into mPhotoUrl, and
 * onCreateView inflates the layout and passes that URL to Picasso for the photo view. onCreate
 * runs before onCreateView, so the field is set before the load starts.
 */
package ru.fenvotro.views.guest_artist_profile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ru.fenvotro.R;
import ru.fenvotro.views.base.BaseApplicationFragment;

/**
 * One page of the guest profile's photo pager: shows the photo at the given URL.
 */
public class PhotoFragment extends BaseApplicationFragment {

    /**
     * newInstance writes this key and onCreate reads it, so both must use the same constant.
     */
    private static final String PHOTO_URL_EXTRA = "photo_url_extra";

    private String mPhotoUrl;

    /**
     * The URL goes in the arguments because they are kept when the system recreates the fragment,
     * while constructor parameters are not.
     */
    public static PhotoFragment newInstance(final String url) {
        final Bundle args = new Bundle();
        args.putString(PHOTO_URL_EXTRA, url);
        final PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the arguments without a null check, so the fragment must be created through
        // newInstance.
        mPhotoUrl = getArguments().getString(PHOTO_URL_EXTRA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.photo_fragment, container, false);
        final ImageView photoImageView = view.findViewById(R.id.photo);
        // Picasso loads off the main thread and sets the image when it arrives.
        Picasso.get().load(mPhotoUrl).into(photoImageView);
        return view;
    }
}
