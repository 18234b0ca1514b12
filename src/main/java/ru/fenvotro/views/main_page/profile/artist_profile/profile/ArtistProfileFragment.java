/*
 * Shows an artist's profile from a UserArtistBean and lets the user edit and save the personal
 * fields and replace the avatar, while the presenter runs the checks, network calls and dialogs.
 * mBean is the local copy of the profile: setCurrentValues copies it into the views, and
 * onUpdateCurrentFieldsValue stores the presenter's values into it. The toolbar's edit and save
 * items call the presenter, which answers through onEditFields and onSaveFields to unlock or lock
 * the fields. The avatar flow runs on request codes: a dialog result or a granted permission leads
 * to the gallery or the camera, and the resulting file path is uploaded with the session id.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

/**
 * Artist profile screen. It shows the bean's personal fields, switches them between locked and
 * editable, and lets the user pick or shoot a new avatar and upload it.
 */
public class ArtistProfileFragment extends BaseApplicationFragment implements ArtistProfileView {

    /**
     * Request codes that come back through onActivityResult to start the gallery or camera flow.
     * They must stay distinct from 33, 44, 105 and 106, which are handled below.
     */
    public static final int CHOICE_IMAGE_DIALOG_RESULT = 301;
    public static final int CREATE_PHOTO_DIALOG_RESULT = 302;

    /**
     * Values of the public name type: the artist is shown by nickname or by name and surname.
     */
    private static final String PUBLIC_NAME_NICKNAME = "nickname";
    /**
     * getCheckedPublicNameType sends these same strings on save, and setCurrentValues compares the
     * bean against the full-name one, so changing a value affects both directions.
     */
    private static final String PUBLIC_NAME_FULL_NAME = "full_name";

    /**
     * Arguments key shared by newInstance and onCreate.
     */
    private static final String USER_ARTIST_BEAN = "user_artist_bean";
    /**
     * Fragment tags for the alert dialogs. Both success dialogs share one tag; failures use the
     * other.
     */
    private static final String SUCCESS_OPERATION = "success_operation";
    private static final String ERROR_OPERATION = "error_operation";

    /**
     * These are filled by the application component in onCreate, not by Moxy or ButterKnife.
     */
    @Inject NetworkUtils mNetworkUtils;
    @Inject PermissionsUtils mPermissionsUtils;

