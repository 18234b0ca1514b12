/*
 * Shows a listener's profile (avatar, phone, email, country, city) and passes user actions to
 * ListenerProfilePresenter, which answers through the ListenerProfileView methods. newInstance
 * puts the profile bean into the fragment arguments, and onCreate reads it back after injection.
 * onResume fills the views from that bean and fetches the avatar only once. The toolbar switches
 * between editing and saving the three text fields. A new avatar comes from the gallery or the
 * camera through the activity-result and permission callbacks; it is previewed locally and
 * uploaded only when the user taps the snackbar action.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserListenerBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class ListenerProfileFragment extends BaseApplicationFragment implements ListenerProfileView {

    /**
     * Request codes that onActivityResult handles by calling choiceImage or createPhoto, whatever
     * the result code is.
     */
    public static final int CHOICE_IMAGE_DIALOG_RESULT = 301;
    public static final int CREATE_PHOTO_DIALOG_RESULT = 302;

    /**
     * Argument key for the profile bean; newInstance writes it and onCreate reads it.
     */
    private static final String USER_BEAN_EXTRA = "user_bean_extra";
    /**
     * Fragment-manager tags for the success and failure dialogs.
     */
    private static final String SUCCESS_OPERATION = "success_operation";
    private static final String ERROR_OPERATION = "error_operation";

    /**
     * Set by injection in onCreate and passed into the presenter for network and permission work.
     */
    @Inject NetworkUtils mNetworkUtils;
    @Inject PermissionsUtils mPermissionsUtils;

    @BindView(R.id.app_bar) AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.fab) FloatingActionButton mFAB;
    @BindView(R.id.user_avatar) ImageView mUserAvatarImageView;
    @BindView(R.id.phone_number) TextView mPhoneNumberTextView;
    @BindView(R.id.email_address) EditText mEmailEditText;
    @BindView(R.id.country) AutoCompleteTextView mCountryTextView;
    @BindView(R.id.city) AutoCompleteTextView mCityTextView;
    @BindView(R.id.country_layout) TextInputLayout mCountryLayout;
    @BindView(R.id.city_layout) TextInputLayout mCityLayout;
    @BindView(R.id.email_address_layout) TextInputLayout mEmailLayout;
    @BindView(R.id.change_password_button) Button mChangePasswordButton;

    /**
     * Built once per view in onCreateView and shown, with no timeout, after a new avatar is
     * picked.
     */
    private Snackbar mSaveAvatarSnackbar;
    /**
     * Profile data on screen. onUpdateCurrentFieldsValue writes accepted values into it, so later
     * resumes show them.
     */
    private UserListenerBean mBean;
    /**
     * File path of the newly picked or photographed avatar. It is set in onActivityResult before
     * the snackbar is shown and read by the snackbar's upload action.
     */
    private String mNewAvatarPath;

    @InjectPresenter ListenerProfilePresenter mPresenter;

    public static ListenerProfileFragment newInstance(UserListenerBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(USER_BEAN_EXTRA, bean);
        ListenerProfileFragment fragment = new ListenerProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicBoomApplication.getComponent(getContext()).inject(this);
        // Read once here, so every later callback works on the same bean object.
        mBean = getArguments().getParcelable(USER_BEAN_EXTRA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listener_profile_fragment, container, false);
        // View fields must be bound before any of the listeners below use them.
        ButterKnife.bind(this, view);
        mToolbar.setTitle(R.string.user_profile_title);
        mToolbar.inflateMenu(R.menu.listener_profile_toolbar_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.edit:
                        // Edit mode hides this item and shows the item at index 1, so the toggle
                        // depends on the item order in listener_profile_toolbar_menu.
                        mPresenter.editFields();
                        item.setVisible(false);
                        mToolbar.getMenu().getItem(1).setVisible(true);
                        return true;

                    case R.id.save:
                        // The texts currently in the fields go to the presenter. The bean changes
                        // only when onUpdateCurrentFieldsValue is called.
                        mPresenter.saveFields(getContext(), mBean.getSessionId(), mEmailEditText.getText().toString(), mCountryTextView.getText().toString(), mCityTextView.getText().toString(), mNetworkUtils);
                        item.setVisible(false);
                        mToolbar.getMenu().getItem(0).setVisible(true);
                        return true;
                }

                // Any other item id is also consumed, with no action.
                return true;
            }
        });

        // Shows the toolbar only when the app bar is fully collapsed. scrollRange is read on the
        // first offset event. With a range of 300, an offset of -300 sums to 0 and shows the
        // toolbar, while any other offset hides it. isShow stops the hide call from repeating on
        // every scroll step.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    mToolbar.setVisibility(View.VISIBLE);
                    isShow = true;
                } else if (isShow) {
                    mToolbar.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });
        mFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar change continues in the activity-result and permission callbacks
                // below, which handle the presenter's request codes.
                mPresenter.createNewAvatar(getActivity(), ListenerProfileFragment.this);
            }
        });

        mSaveAvatarSnackbar = Snackbar.make(view.findViewById(R.id.main_container), "Сохранить аватар", Snackbar.LENGTH_INDEFINITE)
                .setAction("СОХРАНИТЬ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uploads whatever mNewAvatarPath holds when the user taps, which is the
                        // latest picked image.
                        mPresenter.uploadAvatarToServer(getContext(), mNewAvatarPath, mBean.getSessionId(), mNetworkUtils);
                    }
                });

        String[] countries = getResources().getStringArray(R.array.countriesArray);
        mCountryTextView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.auto_complete_list_item, countries));
        // Leaving the field hands its text to the presenter for checking. Entering it again clears
        // any error on the layout so the user can correct it.
        mCountryTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    mPresenter.checkCountryText(mCountryTextView.getText().toString());
                } else {
                    mCountryLayout.setErrorEnabled(false);
                }
            }
        });

        String[] cities = getResources().getStringArray(R.array.citiesArray);
        mCityTextView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.auto_complete_list_item, cities));
        // Same focus rule as the country field.
        mCityTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    mPresenter.checkCityText(mCityTextView.getText().toString());
                } else {
                    mCityLayout.setErrorEnabled(false);
                }
            }
        });

        // Same focus rule for the email field.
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

        mChangePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showChangePasswordDialog(getActivity(), mBean);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling on every resume restores the views after a return from the gallery or camera.
        // Because the texts come from mBean, this also discards unsaved edits.
        setCurrentValues();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results take effect only with RESULT_OK, so a cancel leaves the
        // avatar and path unchanged. The two dialog codes run whatever the result code is.
        switch (requestCode) {
            // Image picked from the gallery
            case ListenerProfilePresenter.CHOOSE_IMAGE_ACTIVITY_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // Resolves the picked URI to a path, decodes it for the preview, and marks a
                    // new avatar as chosen, so setCurrentValues does not replace the preview with
                    // the cached bitmap.
                    mNewAvatarPath = getRealPathFromURI(data.getData());
                    Bitmap bitmap = BitmapFactory.decodeFile(mNewAvatarPath);
                    mUserAvatarImageView.setImageBitmap(bitmap);
                    mPresenter.setNewAvatarChosen(true);
                    mSaveAvatarSnackbar.show();
                }
                break;

            case CHOICE_IMAGE_DIALOG_RESULT:
                choiceImage();
                break;

            // Photo taken with the camera
            case ListenerProfilePresenter.CREATE_PHOTO_ACTIVITY_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // The photo path comes from the presenter rather than from the result intent.
                    mNewAvatarPath = mPresenter.getPhotoAvatarAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(mNewAvatarPath);
                    mUserAvatarImageView.setImageBitmap(bitmap);
                    mPresenter.setNewAvatarChosen(true);
                    mSaveAvatarSnackbar.show();
                }
                break;

            case CREATE_PHOTO_DIALOG_RESULT:
                createPhoto();
                break;
        }
        // super runs for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case ListenerProfilePresenter.CHOICE_IMAGE_PERMISSION:
                // The gallery needs one grant. The camera needs both of two grants, checked by
                // index, so results of {GRANTED, DENIED} do nothing. A denial shows no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.choiceImage(getActivity(), this, mPermissionsUtils);
                }
                break;

            case ListenerProfilePresenter.CREATE_PHOTO_PERMISSION:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.createPhoto(getActivity(), this, mPermissionsUtils);
                }
                break;

            default:
                // Request codes other than the two permission codes go to the base fragment.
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
        BaseApplicationAlertDialogFragment alertDialogFragment = BaseApplicationAlertDialogFragment.newDialog(getString(R.string.request_fail_message), getString(stringId), getString(R.string.string_OK));
        // Every failure uses the ERROR_OPERATION tag, and its message comes from stringId.
        alertDialogFragment.show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void onDownloadedAvatar(Bitmap avatar) {
        mUserAvatarImageView.setImageBitmap(avatar);
        // Keeping the bitmap and the flag in the presenter lets later resumes reuse the bitmap
        // instead of downloading it again.
        mPresenter.setAvatarDownloaded(true);
        mPresenter.setAvatar(avatar);
    }

    @Override
    public void onSuccessAvatarUploaded() {
        BaseApplicationAlertDialogFragment alertDialogFragment = BaseApplicationAlertDialogFragment.newDialog(getString(R.string.avatar_success_uploaded_title), getString(R.string.avatar_success_uploaded_text), getString(R.string.string_OK));
        alertDialogFragment.show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);
    }

    @Override
    public void onSuccessPersonalFieldsUpdated() {
        // Reuses the avatar-upload title but with the personal-fields text.
        BaseApplicationAlertDialogFragment alertDialogFragment = BaseApplicationAlertDialogFragment.newDialog(getString(R.string.avatar_success_uploaded_title), getString(R.string.personal_fields_success_updated_text), getString(R.string.string_OK));
        alertDialogFragment.show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);
    }

    @Override
    public void onUpdateCurrentFieldsValue(String country, String city, String email) {
        // Stores the accepted values in the bean first, because setCurrentValues reads from the
        // bean.
        mBean.setCountry(country);
        mBean.setCity(city);
        mBean.setEmail(email);
        setCurrentValues();
    }

    @Override
    public void onEditFields() {
        // Edit mode uses black text and enabled fields; onSaveFields reverses both.
        mEmailEditText.setTextColor(getResources().getColor(android.R.color.black));
        mEmailEditText.setEnabled(true);
        mCountryTextView.setTextColor(getResources().getColor(android.R.color.black));
        mCountryTextView.setEnabled(true);
        mCityTextView.setTextColor(getResources().getColor(android.R.color.black));
        mCityTextView.setEnabled(true);
    }

    @Override
    public void onSaveFields() {
        mEmailEditText.setTextColor(getResources().getColor(R.color.primary_material_music_boom));
        mEmailEditText.setEnabled(false);
        mCountryTextView.setTextColor(getResources().getColor(R.color.primary_material_music_boom));
        mCountryTextView.setEnabled(false);
        mCityTextView.setTextColor(getResources().getColor(R.color.primary_material_music_boom));
        mCityTextView.setEnabled(false);
    }

    @Override
    public void showCountryLayoutException(int stringId) {
        // The error stays until the field gains focus again.
        mCountryLayout.setErrorEnabled(true);
        mCountryLayout.setError(getString(stringId));
    }

    @Override
    public void showCityLayoutException(int stringId) {
        mCityLayout.setErrorEnabled(true);
        mCityLayout.setError(getString(stringId));
    }

    @Override
    public void showEmailLayoutException(int stringId) {
        mEmailLayout.setErrorEnabled(true);
        mEmailLayout.setError(getString(stringId));
    }

    /**
     * Handles three avatar cases. If the avatar was never downloaded, it is fetched from the
     * bean's avatar value. If it was downloaded and no new one was picked, the cached bitmap is
     * shown. If a new one was picked, the preview is left alone. The text fields are always
     * refilled from mBean.
     */
    private void setCurrentValues() {
        if (!mPresenter.isAvatarDownloaded()) {
            mPresenter.downloadAvatar(getContext(), mBean.getAvatar(), mNetworkUtils);
        } else {
            if (!mPresenter.isNewAvatarChosen())
                mUserAvatarImageView.setImageBitmap(mPresenter.getAvatar());
        }
        mPhoneNumberTextView.setText(mBean.getPhoneNumber());
        mEmailEditText.setText(mBean.getEmail());
        mCountryTextView.setText(mBean.getCountry());
        mCityTextView.setText(mBean.getCity());
    }

    /**
     * Used by the CHOICE_IMAGE_DIALOG_RESULT branch; the permission-grant branch makes the same
     * presenter call directly.
     */
    public void choiceImage() {
        mPresenter.choiceImage(getActivity(), this, mPermissionsUtils);
    }

    public void createPhoto() {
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
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        // Only the file-path column is requested.
        String[] column = { MediaStore.Images.Media.DATA };

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        // Selects the row whose _ID equals id, passing id as a bound selection argument.
        Cursor cursor = getContext().getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{ id }, null);
        String filePath = "";
        // The first matching row fills filePath, and the cursor is closed whether or not a row
        // matched.
        int columnIndex = cursor.getColumnIndex(column[0]);
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }
}
