/*
 * Shows another artist's profile inside MainPageActivity. newInstance stores the artist id and the
 * viewer's UserBean as arguments, onCreate injects NetworkUtils and reads them back, and
 * onViewCreated asks the presenter to download that artist with the viewer's session id. The
 * presenter then drives the screen through the view callbacks: progress on and off, a failure
 * dialog, avatar and name, and onSetFields, which reveals the filled-in fields and builds the
 * photo pager. Left and right arrows page through the photos and grey out at either end, and the
 * host's donate button is shown while the view exists and hidden in onDestroyView.
 */
package ru.fenvotro.views.guest_artist_profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.GuestProfileArtistBean;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;
import ru.fenvotro.views.main_page.MainPageActivity;

public class GuestArtistProfileFragment extends BaseApplicationFragment implements GuestArtistProfileView {

    private static final String ACTIVE_ARTIST_ID_EXTRA = "active_artist_bean_extra";
    private static final String USER_BEAN_EXTRA = "guest_user_bean_extra";
    private static final String ERROR_OPERATION = "error_operation";

    /**
     * Null until initViewPager runs after the artist data arrives; the right-arrow listener
     * returns early while it is null.
     */
    private FragmentStatePagerAdapter mPagerAdapter;

    @Inject
    NetworkUtils mNetworkUtils;