    @BindView(R.id.app_bar) AppBarLayout mAppBarLayout;
    @BindView(R.id.user_avatar) ImageView mAvatarView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.fab) FloatingActionButton mCreateAvatarFAB;
    @BindView(R.id.id) TextView mIdTextView;
    /**
     * The surname title, layout and field are bound to the creativity ids. Their text is what
     * saveFields receives as the surname, and what checkSurnameText checks.
     */
    @BindView(R.id.creativity_title) TextView mSurnameTextView;
    @BindView(R.id.creativity_spinner) TextInputLayout mSurnameLayout;
    @BindView(R.id.creativity) EditText mSurnameEditText;
    @BindView(R.id.name_text_view) TextView mNameTextView;
    @BindView(R.id.name_layout) TextInputLayout mNameLayout;
    @BindView(R.id.name) EditText mNameEditText;
    @BindView(R.id.patronymic_text_view) TextView mPatronymicTextView;
    @BindView(R.id.patronymic_layout) TextInputLayout mPatronymicLayout;
    @BindView(R.id.patronymic) EditText mPatronymicEditText;
    @BindView(R.id.nickname_text_view) TextView mNicknameTextView;
    @BindView(R.id.nickname_layout) TextInputLayout mNicknameLayout;
    @BindView(R.id.nickname) EditText mNicknameEditText;
    @BindView(R.id.birthday_text_view) TextView mBirthdayTextView;
    @BindView(R.id.birthday_layout) TextInputLayout mBirthdayLayout;
    @BindView(R.id.birthday) EditText mBirthdayEditText;
    @BindView(R.id.country_text_view) TextView mCountryTextView;
    @BindView(R.id.country_layout) TextInputLayout mCountryLayout;
    @BindView(R.id.country) AutoCompleteTextView mCountryEditText;
    @BindView(R.id.city_text_view) TextView mCityTextView;
    @BindView(R.id.city_layout) TextInputLayout mCityLayout;
    @BindView(R.id.city) AutoCompleteTextView mCityEditText;
    @BindView(R.id.phone_text_view) TextView mPhoneTitleTextView;
    /**
     * The phone number is a plain TextView and is not in getEditableFields, so it stays read-only
     * in both modes.
     */
    @BindView(R.id.phone_number) TextView mPhoneTextView;
    @BindView(R.id.email_text_view) TextView mEmailTextView;
    @BindView(R.id.email_address_layout) TextInputLayout mEmailLayout;
    @BindView(R.id.email_address) EditText mEmailEditText;
    @BindView(R.id.vk_link_text_view) TextView mVkLinkTextView;
    @BindView(R.id.vk_link_layout) TextInputLayout mVkLinkLayout;
    @BindView(R.id.vk_link) EditText mVkLinkEditText;
    @BindView(R.id.wapp_text_view) TextView mWappTextView;
    @BindView(R.id.wapp_layout) TextInputLayout mWappLayout;
    @BindView(R.id.wapp) EditText mWappEditText;
    /**
     * The checked button decides the public name type sent on save. Its child buttons are enabled
     * and disabled together with the text fields.
     */
    @BindView(R.id.radioGroup) RadioGroup mUserPublicNameTypeRadioGroup;
    @BindView(R.id.change_password_button) Button mChangePasswordButton;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;

    /**
     * Supplies the session id for uploads and saves, and is copied into the views on every resume.
     */
    private UserArtistBean mBean;
    /**
     * Holds the path of the latest picked or shot image, which is handed straight to the upload.
     */
    private String mNewAvatarPath;

    /**
     * Moxy assigns this through the generated binder, so it must stay package-visible.
     */
    @InjectPresenter ArtistProfilePresenter mPresenter;

    /**
     * The bean travels in the arguments so it is restored with the fragment. onCreate reads it
     * back.
     */
    public static ArtistProfileFragment newInstance(UserArtistBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(USER_ARTIST_BEAN, bean);
        ArtistProfileFragment fragment = new ArtistProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before anything reads mNetworkUtils or mPermissionsUtils.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        // Needs the arguments set by newInstance; without them getArguments() is null and this
        // line throws.
        mBean = getArguments().getParcelable(USER_ARTIST_BEAN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artist_profile_fragment, container, false);
        // Binding must come before every view access below, the toolbar included.
        ButterKnife.bind(this, view);
        mToolbar.setTitle(R.string.user_profile_title);
        // This menu resource is shared with the listener profile. The handler below relies on its
        // edit and save ids.
        mToolbar.inflateMenu(R.menu.listener_profile_toolbar_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.edit:
                        // The presenter answers through onEditFields, which unlocks the text
                        // fields and the radio buttons.
                        mPresenter.editFields();
                        item.setVisible(false);
                        // Relies on the menu order: edit at index 0, save at index 1. Exactly one
                        // of them is visible at a time.
                        mToolbar.getMenu().getItem(1).setVisible(true);
                        return true;

                    case R.id.save:
                        // Values are read from the views at tap time. mBean changes only when the
                        // presenter calls onUpdateCurrentFieldsValue.
                        mPresenter.saveFields(getContext(), mBean.getSessionId(),
                                mSurnameEditText.getText().toString(),
                                mNameEditText.getText().toString(),
                                mNicknameEditText.getText().toString(),
                                mPatronymicEditText.getText().toString(),
                                mBirthdayEditText.getText().toString(),
                                mCountryEditText.getText().toString(),
                                mCityEditText.getText().toString(),
                                mEmailEditText.getText().toString(),
                                mVkLinkEditText.getText().toString(),
                                mWappEditText.getText().toString(),
                                getCheckedPublicNameType(),
                                mNetworkUtils);
                        // The menu swaps back to edit right away, without waiting for the server's
                        // answer to the save.
                        item.setVisible(false);
                        mToolbar.getMenu().getItem(0).setVisible(true);
                        return true;
                }

                // Items not listed above are still reported as handled.
                return true;
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Tracks whether the toolbar is visible, so GONE is set only once each time the bar
            // leaves the collapsed state.
            boolean isShow = true;
            // -1 marks a range not yet read.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is taken once, on the first callback.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The toolbar is shown only while the bar is fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    // Example: with a range of 300, an offset of -300 sums to 0 and shows the
                    // toolbar, while -299 or 0 takes the else branch.
                    mToolbar.setVisibility(View.VISIBLE);
                    isShow = true;
                } else if (isShow) {
                    mToolbar.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });
        mCreateAvatarFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment is passed so that the chooser's results can come back to its
                // onActivityResult.
                mPresenter.createNewAvatar(getActivity(), ArtistProfileFragment.this);
            }
        });

        // Each field is validated when it loses focus. Regaining focus clears the error shown.
        mSurnameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    // Losing focus sends the current text for checking; an error comes back
                    // through the matching show...LayoutException method.
                    mPresenter.checkSurnameText(mSurnameEditText.getText().toString());
                } else {
                    // Disabling the error hides the previous message while the user edits the
                    // field.
                    mSurnameLayout.setErrorEnabled(false);
                }
            }
        });

        mNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    // Same pattern as the surname field, with the name check and layout.
                    mPresenter.checkNameText(mNameEditText.getText().toString());
                } else {
                    mNameLayout.setErrorEnabled(false);
                }
            }
        });

        mNicknameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    // Same pattern, with the nickname check and layout.
                    mPresenter.checkNicknameText(mNicknameEditText.getText().toString());
                } else {
                    mNicknameLayout.setErrorEnabled(false);
                }
            }
        });

        mBirthdayEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    // Because the picker opens on focus, leaving the field checks whatever text
                    // the picker or the user left in it.
                    mPresenter.checkBirthdayText(mBirthdayEditText.getText().toString());
                } else {
                    mBirthdayLayout.setErrorEnabled(false);
                    // Focusing the birthday field opens the date picker. The picked value returns
                    // through showBirthdayDate.
                    mPresenter.showDatePickerDialog(getActivity());
                }
            }
        });

        // The suggestions come from a string-array resource. Picking one is not required, since
        // checkCountryText receives any typed text.
        String[] countries = getResources().getStringArray(R.array.countriesArray);
        mCountryEditText.setAdapter(new ArrayAdapter<>(getContext(), R.layout.auto_complete_list_item, countries));
        mCountryEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    mPresenter.checkCountryText(mCountryEditText.getText().toString());
                } else {
                    mCountryLayout.setErrorEnabled(false);
                }
            }
        });

        String[] cities = getResources().getStringArray(R.array.citiesArray);
        // Same set-up as the country field, with the city list.
        mCityEditText.setAdapter(new ArrayAdapter<>(getContext(), R.layout.auto_complete_list_item, cities));
        mCityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    mPresenter.checkCityText(mCityEditText.getText().toString());
                } else {
                    mCityLayout.setErrorEnabled(false);
                }
            }
        });

        mEmailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    mPresenter.checkEmailField(mEmailEditText.getText().toString());
                } else {
                    mEmailLayout.setErrorEnabled(false);
                }
            }
        });

        // The patronymic, VK link and WhatsApp fields get no focus listener, so this class never
        // triggers a check for them.
        mChangePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the whole bean, not only the session id.
                mPresenter.showChangePasswordDialog(getActivity(), mBean);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the views reflect mBean again after returning from the gallery,
        // the camera or a dialog.
        setCurrentValues();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes other than these four reach only the superclass call at the end.
        switch (requestCode) {
            // Image picked from the gallery
            case ArtistProfilePresenter.CHOOSE_IMAGE_ACTIVITY_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // data is read without a check, so an OK result from the gallery must carry
                    // the picked uri.
                    mNewAvatarPath = getRealPathFromURI(data.getData());
                    mPresenter.uploadAvatarToServer(getContext(), mNewAvatarPath, mBean.getSessionId(), mNetworkUtils);
                }
                break;

            // resultCode is ignored here. Returning from the dialog always starts the flow
            // through the presenter.
            case CHOICE_IMAGE_DIALOG_RESULT:
                choiceImage();
                break;

            // Photo taken with the camera
            case ArtistProfilePresenter.CREATE_PHOTO_ACTIVITY_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // The path comes from the presenter; data is not read in this case.
                    mNewAvatarPath = mPresenter.getPhotoAvatarAbsolutePath();
                    mPresenter.uploadAvatarToServer(getContext(), mNewAvatarPath, mBean.getSessionId(), mNetworkUtils);
                }
                break;

            case CREATE_PHOTO_DIALOG_RESULT:
                // Same routing as for the choice dialog, for the camera.
                createPhoto();
                break;
        }
        // The superclass receives every code, including the four handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case ArtistProfilePresenter.CHOICE_IMAGE_PERMISSION:
                // 105 needs one granted permission and 106 needs two. A denial, or an empty result
                // from a cancelled request, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After a grant, the same presenter call is made as on the dialog path through
                    // choiceImage.
                    mPresenter.choiceImage(getActivity(), this, mPermissionsUtils);
                }
                break;

            case ArtistProfilePresenter.CREATE_PHOTO_PERMISSION:
                // Example: a result of length 2 with both granted goes on; length 1, or a denial
                // in either slot, stops here.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.createPhoto(getActivity(), this, mPermissionsUtils);
                }
                break;

            default:
                // Codes that belong to neither flow go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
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
    public void showFailDialog(int stringId) {
        // The title is fixed, and the body comes from the string id the presenter chose.
        BaseApplicationAlertDialogFragment alertDialogFragment = BaseApplicationAlertDialogFragment.newDialog(getString(R.string.request_fail_message), getString(stringId), getString(R.string.string_OK));
        alertDialogFragment.show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void onAvatarDownloaded(Bitmap bm) {
        mAvatarView.setImageBitmap(bm);
    }

    @Override
    public void onSuccessAvatarUploaded() {
        BaseApplicationAlertDialogFragment alertDialogFragment = BaseApplicationAlertDialogFragment.newDialog(getString(R.string.avatar_success_uploaded_title), getString(R.string.avatar_success_uploaded_text), getString(R.string.string_OK));
        // Uses the same SUCCESS_OPERATION tag as the personal-fields dialog.
        alertDialogFragment.show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);
    }

    @Override
    public void onSuccessPersonalFieldsUpdated() {
        // Reuses the avatar success title, with the personal-fields text as the body.
        BaseApplicationAlertDialogFragment alertDialogFragment = BaseApplicationAlertDialogFragment.newDialog(getString(R.string.avatar_success_uploaded_title), getString(R.string.personal_fields_success_updated_text), getString(R.string.string_OK));
        alertDialogFragment.show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);
    }

    /**
     * Updates mBean, then refreshes the views from it.
     */
    @Override
    public void onUpdateCurrentFieldsValue(String currentSurname, String currentName, String currentNick, String currentPatronymic,
                                           String currentFullBd, String currentCountry, String currentCity, String currentEmail,
                                           String currentVkLink, String currentWhatsAppNumber, String currentPublicNameType) {
        // All eleven values are stored before the redraw, so setCurrentValues shows the new data
        // and not the old.
        mBean.setSurname(currentSurname);
        mBean.setName(currentName);
        mBean.setNickname(currentNick);
        mBean.setPatronymic(currentPatronymic);
        mBean.setBirthday(currentFullBd);
        mBean.setCountry(currentCountry);
        mBean.setCity(currentCity);
        mBean.setEmail(currentEmail);
        mBean.setVKLink(currentVkLink);
        mBean.setWhatsAppNumber(currentWhatsAppNumber);
        mBean.setPublicName(currentPublicNameType);
        // The redraw also calls downloadAvatar again if the presenter still has no avatar.
        setCurrentValues();
    }

    /**
     * Editable fields use black text. onSaveFields locks them again in the primary colour.
     */
    @Override
    public void onEditFields() {
        // Walks the same list as onSaveFields, so both toggles cover exactly the same fields.
        for (EditText editText : getEditableFields()) {
            editText.setTextColor(getResources().getColor(android.R.color.black));
            editText.setEnabled(true);
        }
        // Each radio button is enabled on its own; the group view itself is left unchanged.
        for (int i = 0; i < mUserPublicNameTypeRadioGroup.getChildCount(); i++) {
            mUserPublicNameTypeRadioGroup.getChildAt(i).setEnabled(true);
        }
    }

    @Override
    public void onSaveFields() {
        for (EditText editText : getEditableFields()) {
            // The primary colour marks a locked field; onEditFields turns it back to black.
            editText.setTextColor(getResources().getColor(R.color.primary_material_music_boom));
            editText.setEnabled(false);
        }
        for (int i = 0; i < mUserPublicNameTypeRadioGroup.getChildCount(); i++) {
            mUserPublicNameTypeRadioGroup.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    public void showNameLayoutException(int stringExceptionId) {
        // Each show...LayoutException method enables the error and then sets its text. For fields
        // with a focus listener, the error stays until the field gets focus again.
        mNameLayout.setErrorEnabled(true);
        mNameLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showSurnameLayoutException(int stringExceptionId) {
        mSurnameLayout.setErrorEnabled(true);
        mSurnameLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showNicknameLayoutException(int stringExceptionId) {
        mNicknameLayout.setErrorEnabled(true);
        mNicknameLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showBirthdayLayoutException(int stringExceptionId) {
        mBirthdayLayout.setErrorEnabled(true);
        mBirthdayLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showCityLayoutException(int stringExceptionId) {
        mCityLayout.setErrorEnabled(true);
        mCityLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showCountryLayoutException(int stringExceptionId) {
        mCountryLayout.setErrorEnabled(true);
        mCountryLayout.setError(getString(stringExceptionId));
    }

    @Override
    public void showEmailLayoutException(int stringExceptionId) {
        mEmailLayout.setErrorEnabled(true);
        mEmailLayout.setError(getString(stringExceptionId));
    }

    /**
     * Receives the date chosen in the picker. The check runs when the field loses focus.
     */
    @Override
    public void showBirthdayDate(String fullDate) {
        mBirthdayEditText.setText(fullDate);
    }

    /**
     * The avatar is downloaded until the presenter has one; after that the view state replays the
     * last bitmap. The text fields are always reset from mBean, so unsaved edits are overwritten
     * on resume.
     */
    private void setCurrentValues() {
        if (!mPresenter.isAvatarDownloaded()) {
            mPresenter.downloadAvatar(getContext(), mBean.getAvatar(), mNetworkUtils);
        }
        // The id is formatted into a resource string, while the other values are set as raw text.
        mIdTextView.setText(getString(R.string.artist_profile_id, mBean.getId()));
        mSurnameEditText.setText(mBean.getSurname());
        mNameEditText.setText(mBean.getName());
        mPatronymicEditText.setText(mBean.getPatronymic());
        mNicknameEditText.setText(mBean.getNickname());
        mBirthdayEditText.setText(mBean.getBirthday());
        mCountryEditText.setText(mBean.getCountry());
        mCityEditText.setText(mBean.getCity());
        mPhoneTextView.setText(mBean.getPhoneNumber());
        mEmailEditText.setText(mBean.getEmail());
        mVkLinkEditText.setText(mBean.getVKLink());
        mWappEditText.setText(mBean.getWhatsAppNumber());
        // Any value other than the full name, an empty one included, shows the nickname choice.
        if (PUBLIC_NAME_FULL_NAME.equals(mBean.getPublicName())) {
            mUserPublicNameTypeRadioGroup.check(R.id.public_name_full_name);
        } else {
            mUserPublicNameTypeRadioGroup.check(R.id.public_name_nickname);
        }
    }

    private String getCheckedPublicNameType() {
        // Any other checked id, including -1 when no button is checked, maps to the nickname type.
        if (mUserPublicNameTypeRadioGroup.getCheckedRadioButtonId() == R.id.public_name_full_name) {
            return PUBLIC_NAME_FULL_NAME;
        }
        return PUBLIC_NAME_NICKNAME;
    }

    private EditText[] getEditableFields() {
        // Holds ten fields; the phone view and the radio group are handled separately or not at
        // all.
        return new EditText[]{mSurnameEditText, mNameEditText, mPatronymicEditText, mNicknameEditText,
                mBirthdayEditText, mCountryEditText, mCityEditText, mEmailEditText, mVkLinkEditText,
                mWappEditText};
    }

    public void choiceImage() {
        // Called from onActivityResult for the choice-dialog code. Being public, it can also be
        // called from other classes.
        mPresenter.choiceImage(getActivity(), this, mPermissionsUtils);
    }

    public void createPhoto() {
        // Called from onActivityResult for the photo-dialog code.
        mPresenter.createPhoto(getActivity(), this, mPermissionsUtils);
    }

    /**
     * Turns a documents-provider URI into a file path. It looks up the MediaStore row whose _ID is
     * the part after the colon, e.g. "image:42" gives "42". Returns "" when no row matches.
     * Another uri's picture is copied into the cache.
     */
    private String getRealPathFromURI(Uri uri) {
        // Only the media provider's documents ("image:42") name a MediaStore row; any other
        // picture (a plain content uri, a download) is copied.
        if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
            return copyPickedImage(uri);
        }
        // A document id without a colon has no second element, and the indexing below then throws.
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        // Only the DATA column, which holds the file path, is requested.
        String[] column = { MediaStore.Images.Media.DATA };

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        // The id is bound as a selection argument instead of being joined into the selection text.
        Cursor cursor = getContext().getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{ id }, null);
        String filePath = "";
        // The column index is looked up once, before the cursor is moved.
        int columnIndex = cursor.getColumnIndex(column[0]);
        // Only the first row is read. An empty cursor keeps the empty string, which is then
        // uploaded as the path.
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        // The cursor is closed before returning, once the path has been read.
        cursor.close();
        return filePath;
    }
}
