/*
 * Shows an artist's creativity type, instrument, genre and "ordered" flag from a UserArtistBean,
 * lets the user edit one of them at a time, and pages through the artist's photos. The bean
 * arrives in the fragment arguments, is read in onCreate and is drawn by initCurrentValue once the
 * view exists. Each pencil button starts editing one field, records which one in
 * mEditedFieldNumber and locks the other pencils. The toolbar save item then calls
 * saveFieldToServer, which reads the edited widget, unlocks the pencils and passes the value with
 * the session id to the presenter. The presenter answers through the ArtistCreativityView
 * callbacks, which update the bean and redraw, or show a progress bar, dialogs or field errors.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo.PhotoFragmentUpl;

public class ArtistCreativityFragment extends BaseApplicationFragment implements ArtistCreativityView {

    @InjectPresenter
    ArtistCreativityPresenter mPresenter;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.creativity_title)
    TextView mCreativityTitle;
    @BindView(R.id.instrument_title)
    TextView mInstrumentTitle;
    @BindView(R.id.genre_title)
    TextView mGenreTitle;
    @BindView(R.id.creativity_spinner)
    Spinner mCreativitySpinner;
    @BindView(R.id.instrument)
    EditText mInstrumentEditText;
    @BindView(R.id.genre)
    EditText mGenreEditText;
    @BindView(R.id.ordered_switch)
    SwitchCompat mOrderedSwitch;
    @BindView(R.id.edit_creativity)
    ImageButton mCreativityEdit;
    @BindView(R.id.edit_instrument)
    ImageButton mInstrumentEdit;
    @BindView(R.id.edit_genre)
    ImageButton mGenreEdit;
    @BindView(R.id.edit_ordered)
    ImageButton mOrderedEdit;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.photo_view_pager)
    ViewPager mPhotoViewPager;
    @BindView(R.id.left_arrow_photo)
    ImageView mPhotoLeft;
    @BindView(R.id.right_arrow_photo)
    ImageView mPhotoRight;
    @BindView(R.id.instrument_layout)
    TextInputLayout mInstrumentLayout;
    @BindView(R.id.genre_layout)
    TextInputLayout mGenreLayout;

    @Inject
    NetworkUtils mNetworkUtils;


    private static final String ERROR_OPERATION = "error_operation";
    private static final String SUCCESS_OPERATION = "success_operation";
    /**
     * Source of everything drawn on screen. The on...Changed callbacks write server results into
     * it before each redraw, so it stays in step with what was saved.
     */
    private UserArtistBean mArtistBean;
    private List<Fragment> mPhotoFragments;
    private FragmentStatePagerAdapter mFragmentPagerAdapter;
    /**
     * Field being edited: 1 creativity, 2 instrument, 3 genre, 4 ordered. The pencil listeners set
     * it and saveFieldToServer reads it. While it is still 0, save does nothing because no case
     * matches.
     */
    private int mEditedFieldNumber;
    private static final String USER_ARTIST_BEAN = "user_artist_bean";
    /**
     * Spinner labels: ARTIST sits at position 0 and MUSICIAN at position 1, the same positions
     * that saveFieldToServer and initCurrentValue map to "artist" and "musician".
     */
    private static final String ARTIST = "Артист";
    private static final String MUSICIAN = "Музыкант";


    /**
     * The bean travels as a Parcelable in the arguments bundle, so onCreate can read it back
     * whenever the fragment is created from these arguments.
     */
    public static ArtistCreativityFragment newInstance(UserArtistBean userArtistBean) {
        Bundle args = new Bundle();
        args.putParcelable(USER_ARTIST_BEAN, userArtistBean);
        ArtistCreativityFragment fragment = new ArtistCreativityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here so mNetworkUtils is set before saveFieldToServer passes it
        // to the presenter. onCreate also runs before onViewCreated, so mArtistBean is ready when
        // initCurrentValue reads it.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        mArtistBean = getArguments().getParcelable(USER_ARTIST_BEAN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artist_creativity_fragment, container, false);
        // Binds every @BindView field to the inflated layout; all of the listener setup below uses
        // those fields.
        ButterKnife.bind(this, view);
        mToolbar.setTitle(R.string.user_creativity_title);
        mToolbar.inflateMenu(R.menu.user_creativity_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Sends the field chosen by the last pencil click, then hides the save item
                    // until another pencil is pressed.
                    case R.id.save:
                        saveFieldToServer();
                        item.setVisible(false);
                        break;
                }
                return true;
            }
        });

        String[] items = {ARTIST, MUSICIAN};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.feedback_types_list_item, items);
        mCreativitySpinner.setAdapter(adapter);
        mCreativityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each pencil listener follows the same steps: show toolbar menu item 0, record
                // its field number, hide its own pencil, unlock its widget, and disable the other
                // three pencils so only one field can be in edit at a time.
                mToolbar.getMenu().getItem(0).setVisible(true);
                mCreativitySpinner.setEnabled(true);
                mEditedFieldNumber = 1;
                mCreativitySpinner.setClickable(true);
                mCreativityEdit.setVisibility(View.GONE);
                mInstrumentEdit.setEnabled(false);
                mGenreEdit.setEnabled(false);
                mOrderedEdit.setEnabled(false);

            }
        });
        mInstrumentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToolbar.getMenu().getItem(0).setVisible(true);
                mEditedFieldNumber = 2;
                mInstrumentEdit.setVisibility(View.GONE);
                mInstrumentEditText.setEnabled(true);
                // Black text marks the field as editable; saveFieldToServer switches it back to
                // the primary color when the edit ends.
                mInstrumentEditText.setTextColor(getResources().getColor(android.R.color.black));
                mCreativityEdit.setEnabled(false);
                mGenreEdit.setEnabled(false);
                mOrderedEdit.setEnabled(false);
            }
        });
        mGenreEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToolbar.getMenu().getItem(0).setVisible(true);
                mEditedFieldNumber = 3;
                mGenreEdit.setVisibility(View.GONE);
                mGenreEditText.setEnabled(true);
                mGenreEditText.setTextColor(getResources().getColor(android.R.color.black));
                mCreativityEdit.setEnabled(false);
                mInstrumentEdit.setEnabled(false);
                mOrderedEdit.setEnabled(false);
            }
        });
        mOrderedEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToolbar.getMenu().getItem(0).setVisible(true);
                mEditedFieldNumber = 4;
                mOrderedEdit.setVisibility(View.GONE);
                mOrderedSwitch.setEnabled(true);
                mCreativityEdit.setEnabled(false);
                mInstrumentEdit.setEnabled(false);
                mGenreEdit.setEnabled(false);
            }
        });
        mInstrumentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus hands the typed text to the presenter for checking, which may
                // answer through showInstrumentLayoutException. Gaining focus again clears any
                // error shown.
                if (!view.hasFocus()) {
                    String instrument = mInstrumentEditText.getText().toString();
                    mPresenter.checkInstrumentText(instrument);
                } else
                    mInstrumentLayout.setErrorEnabled(false);
            }
        });
        mGenreEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same check for the genre, reported back through showGenreLayoutException.
                if (!view.hasFocus()) {
                    String genre = mGenreEditText.getText().toString();
                    mPresenter.checkGenreText(genre);
                } else
                    mGenreLayout.setErrorEnabled(false);

            }
        });
        mPhotoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: on page 1, i is 0, so the pager moves to page 0, the right arrow is
                // re-enabled, and the left arrow is greyed and disabled. On page 0, i is -1, so
                // nothing changes.
                int i = mPhotoViewPager.getCurrentItem() - 1;
                if (mPhotoViewPager.getCurrentItem() != 0) {
                    mPhotoViewPager.setCurrentItem(i);
                    mPhotoRight.setColorFilter(getResources().getColor(R.color.primary_material_music_boom));
                    mPhotoRight.setEnabled(true);
                }
                if (i == 0) {
                    mPhotoLeft.setEnabled(false);
                    mPhotoLeft.setColorFilter(getResources().getColor(R.color.text_color_secondary_material_music_boom));
                }
            }
        });
        mPhotoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving right (from any page but the last) re-enables the left arrow. Reaching the
                // page at index getCount() - 1 greys out the right arrow.
                int i = mPhotoViewPager.getCurrentItem() + 1;
                if (mPhotoViewPager.getCurrentItem() != mFragmentPagerAdapter.getCount() - 1) {
                    mPhotoViewPager.setCurrentItem(i);
                    mPhotoLeft.setColorFilter(getResources().getColor(R.color.primary_material_music_boom));
                    mPhotoLeft.setEnabled(true);
                }
                // the last page has index getCount() - 1
                if (i == mFragmentPagerAdapter.getCount() - 1) {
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
        // Fields are drawn first, then the pager is built from the same bean's photo list.
        initCurrentValue();
        initPhotoViewPager();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void showFailDialog(int resId) {
        // The title is the fixed failure text and resId supplies the message. ERROR_OPERATION is
        // the tag the dialog is shown under, and SUCCESS_OPERATION plays the same role below.
        BaseApplicationAlertDialogFragment.newDialog(getString(R.string.request_fail_message),
                getString(resId), getString(R.string.string_OK)).show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void onSuccessOperation(int resId) {
        BaseApplicationAlertDialogFragment.newDialog(getString(R.string.success_title),
                getString(resId), getString(R.string.string_OK)).show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);

    }

    @Override
    public void showInstrumentLayoutException(int resIdFailText) {
        mInstrumentLayout.setErrorEnabled(true);
        mInstrumentLayout.setError(getString(resIdFailText));

    }

    @Override
    public void showGenreLayoutException(int resIdFailText) {
        mGenreLayout.setErrorEnabled(true);
        mGenreLayout.setError(getString(resIdFailText));

    }

    @Override
    public void onCreativityChanged(String result) {
        // Each of these callbacks stores the server result in the bean and redraws every field. So
        // a creativity change to "musician" also reveals the instrument views, and any other value
        // hides them.
        mArtistBean.setCreativity(result);
        initCurrentValue();
    }

    @Override
    public void onInstrumentChanged(String result) {
        mArtistBean.setInstrument(result);
        initCurrentValue();
    }

    @Override
    public void onGenreChanged(String result) {
        mArtistBean.setGenre(result);
        initCurrentValue();
    }

    @Override
    public void onOrderableChanged(boolean orderable) {
        mArtistBean.setOrdered(orderable);
        initCurrentValue();
    }
    /**
     * Finishes the edit started by a pencil. It reads the edited widget, locks it again, shows its
     * pencil, re-enables the other three pencils, and passes the value with the bean's session id
     * and mNetworkUtils to the matching presenter save method. The bean itself changes only when
     * the presenter reports back.
     */
    private void saveFieldToServer(){
        switch (mEditedFieldNumber) {
            case 1:
                final String CREATIVITY_MUSICIAN = "musician";
                final String CREATIVITY_ARTIST = "artist";
                String  result = null;
                int item = mCreativitySpinner.getSelectedItemPosition();
                mCreativitySpinner.setEnabled(false);
                // Position 1 maps to "musician" and 0 to "artist". Any other position, such as no
                // selection, leaves result null, and null is what gets sent.
                if (item == 1) {
                    result = CREATIVITY_MUSICIAN;
                } else if (item == 0) {
                    result = CREATIVITY_ARTIST;
                }
                mCreativityEdit.setVisibility(View.VISIBLE);
                mCreativitySpinner.setClickable(false);
                mInstrumentEdit.setEnabled(true);
                mGenreEdit.setEnabled(true);
                mOrderedEdit.setEnabled(true);
                mPresenter.saveCreativity(getContext(), mArtistBean.getSessionId(), result, mNetworkUtils);
                break;
            case 2:
                String instrument = mInstrumentEditText.getText().toString();
                mInstrumentEditText.setTextColor(getResources().getColor(R.color.primary_material_music_boom));
                mInstrumentEditText.setEnabled(false);
                mInstrumentEdit.setVisibility(View.VISIBLE);
                mCreativityEdit.setEnabled(true);
                mGenreEdit.setEnabled(true);
                mOrderedEdit.setEnabled(true);
                mPresenter.saveInstrument(getContext(), mArtistBean.getSessionId(), instrument, mNetworkUtils);
                break;
            case 3:
                String genre = mGenreEditText.getText().toString();
                mGenreEditText.setTextColor(getResources().getColor(R.color.primary_material_music_boom));
                mGenreEditText.setEnabled(false);
                mGenreEdit.setVisibility(View.VISIBLE);
                mCreativityEdit.setEnabled(true);
                mInstrumentEdit.setEnabled(true);
                mOrderedEdit.setEnabled(true);
                mPresenter.saveGenre(getContext(), mArtistBean.getSessionId(), genre, mNetworkUtils);
                break;
            case 4:
                // Sends the switch state as it is at the moment save is pressed.
                boolean checked = mOrderedSwitch.isChecked();
                mOrderedEdit.setVisibility(View.VISIBLE);
                mOrderedSwitch.setEnabled(false);
                mCreativityEdit.setEnabled(true);
                mInstrumentEdit.setEnabled(true);
                mGenreEdit.setEnabled(true);
                mPresenter.saveOrdered(getContext(), mArtistBean.getSessionId(), checked, mNetworkUtils);
                break;
        }
    }

    /**
     * Redraws the fields from mArtistBean and leaves the spinner disabled. Instrument views are
     * shown only when creativity is exactly "musician". Any other value, including null, selects
     * position 0 and hides them.
     */
    private void initCurrentValue() {
        mCreativitySpinner.setEnabled(false);
        if ("musician".equals(mArtistBean.getCreativity())) {
            mCreativitySpinner.setSelection(1);
            mInstrumentTitle.setVisibility(View.VISIBLE);
            mInstrumentLayout.setVisibility(View.VISIBLE);
            mInstrumentEditText.setVisibility(View.VISIBLE);
            mInstrumentEdit.setVisibility(View.VISIBLE);
            mInstrumentEditText.setText(mArtistBean.getInstrument());
        } else {
            mCreativitySpinner.setSelection(0);
            mInstrumentTitle.setVisibility(View.GONE);
            mInstrumentLayout.setVisibility(View.GONE);
            mInstrumentEditText.setVisibility(View.GONE);
            mInstrumentEdit.setVisibility(View.GONE);
        }

        // Genre is shown for both creativity types; the instrument text is set only in the branch
        // where its views are visible.
        mGenreEditText.setText(mArtistBean.getGenre());

        if (mArtistBean.isOrdered())
            mOrderedSwitch.setChecked(true);
        else
            mOrderedSwitch.setChecked(false);
    }

    private void initPhotoViewPager() {

        // Page 0 is built with index 0 and the n photos get indices 1 to n, matching getCount of n
        // + 1; with 2 photos the pager has pages 0, 1 and 2. getItem builds a fresh fragment per
        // position, while this list keeps the ones built here for clearCachedFragment.
        mPhotoFragments = new ArrayList<>();
        PhotoFragmentUpl photoFragmentAvatar = PhotoFragmentUpl.newInstance(mArtistBean, 0);
        mPhotoFragments.add(photoFragmentAvatar);

        for (int i = 0; i < mArtistBean.getPhotos().size(); i++) {
            PhotoFragmentUpl photoFragment = PhotoFragmentUpl.newInstance(mArtistBean, i + 1);
            mPhotoFragments.add(photoFragment);
        }

        // Uses the manager this fragment belongs to, not its child manager. The same adapter is
        // also handed to MainPageActivity below.
        mFragmentPagerAdapter = new FragmentStatePagerAdapter(getFragmentManager()) {
            @Override
            public int getCount() {
                return mArtistBean.getPhotos().size() + 1;
            }

            @Override
            public Fragment getItem(int position) {
                return PhotoFragmentUpl.newInstance(mArtistBean, position);
            }

            // A refresh rebuilds every page, so each page shows and deletes the photo that is now
            // at its position.
            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager treat every existing page as gone when the data
                // changes.
                return POSITION_NONE;
            }

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                // After any data change the pager returns to the first page.
                mPhotoViewPager.setCurrentItem(0);
            }

            @Override
            public Parcelable saveState() {
                // Removes the fragments collected in mPhotoFragments from their managers and
                // returns no saved state.
                clearCachedFragment(mPhotoFragments);
                return null;
            }
        };

        ((MainPageActivity) getActivity()).setArtistPhotosAdapter(mFragmentPagerAdapter);
        // With n photos the pager is stepped through pages 0 to n - 1 and then set back to 0; for
        // n = 3 that is 0, 1, 2, then 0. With no photos it only selects page 0.
        if (mPhotoViewPager != null) {
            mPhotoViewPager.setAdapter(mFragmentPagerAdapter);
            mPhotoViewPager.setCurrentItem(0);
            if (mArtistBean.getPhotos().size() > 0) {
                int sizePhotos = mArtistBean.getPhotos().size();
                for (int i = 0; i <= sizePhotos - 1; i++) {
                    mPhotoViewPager.setCurrentItem(i);
                }
            }
            mPhotoViewPager.setCurrentItem(0);
        }

    }

    private void clearCachedFragment(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            try {
                // A fragment that was never added to a manager returns null here, so the chained
                // call throws NullPointerException. That exception is ignored and the loop moves
                // on. The list is emptied afterwards in every case.
                FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            } catch (NullPointerException e) {
            }
        }
        fragments.clear();
    }
}