    @InjectPresenter
    GuestArtistProfilePresenter mPresenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.avatar_container)
    CollapsingToolbarLayout mToolbarLayout;

    @BindView(R.id.user_avatar)
    ImageView mUserAvatarImageView;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.creativity_title)
    TextView mCreativityTitle;

    @BindView(R.id.creativity)
    TextView mCreativity;

    @BindView(R.id.genre_title)
    TextView mGenreTitle;

    @BindView(R.id.genre)
    TextView mGenre;

    @BindView(R.id.musician_instrument_title)
    TextView mMusicianInstrumentTitle;

    @BindView(R.id.musician_instrument)
    TextView mMusicianInstrument;

    @BindView(R.id.ordered_message)
    TextView mOrderedMessage;

    @BindView(R.id.phone_number_title)
    TextView mPhoneNumberTitle;

    @BindView(R.id.phone_number)
    TextView mPhoneNumber;

    @BindView(R.id.vk_link_title)
    TextView mVkLinkTitle;

    @BindView(R.id.vk_link)
    TextView mVkLink;

    @BindView(R.id.wapp_num_title)
    TextView mWappNumTitle;

    @BindView(R.id.wapp_link)
    TextView mWappNum;

    @BindView(R.id.photo_pager)
    ViewPager mPhotoPager;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.left_arrow_photo)
    ImageView mPhotoLeft;
    @BindView(R.id.right_arrow_photo)
    ImageView mPhotoRight;

    /**
     * Both are read from the arguments in onCreate; the id is also passed as text to the donate
     * button, and the UserBean supplies the session id for the download.
     */
    private long mArtistId;
    private UserBean mUserBean;

    /**
     * onCreate reads these arguments without a null check, so the fragment must be created through
     * this method.
     */
    public static GuestArtistProfileFragment newInstance(final long artistId, final UserBean userBean) {
        final Bundle bundle = new Bundle();

        bundle.putLong(ACTIVE_ARTIST_ID_EXTRA, artistId);
        bundle.putParcelable(USER_BEAN_EXTRA, userBean);

        final GuestArtistProfileFragment profileFragment = new GuestArtistProfileFragment();

        profileFragment.setArguments(bundle);
        return profileFragment;

    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before any view exists, so mNetworkUtils is set by the time
        // onViewCreated passes it to the presenter.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        final Bundle arguments = getArguments();
        mArtistId = arguments.getLong(ACTIVE_ARTIST_ID_EXTRA);
        mUserBean = arguments.getParcelable(USER_BEAN_EXTRA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.guest_artist_profile_fragment, container, false);
        ButterKnife.bind(this, view);

        // The host must be a MainPageActivity or this cast throws; onDestroyView makes the same
        // assumption to hide the button again.
        final MainPageActivity activity = (MainPageActivity) getActivity();
        activity.showDonateButton(mUserBean, String.valueOf(mArtistId));

        mPhotoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from page 2 the target is 1, the pager moves there and the right arrow
                // is re-enabled while the left arrow stays on. From page 1 the target is 0, so the
                // left arrow is also disabled and greyed. On page 0 nothing moves and the target,
                // -1, matches neither check.
                int indexOfCurrentPhoto = mPhotoPager.getCurrentItem() - 1;
                if (mPhotoPager.getCurrentItem() != 0) {
                    mPhotoPager.setCurrentItem(indexOfCurrentPhoto);
                    mPhotoRight.setColorFilter(getResources().getColor(R.color.primary_material_music_boom));
                    mPhotoRight.setEnabled(true);
                }
                if (indexOfCurrentPhoto == 0) {
                    mPhotoLeft.setEnabled(false);
                    mPhotoLeft.setColorFilter(getResources().getColor(R.color.text_color_secondary_material_music_boom));
                }
            }
        });

        mPhotoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with 3 photos: from page 1 the target is 2, the pager moves, the left
                // arrow is enabled, and since 2 equals the count minus 1 the right arrow is
                // disabled and greyed. On the last page nothing moves.
                int indexOfCurrentPhoto = mPhotoPager.getCurrentItem() + 1;
                // mPagerAdapter is only assigned in initViewPager: before the artist data arrives
                // there are no photos to move to.
                if (mPagerAdapter == null) {
                    return;
                }
                if (mPhotoPager.getCurrentItem() != mPagerAdapter.getCount() - 1) {
                    mPhotoPager.setCurrentItem(indexOfCurrentPhoto);
                    mPhotoLeft.setColorFilter(getResources().getColor(R.color.primary_material_music_boom));
                    mPhotoLeft.setEnabled(true);
                }
                if (indexOfCurrentPhoto == mPagerAdapter.getCount() - 1) {
                    mPhotoRight.setEnabled(false);
                    mPhotoRight.setColorFilter(getResources().getColor(R.color.text_color_secondary_material_music_boom));
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every view creation, so coming back to this fragment from the back stack starts
        // the download again.
        mPresenter.startDownloadArtistData(getContext(), mUserBean.getSessionId(),
                mArtistId, mNetworkUtils);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume so this fragment's toolbar becomes the action bar again each time it
        // returns to the front.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Up pops the fragment back stack rather than finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with showDonateButton in onCreateView.
        final MainPageActivity activity = (MainPageActivity) getActivity();
        activity.hideDonateButton();
    }

    @Override
    public void onShowFailDialog(final int stringResId) {
        // The title is fixed; only the message text comes from the presenter's resource id.
        final BaseApplicationAlertDialogFragment alertDialogFragment =
                BaseApplicationAlertDialogFragment.newDialog(
                        getString(R.string.request_fail_message), getString(stringResId),
                        getString(R.string.string_OK));

        // Shown on the activity's fragment manager under the ERROR_OPERATION tag.
        alertDialogFragment.show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void onShowProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAvatarDownloaded(final Bitmap avatarBitmap, final String name) {
        mUserAvatarImageView.setImageBitmap(avatarBitmap);
        // Both the collapsing layout and the toolbar get this name; onSetFields also sets both
        // titles from the bean's artist name, and whichever call comes later wins.
        mToolbarLayout.setExpandedTitleTextAppearance(R.style.TextAppearance_AppCompat_Title);
        mToolbarLayout.setTitle(name);
        mToolbar.setTitle(name);
    }

    @Override
    public void onSetFields(final GuestProfileArtistBean artistBean) {
        // Each block makes a title and value pair visible only when the value is non-empty;
        // nothing in this method hides a pair, so visibility only moves from the layout's state to
        // VISIBLE.
        if (!TextUtils.isEmpty(artistBean.getCreativity())) {
            mCreativityTitle.setVisibility(View.VISIBLE);
            mCreativity.setVisibility(View.VISIBLE);
            final String creativity = artistBean.getCreativity();

            mCreativity.setText(creativity);

            // The instrument row appears only for the exact lower-case string musician, compared
            // from the literal side so a null creativity cannot throw here.
            if ("musician".equals(creativity)) {
                mMusicianInstrumentTitle.setVisibility(View.VISIBLE);
                mMusicianInstrument.setVisibility(View.VISIBLE);
                mMusicianInstrument.setText(artistBean.getInstrument());
            }
        }
        if (!TextUtils.isEmpty(artistBean.getGenre())) {
            mGenreTitle.setVisibility(View.VISIBLE);
            mGenre.setVisibility(View.VISIBLE);
            mGenre.setText(artistBean.getGenre());
        }
        // Phone, VK link and the wapp number are shown only when isOrdered is true, and each still
        // needs a non-empty value.
        if (artistBean.isOrdered()) {
            mOrderedMessage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(artistBean.getPhoneNumber())) {
                mPhoneNumberTitle.setVisibility(View.VISIBLE);
                mPhoneNumber.setVisibility(View.VISIBLE);
                mPhoneNumber.setText(artistBean.getPhoneNumber());
            }
            if (!TextUtils.isEmpty(artistBean.getVkLink())) {
                mVkLinkTitle.setVisibility(View.VISIBLE);
                mVkLink.setVisibility(View.VISIBLE);
                mVkLink.setText(artistBean.getVkLink());
            }
            if (!TextUtils.isEmpty(artistBean.getWappNumber())) {
                mWappNumTitle.setVisibility(View.VISIBLE);
                mWappNum.setVisibility(View.VISIBLE);
                mWappNum.setText(artistBean.getWappNumber());
            }

        }

        mToolbar.setTitle(artistBean.getArtistName());
        mToolbarLayout.setTitle(artistBean.getArtistName());
        // The pager is built last, after the text fields, and this is the only place mPagerAdapter
        // gets assigned.
        initViewPager(artistBean);
    }

    private void initViewPager(final GuestProfileArtistBean artistBean) {
        // Kept only so saveState can remove these instances; the adapter's getItem creates its own
        // PhotoFragment for each position.
        final List<Fragment> photoFragmentList = new ArrayList<>();
        for (int i = 0; i < artistBean.getPhotosURL().size(); i++) {
            photoFragmentList.add(PhotoFragment.newInstance(artistBean.getPhotosURL().get(i)));
        }

        mPagerAdapter =
                new FragmentStatePagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(final int position) {
                        // Pages come straight from the bean's URL list, so count and content stay
                        // in step as long as that list is unchanged.
                        return PhotoFragment.newInstance(artistBean.getPhotosURL().get(position));
                    }

                    @Override
                    public int getCount() {
                        return artistBean.getPhotosURL().size();
                    }

                    // Returning null means the adapter saves no page state; instead the listed
                    // fragments are removed.
                    @Override
                    public Parcelable saveState() {
                        clearCachedFragment(photoFragmentList);
                        return null;
                    }
                };

        mPhotoPager.setAdapter(mPagerAdapter);
        mPhotoPager.setVisibility(View.VISIBLE);
        mPhotoPager.setCurrentItem(0);
        // Setting each index in turn and then 0 moves the pager across every position before it
        // settles on the first photo; with no photos the loop is skipped.
        if (artistBean.getPhotosURL().size() > 0){
            for (int i = 0; i < artistBean.getPhotosURL().size(); i++){
                mPhotoPager.setCurrentItem(i);
            }
        }
        mPhotoPager.setCurrentItem(0);
    }

    /**
     * Each fragment is removed in its own committed transaction; when getFragmentManager gives
     * null, the NullPointerException is caught and the loop moves on. The list is then emptied, so
     * a later saveState has nothing to remove.
     */
    private void clearCachedFragment(List<Fragment> fragmentList) {
        for (Fragment fragment : fragmentList) {
            try {
                final FragmentTransaction fragmentTransaction =
                        fragment.getFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            } catch (NullPointerException e) {
            }
        }
        fragmentList.clear();
    }
}
