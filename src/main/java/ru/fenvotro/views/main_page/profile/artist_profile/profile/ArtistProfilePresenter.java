/*
 * Drives the artist profile screen: it fetches the avatar with Picasso, opens the gallery or
 * camera behind permission checks, uploads a chosen file, validates and sends the personal fields,
 * and opens the date, avatar and password dialogs. Each request gets an observer that passes its
 * state on, and replies come back through setResponse tagged with the id given when sending. Some
 * state waits for later calls: createPhoto stores the camera file path for
 * getPhotoAvatarAbsolutePath, and the upload and update methods store the file path and field
 * values that their replies show on success. View commands all go through getViewState.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.main_page.profile.listener_profile.AvatarUploadRequest;
import ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog.ChangePasswordDialogFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog.CreateAvatarDialogFragment;

/**
 * Holds the artist profile screen's avatar and personal-field state, and routes server replies to
 * the view by request id.
 */
@InjectViewState
public class ArtistProfilePresenter extends BasePresenter<ArtistProfileView> {

    /**
     * Request code given with setTargetFragment when the avatar dialog is opened.
     */
    private static final int TARGET_FRAGMENT_REQUEST = 10;
    /**
     * Result codes passed to startActivityForResult, 33 for a gallery pick and 44 for a camera
     * capture; they are public so the onActivityResult handler can tell the two apart.
     */
    public static final int CHOOSE_IMAGE_ACTIVITY_RESULT = 33;
    public static final int CREATE_PHOTO_ACTIVITY_RESULT = 44;
    private static final String CREATE_AVATAR_DIALOG = "create_avatar_dialog";
    private static final String CHANGE_PASSWORD_DIALOG = "change_password_dialog";
    /**
     * Permission request codes: 105 when storage is missing before picking an image, 106 when
     * camera or storage is missing before taking a photo.
     */
    public static final int CHOICE_IMAGE_PERMISSION = 105;
    public static final int CREATE_PHOTO_PERMISSION = 106;
    /**
     * Both ids are passed when sending and compared with equals in setResponse; they must differ,
     * or one reply would run both branches.
     */
    private static final String UPLOAD_AVATAR_REQUEST_ID = "upload_avatar_request_id";
    private static final String UPDATE_PERSONAL_FIELDS_REQUEST_ID =
            "update_personal_fields_request_id";

    /**
     * Becomes true only when a bitmap actually arrives. The view state replays the last bitmap to
     * a recreated view, so the avatar is downloaded once.
     */
    private boolean mIsAvatarDownloaded = false;
    /**
     * Picasso keeps only a weak reference to its target, so the target is held here until the
     * bitmap arrives.
     */
    private Target mAvatarTarget;
    /**
     * Set by createPhoto only when the temp file was created; otherwise it keeps its earlier
     * value, which is null at first.
     */
    private String mPhotoAvatarAbsolutePath;
    /**
     * Set just before the upload is sent, and decoded from disk when the reply reports success.
     */
    private String mUploadedAvatarPath;

    /**
     * The values sent with the last update. They reach the view only when the reply reports
     * success.
     */
    private String mSurname;
    private String mName;
    private String mNickname;
    private String mPatronymic;
    private String mBirthday;
    private String mCountry;
    private String mCity;
    private String mEmail;
    private String mVkLink;
    private String mWhatsAppNumber;
    private String mPublicNameType;


