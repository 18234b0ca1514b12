/*
 * Shows a guest view of one artist's profile: avatar and name in a collapsing toolbar, rows for
 * creativity, genre and instrument, and a donate button that opens a browser page. newInstance
 * stores the artist id in the arguments, onCreate injects NetworkUtils and reads the id back, and
 * onViewCreated asks the presenter to download the data. The presenter answers through the
 * StartGuestArtistProfileView callbacks, which toggle the progress bar, show an error dialog, fill
 * the text rows and set the avatar.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.GuestProfileArtistBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class StartGuestArtistProfileFragment extends BaseApplicationFragment
        implements StartGuestArtistProfileView {

    @Inject
    NetworkUtils mNetworkUtils;

    /**
     * Read from the arguments in onCreate and used for both the data request and the donate link.
     */
    private long mArtistId;

    private static final String ACTIVE_ARTIST_ID_EXTRA = "active_artist_bean_extra";
    private static final String ERROR_OPERATION = "error_operation";

    /**
     * Assigned by the presenter binder, not constructed in this class.
     */
    @InjectPresenter
    StartGuestArtistProfilePresenter mPresenter;

    @BindView(R.id.avatar_container)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatarImageView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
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
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.donate_button)
    Button mDonateButton;

    /**
     * The artist id travels in the arguments bundle so it outlives fragment recreation; despite
     * its text the key holds only a long.
     */
    public static StartGuestArtistProfileFragment newInstance(long activeArtistId) {
        Bundle args = new Bundle();
        args.putLong(ACTIVE_ARTIST_ID_EXTRA, activeArtistId);
        StartGuestArtistProfileFragment fragment = new StartGuestArtistProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicBoomApplication.getComponent(getContext()).inject(this);
        // getArguments() must be non-null, so the fragment has to be created through newInstance;
        // a missing key reads as 0.
        mArtistId = getArguments().getLong(ACTIVE_ARTIST_ID_EXTRA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_guest_profile_fragment, container, false);
        // Binding must come before the listener is set, because mDonateButton is null until then.
        ButterKnife.bind(this, view);
        mDonateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The artist id is appended to a fixed donate page, so id 42 gives a path ending
                // in /donate/42, and ACTION_VIEW lets the system choose a browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://artist-app.example/#/donate/" + mArtistId));
                getActivity().startActivity(browserIntent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires an AppCompatActivity host; the toolbar is installed again on each
        // resume so it is the action bar after returning to this screen.
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation pops the fragment back stack instead of finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so a recreated view downloads the data again.
        mPresenter.startDownloadArtistData(getContext(), mArtistId, mNetworkUtils);
    }

    @Override
    public void onShowFailDialog(int errorMessage) {
        // The title is the fixed request-fail text and the body is the given string resource; the
        // tag names the dialog in the fragment manager.
        BaseApplicationAlertDialogFragment.newDialog(
                getString(R.string.request_fail_message),
                getString(errorMessage), getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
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
    public void onAvatarDownloaded(Bitmap avatar, String artistName) {
        mUserAvatarImageView.setImageBitmap(avatar);
        mToolbarLayout.setExpandedTitleTextAppearance(R.style.TextAppearance_AppCompat_Title);
        mToolbarLayout.setTitle(artistName);
        mToolbar.setTitle(artistName);
    }

    @Override
    public void onSetFields(GuestProfileArtistBean artistBean) {
        // A row becomes visible only when its field has text; TextUtils.isEmpty treats null and ""
        // alike.
        if (!TextUtils.isEmpty(artistBean.getCreativity())) {
            mCreativityTitle.setVisibility(View.VISIBLE);
            mCreativity.setVisibility(View.VISIBLE);
            String creativity = artistBean.getCreativity();
            mCreativity.setText(creativity);
            // The instrument rows appear only for the exact value "musician"; any other value,
            // including a different letter case, leaves them unchanged.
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
        // The name is set on both toolbars here and again when the avatar arrives in
        // onAvatarDownloaded.
        mToolbar.setTitle(artistBean.getArtistName());
        mToolbarLayout.setTitle(artistBean.getArtistName());
    }

}
