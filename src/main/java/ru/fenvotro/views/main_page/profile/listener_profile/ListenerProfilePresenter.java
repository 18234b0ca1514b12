/*
 * Drives the listener profile screen. It downloads and keeps the avatar bitmap, starts image
 * picking or camera capture once runtime permissions pass, uploads a chosen avatar file, and
 * validates and sends edits to country, city and email. Server replies arrive in setResponse,
 * which tells the two calls apart by request id and forwards success or failure to the view state.
 * Progress and failure callbacks go to the view the same way. Edited values are stored just before
 * the update is sent, so they can be pushed to the view once the server confirms it.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserListenerBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog.ChangePasswordDialogFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog.CreateAvatarDialogFragment;

@InjectViewState
public class ListenerProfilePresenter extends BasePresenter<ListenerProfileView> {

    /**
     * Request code that ties the avatar dialog's result to the fragment through setTargetFragment.
     */
    private static final int TARGET_FRAGMENT_REQUEST = 10;
    /**
     * Request codes passed to startActivityForResult; they are public so that code outside this
     * class can match results against them.
     */
    public static final int CHOOSE_IMAGE_ACTIVITY_RESULT = 33;
    public static final int CREATE_PHOTO_ACTIVITY_RESULT = 44;
    private static final String CREATE_AVATAR_DIALOG = "create_avatar_dialog";
    private static final String CHANGE_PASSWORD_DIALOG = "change_avatar_dialog";
    /**
     * Codes passed to PermissionsUtils when storage or camera permissions have to be requested.
     */
    public static final int CHOICE_IMAGE_PERMISSION = 105;
    public static final int CREATE_PHOTO_PERMISSION = 106;
    /**
     * Ids sent with each server call and compared in setResponse to route the reply.
     */
    private static final String UPLOAD_AVATAR_REQUEST_ID = "upload_avatar_request_id";
    private static final String UPDATE_PERSONAL_FIELDS_REQUEST_ID =
            "update_personal_fields_request_id";


    /**
     * Set when a bitmap arrives from the server; can also be changed from outside through
     * setAvatarDownloaded.
     */
    private boolean mIsAvatarDownloaded = false;
    private Bitmap mAvatar;
    /**
     * Path of the file the camera writes into, set in createPhoto before the capture starts; null
     * until a file has been created.
     */
    private String mPhotoAvatarAbsolutePath;
    private boolean mIsNewAvatarChosen = false;
    /**
     * Values from the last personal-fields update; they reach the view only after the server
     * confirms the update.
     */
    private String mCountry;
    private String mCity;
    private String mEmail;
    /**
     * Picasso keeps only a weak reference to its target, so the target is held here until the
     * bitmap arrives.
     */
    private Target mAvatarTarget;


    @Override
    public void setResponse(String response, String requestId) {
        // Two separate checks rather than else-if; an id that matches neither is ignored.
        if (UPLOAD_AVATAR_REQUEST_ID.equals(requestId)) {
            // A response that BaseResponseParser does not accept shows the generic request failure
            // message instead.
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessAvatarUploaded();
            } else
                getViewState().showFailDialog(R.string.request_fail_message);
        }
        if (UPDATE_PERSONAL_FIELDS_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessPersonalFieldsUpdated();
                // Sends the values stored by updatePersonal just before the request, not values
                // read back from the response.
                getViewState().onUpdateCurrentFieldsValue(mCountry, mCity, mEmail);
            } else
                getViewState().showFailDialog(R.string.request_fail_message);
        }
    }

    @Override
    public void setFileResponse(File file, String requestId) {

    }

    @Override
    public void showFailDialog(int errorMessageId) {
        getViewState().showFailDialog(errorMessageId);
    }

    @Override
    public void showProgressBar() {
        getViewState().showProgress();
    }

    @Override
    public void hideProgressBar() {
        getViewState().hideProgress();
    }

    /**
     * Loads the avatar with both memory and network caching turned off, so a newly uploaded image
     * is fetched again. Without a connection, only the network error dialog is shown.
     */
    public void downloadAvatar(Context context, String avatarUrl, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {

            // The target is stored in a field so Picasso's weak reference stays valid. It is
            // created even when the URL is empty; in that case no load starts and the view is not
            // notified.
            mAvatarTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The bitmap and the downloaded flag are set before the view is notified.
                    mAvatar = bitmap;
                    mIsAvatarDownloaded = true;
                    getViewState().onDownloadedAvatar(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            if (!TextUtils.isEmpty(avatarUrl)) {
                Picasso.get().load(avatarUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(mAvatarTarget);

            }
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }


    public void setAvatarDownloaded(boolean avatarDownloaded) {
        mIsAvatarDownloaded = avatarDownloaded;
    }

    public boolean isAvatarDownloaded() {
        return mIsAvatarDownloaded;
    }

    /**
     * Shows the avatar source dialog with the fragment as its target fragment, under
     * TARGET_FRAGMENT_REQUEST.
     */
    public void createNewAvatar(FragmentActivity activity, ListenerProfileFragment fragment) {
        CreateAvatarDialogFragment createAvatarDialogFragment = new CreateAvatarDialogFragment();
        createAvatarDialogFragment.setTargetFragment(fragment, ListenerProfilePresenter.TARGET_FRAGMENT_REQUEST);
        createAvatarDialogFragment.show(activity.getSupportFragmentManager(), ListenerProfilePresenter.CREATE_AVATAR_DIALOG);
    }


    /**
     * With storage write permission, opens a chooser for any image type. Without it, the
     * permission is requested under CHOICE_IMAGE_PERMISSION and no picker starts in that call.
     */
    public void choiceImage(FragmentActivity activity, ListenerProfileFragment fragment, PermissionsUtils permissionsUtils) {
        if (permissionsUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Image"),
                    CHOOSE_IMAGE_ACTIVITY_RESULT);
        } else {
            permissionsUtils.requestPermission(fragment, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, CHOICE_IMAGE_PERMISSION);
        }
    }

    /**
     * Needs camera and storage permissions together; if the check fails, both are requested under
     * CREATE_PHOTO_PERMISSION and nothing else happens in that call.
     */
    public void createPhoto(FragmentActivity activity, Fragment fragment, PermissionsUtils permissionsUtils) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (permissionsUtils.checkPermissions(activity, permissions)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = null;
            try {
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // If the file was created, its content URI goes into EXTRA_OUTPUT and its path is kept
            // for getPhotoAvatarAbsolutePath. The capture intent is started in both cases.
            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the manifest,
                // otherwise getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(activity,
                        "ru.fenvotro.android.fileprovider", photoFile);
                mPhotoAvatarAbsolutePath = photoFile.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            }
            fragment.startActivityForResult(intent, CREATE_PHOTO_ACTIVITY_RESULT);
        } else {
            permissionsUtils.requestPermissions(fragment, activity, permissions, CREATE_PHOTO_PERMISSION);
        }
    }

    public String getPhotoAvatarAbsolutePath() {
        return mPhotoAvatarAbsolutePath;
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory. createTempFile adds a random
     * part after the prefix, so each call gets a new file. If getExternalFilesDir returns null,
     * createTempFile uses the system temp directory instead.
     */
    private File createImageFile(FragmentActivity activity) throws IOException {
        String imageFileName = "MusicBoom_avatar";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Builds the upload request with an observer that calls shareData on the request's current
     * state after each change. It then sends the file with the session id in a JSON body under
     * UPLOAD_AVATAR_REQUEST_ID; the reply comes back through setResponse.
     */
    public void uploadAvatarToServer(Context context, String filePath, String sessionId, NetworkUtils networkUtils) {
        AvatarUploadRequest uploadAvatarRequest = new AvatarUploadRequest(this, R.string.request_fail_message);
        uploadAvatarRequest.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                ((AvatarUploadRequest) observable).getStateRequest().shareData();
            }
        });
        JSONObject parameterObject = new JSONObject();
        try {
            parameterObject.put("sessionId", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        File file = new File(filePath);
        // The connection is checked only after the request is built, so an offline call ends with
        // the network error dialog and sends nothing.
        if (networkUtils.checkConnection(context)) {
            uploadAvatarRequest.uploadFile(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText(parameterObject.toString()), file, "jpeg", UPLOAD_AVATAR_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Wraps a JSON string as a request body with media type application/json and UTF-8 charset.
     */
    private RequestBody createRequestBodyText(String body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }


    public void editFields() {
        getViewState().onEditFields();
    }

    /**
     * The view is told the fields are saved as soon as updatePersonal returns, whether or not
     * validation passed and a request was sent.
     */
    public void saveFields(Context context, String sessionId, String email,
                           String country, String city, NetworkUtils networkUtils) {
        updatePersonal(context, sessionId, email, country, city, networkUtils);
        getViewState().onSaveFields();
    }


    /**
     * checkText returns true for null or empty text, so a true result means the field is invalid.
     * The country layout then shows an error and false is returned.
     */
    public boolean checkCountryText(String text){
        if (checkText(text)) {
            getViewState().showCountryLayoutException(R.string.registration_invalid_country);
            return false;
        }
        return true;
    }

    public boolean checkCityText(String text) {
        if (checkText(text)) {
            getViewState().showCityLayoutException(R.string.registration_invalid_city);
            return false;
        }
        return true;
    }

    /**
     * checkEmailText returns true for a valid address, hence the negation here, unlike the two
     * checks above.
     */
    public boolean checkEmailField(String email) {
        if (!checkEmailText(email)) {
            getViewState().showEmailLayoutException(R.string.registration_invalid_email);
            return false;
        }
        return true;
    }

    /**
     * Validation runs in the order country, city, email and stops at the first failure, so at most
     * one field shows an error per call.
     */
    public void updatePersonal(Context context, String sessionId, String email, String country,
                               String city, NetworkUtils networkUtils) {
        if (!checkCountryText(country)) return;

        if (!checkCityText(city)) return;

        if (!checkEmailField(email)) return;

        if (networkUtils.checkConnection(context)) {
            UpdateListenerPersonalFieldsRequest request = new UpdateListenerPersonalFieldsRequest(this, R.string.request_fail_message);
            request.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object o) {
                    ((UpdateListenerPersonalFieldsRequest) observable).getStateRequest().shareData();
                }
            });

            JSONObject parameterObject = new JSONObject();
            try {
                parameterObject.put("sessionId", sessionId);
                parameterObject.put("country", country);
                parameterObject.put("city", city);
                parameterObject.put("email", email);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stored before sending so that setResponse can show them once the server accepts the
            // update.
            this.mCountry = country;
            this.mCity = city;
            this.mEmail = email;
            request.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText(parameterObject.toString()), UPDATE_PERSONAL_FIELDS_REQUEST_ID);
        } else
            getViewState().showFailDialog(R.string.network_error);
    }


    private boolean checkEmailText(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        return pattern.matcher(email).matches();
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way; text made only of whitespace still counts
     * as filled.
     */
    private boolean checkText(String text) {
        return TextUtils.isEmpty(text);
    }


    /**
     * Bitmap from the last successful download or from setAvatar; null before either happens.
     */
    public Bitmap getAvatar() {
        return mAvatar;
    }


    public void setAvatar(Bitmap avatar) {
        this.mAvatar = avatar;
    }

    /**
     * Shows the password dialog built from the given user bean, tagged with CHANGE_PASSWORD_DIALOG
     * in the activity's fragment manager.
     */
    public void showChangePasswordDialog(FragmentActivity activity, UserListenerBean userListenerBean) {
        ChangePasswordDialogFragment.newInstance(userListenerBean).show(activity.getSupportFragmentManager(), CHANGE_PASSWORD_DIALOG);
    }

    /**
     * Within this class, the flag is set and read only through this getter and its setter.
     */
    public boolean isNewAvatarChosen() {
        return mIsNewAvatarChosen;
    }

    public void setNewAvatarChosen(boolean newAvatarChosen) {
        mIsNewAvatarChosen = newAvatarChosen;
    }


}