    @Override
    public void setResponse(String response, String requestId) {
        // The two checks are separate ifs, so a reply whose id matches neither is ignored.
        if (UPLOAD_AVATAR_REQUEST_ID.equals(requestId)) {
            // Both branches use the same success check; a reply that fails it gets the generic
            // request-fail dialog.
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessAvatarUploaded();
                // The reply carries only the status, so the uploaded file itself is shown.
                getViewState().onAvatarDownloaded(BitmapFactory.decodeFile(mUploadedAvatarPath));
            } else
                getViewState().showFailDialog(R.string.request_fail_message);
        }
        if (UPDATE_PERSONAL_FIELDS_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessPersonalFieldsUpdated();
                // Pushes the values saved just before the update request was sent, so the view
                // and its bean hold what the server accepted.
                getViewState().onUpdateCurrentFieldsValue(mSurname, mName, mNickname, mPatronymic,
                        mBirthday, mCountry, mCity, mEmail, mVkLink, mWhatsAppNumber, mPublicNameType);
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
     * Offline, the network dialog shows and no load starts. Online with an empty URL, the target
     * is created but nothing loads, so isAvatarDownloaded stays false.
     */
    public void downloadAvatar(Context context, String avatarUrl, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {

            mAvatarTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Set before the bitmap goes to the view state, so isAvatarDownloaded already
                    // returns true when the view reacts.
                    mIsAvatarDownloaded = true;
                    getViewState().onAvatarDownloaded(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            if (!TextUtils.isEmpty(avatarUrl)) {
                // Both NO_CACHE policies make Picasso fetch the image again every time, so a new
                // avatar under the same URL is not hidden by an old copy.
                Picasso.get().load(avatarUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(mAvatarTarget);
            }
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    public boolean isAvatarDownloaded() {
        return mIsAvatarDownloaded;
    }

    public void createNewAvatar(FragmentActivity activity, ArtistProfileFragment fragment) {
        CreateAvatarDialogFragment createAvatarDialogFragment = new CreateAvatarDialogFragment();
        // The target fragment lets the dialog reach the profile fragment through
        // getTargetFragment, with TARGET_FRAGMENT_REQUEST as the request code.
        createAvatarDialogFragment.setTargetFragment(fragment, TARGET_FRAGMENT_REQUEST);
        createAvatarDialogFragment.show(activity.getSupportFragmentManager(), CREATE_AVATAR_DIALOG);
    }

    public void choiceImage(FragmentActivity activity, ArtistProfileFragment fragment, PermissionsUtils permissionsUtils) {
        // Storage permission is needed before picking. Without it, this call only requests the
        // permission under code 105 and opens no chooser.
        if (permissionsUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Started from the fragment, so the result is delivered to the fragment's
            // onActivityResult with code 33.
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Image"),
                    CHOOSE_IMAGE_ACTIVITY_RESULT);
        } else {
            permissionsUtils.requestPermission(fragment, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, CHOICE_IMAGE_PERMISSION);
        }
    }

    public void createPhoto(FragmentActivity activity, Fragment fragment, PermissionsUtils permissionsUtils) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both camera and storage must be granted; if either is missing, the whole array goes to
        // requestPermissions under code 106.
        if (permissionsUtils.checkPermissions(activity, permissions)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = null;
            try {
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // If the temp file could not be made, the camera still starts but without
            // EXTRA_OUTPUT, and mPhotoAvatarAbsolutePath keeps its earlier value.
            if (photoFile != null) {
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException; the content URI lets the camera app write into
                // this app's file.
                Uri contentUri = FileProvider.getUriForFile(activity,
                        "ru.fenvotro.android.fileprovider", photoFile);
                // Stored so the full-size photo can be found by its path after the camera returns
                // with code 44.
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

    private File createImageFile(FragmentActivity activity) throws IOException {
        String imageFileName = "MusicBoom_avatar";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile puts a random number between the prefix and the suffix, so each call
        // makes a new empty file such as MusicBoom_avatar4821937.jpg. If getExternalFilesDir
        // returns null, the default temp directory is used.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public void uploadAvatarToServer(Context context, String filePath, String sessionId, NetworkUtils networkUtils) {
        // Offline, the network dialog shows and mUploadedAvatarPath is left unchanged.
        if (networkUtils.checkConnection(context)) {
            AvatarUploadRequest uploadAvatarRequest = new AvatarUploadRequest(this, R.string.request_fail_message);
            // Added before sending, because an Observable notifies only the observers registered
            // when notifyObservers runs.
            uploadAvatarRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object o) {
                    ((AvatarUploadRequest) observable).getStateRequest().shareData();
                }
            });
            // The JSON text carries only the session id; the file itself is passed to uploadFile
            // on its own.
            JSONObject parameterObject = new JSONObject();
            try {
                parameterObject.put("sessionId", sessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kept so a successful reply can show the uploaded image.
            mUploadedAvatarPath = filePath;
            uploadAvatarRequest.uploadFile(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText(parameterObject.toString()), new File(filePath), "jpeg", UPLOAD_AVATAR_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * The avatar upload and the field update both send their JSON text with this UTF-8 JSON media
     * type.
     */
    private RequestBody createRequestBodyText(String body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }


    public void editFields() {
        getViewState().onEditFields();
    }

    /**
     * onSaveFields is sent as soon as updatePersonal returns, whether validation failed, the
     * device was offline or the request is still pending, because updatePersonal reports no
     * outcome.
     */
    public void saveFields(Context context, String sessionId, String surname, String name,
                           String nickname, String patronymic, String birthday, String country,
                           String city, String email, String vkLink, String whatsAppNumber,
                           String publicNameType, NetworkUtils networkUtils) {
        updatePersonal(context, sessionId, surname, name, nickname, patronymic, birthday, country,
                city, email, vkLink, whatsAppNumber, publicNameType, networkUtils);
        getViewState().onSaveFields();
    }

    /**
     * Each check method returns true when its field is usable. checkText treats null and "" as
     * empty, but a string of spaces passes.
     */
    public boolean checkSurnameText(String surname) {
        if (checkText(surname)) {
            getViewState().showSurnameLayoutException(R.string.registration_invalid_surname);
            return false;
        }
        return true;
    }

    public boolean checkNameText(String name) {
        if (checkText(name)) {
            getViewState().showNameLayoutException(R.string.registration_invalid_name);
            return false;
        }
        return true;
    }

    public boolean checkNicknameText(String nickname) {
        if (checkText(nickname)) {
            getViewState().showNicknameLayoutException(R.string.registration_invalid_nickname);
            return false;
        }
        return true;
    }

    public boolean checkBirthdayText(String birthday) {
        if (checkText(birthday)) {
            getViewState().showBirthdayLayoutException(R.string.registration_invalid_birthday);
            return false;
        }
        return true;
    }

    public boolean checkCountryText(String country) {
        if (checkText(country)) {
            getViewState().showCountryLayoutException(R.string.registration_invalid_country);
            return false;
        }
        return true;
    }

    public boolean checkCityText(String city) {
        if (checkText(city)) {
            getViewState().showCityLayoutException(R.string.registration_invalid_city);
            return false;
        }
        return true;
    }

    /**
     * Unlike the other checks, this one tests a format, not just emptiness. email must not be
     * null, since Pattern.matcher throws NullPointerException on null.
     */
    public boolean checkEmailField(String email) {
        if (!checkEmailText(email)) {
            getViewState().showEmailLayoutException(R.string.registration_invalid_email);
            return false;
        }
        return true;
    }

    /**
     * Checks run in screen order and stop at the first failure, so only one field shows an error
     * at a time. The patronymic, VK link and WhatsApp number are optional.
     */
    public void updatePersonal(Context context, String sessionId, String surname, String name,
                               String nickname, String patronymic, String birthday, String country,
                               String city, String email, String vkLink, String whatsAppNumber,
                               String publicNameType, NetworkUtils networkUtils) {
        if (!checkSurnameText(surname)) return;

        if (!checkNameText(name)) return;

        if (!checkNicknameText(nickname)) return;

        if (!checkBirthdayText(birthday)) return;

        if (!checkCountryText(country)) return;

        if (!checkCityText(city)) return;

        if (!checkEmailField(email)) return;

        // The connection is checked only after every field passes, so an offline device with bad
        // input sees the field error, not the network dialog.
        if (networkUtils.checkConnection(context)) {
            UpdateArtistPersonalFieldsRequest request = new UpdateArtistPersonalFieldsRequest(this, R.string.request_fail_message);
            request.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object o) {
                    ((UpdateArtistPersonalFieldsRequest) observable).getStateRequest().shareData();
                }
            });

            // The screen shows dd.MM.yyyy and the server takes yyyy-MM-dd, so "05.03.1990" is
            // sent as "1990-03-05". A value that fails to parse is sent unchanged.
            String birthdayForServer = birthday;
            try {
                // SimpleDateFormat is lenient by default, so "31.02.1990" parses to 3 March and
                // goes out as "1990-03-03".
                Date date = new SimpleDateFormat("dd.MM.yyyy").parse(birthday);
                birthdayForServer = new SimpleDateFormat("yyyy-MM-dd").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            JSONObject parameterObject = new JSONObject();
            try {
                parameterObject.put("sessionId", sessionId);
                parameterObject.put("surname", surname);
                parameterObject.put("name", name);
                parameterObject.put("patronymic", patronymic);
                parameterObject.put("nickname", nickname);
                parameterObject.put("birthday", birthdayForServer);
                parameterObject.put("country", country);
                parameterObject.put("city", city);
                parameterObject.put("email", email);
                parameterObject.put("vk", vkLink);
                parameterObject.put("wapp", whatsAppNumber);
                parameterObject.put("name_representation", publicNameType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Copied only after validation passed and right before sending. A second save before
            // the first reply overwrites them, and the birthday is kept in the dd.MM.yyyy screen
            // form.
            this.mSurname = surname;
            this.mName = name;
            this.mNickname = nickname;
            this.mPatronymic = patronymic;
            this.mBirthday = birthday;
            this.mCountry = country;
            this.mCity = city;
            this.mEmail = email;
            this.mVkLink = vkLink;
            this.mWhatsAppNumber = whatsAppNumber;
            this.mPublicNameType = publicNameType;
            request.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText(parameterObject.toString()), UPDATE_PERSONAL_FIELDS_REQUEST_ID);
        } else
            getViewState().showFailDialog(R.string.network_error);
    }

    /**
     * Opens on today's date and hands the picked date back as dd.MM.yyyy.
     */
    public void showDatePickerDialog(FragmentActivity activity) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so today's month passes
        // through unchanged; March, for example, is 2.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.AppCompatAlertDialogStyle,
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // Only the date fields are set, so the time of day stays the current one, and
                    // the format drops it. Calendar resolves fields lazily, so setting the month
                    // before the day does not roll today's 31st into the next month. Picking 5
                    // March 1990 arrives as monthOfYear 2 and shows "05.03.1990".
                    Calendar date = Calendar.getInstance(Locale.GERMANY);
                    date.set(Calendar.YEAR, year1);
                    date.set(Calendar.MONTH, monthOfYear);
                    date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String birthday = new SimpleDateFormat("dd.MM.yyyy").format(date.getTime());
                    getViewState().showBirthdayDate(birthday);
                }, year, month, day);
        dialog.show();
    }

    public void showChangePasswordDialog(FragmentActivity activity, UserArtistBean userArtistBean) {
        // The dialog gets the artist bean through newInstance and is shown under the
        // change_password_dialog tag.
        ChangePasswordDialogFragment.newInstance(userArtistBean).show(activity.getSupportFragmentManager(), CHANGE_PASSWORD_DIALOG);
    }


    private boolean checkEmailText(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        return pattern.matcher(email).matches();
    }

    /**
     * true means empty (null or ""), so callers treat true as a failed field.
     */
    private boolean checkText(String text) {
        return TextUtils.isEmpty(text);
    }
}
