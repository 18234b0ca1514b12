/*
 * Drives the artist photo screen: it starts image picking or camera capture, uploads a chosen
 * file, deletes a server photo, loads a photo into a view and turns server replies into view
 * commands. Upload and delete each create a request object and attach an observer that calls
 * shareData on each new state. Each request is tagged with a fixed id, and setResponse branches on
 * those ids. Every network action first checks connectivity and shows a network error instead when
 * offline.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatImageView;

import com.arellomobile.mvp.InjectViewState;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.utils.request_observer.states.StateRequest;
import ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog.CreateAvatarDialogFragment;

/**
 * With this annotation, Moxy supplies the view state that getViewState() returns below.
 */
@InjectViewState
public class PhotoFragmentPresenter extends BasePresenter<PhotoFragmentView> {

    /**
     * Request codes for startActivityForResult: 33 for picking in choiceImage, 44 for camera
     * capture in createPhoto.
     */
    public static final int CHOOSE_IMAGE_ACTIVITY_RESULT = 33;
    public static final int CREATE_PHOTO_ACTIVITY_RESULT = 44;
    private static final int TARGET_FRAGMENT_REQUEST = 10;
    private static final String CREATE_PHOTO_DIALOG = "create_photo_dialog";
    /**
     * Ids sent with each request and compared in setResponse; the two values differ, so a reply
     * matches at most one branch.
     */
    private static final String UPLOAD_IMAGE_REQUEST_ID = "upload_image_request_id";
    private static final String DELETE_PHOTO_REQUEST_ID = "delete_photo_request_id";
    /**
     * Permission request codes: 110 for storage before picking, 111 for camera plus storage before
     * capture.
     */
    public static final int CHOICE_IMAGE_PERMISSION = 110;
    public static final int CREATE_PHOTO_PERMISSION = 111;

    /**
     * Path of the file the camera was told to write. It is set only when createPhoto made that
     * file; otherwise it keeps its earlier value, which is null at first.
     */
    private String mPhotoAbsolutePath;
    /**
     * URL from the latest deleteImage call. A successful delete reply removes this entry, so a
     * second delete started before the first reply overwrites it.
     */
    private String mDeletedPhotoUrl;


    /**
     * Ids other than the upload and delete ids fall through both checks and are ignored.
     */
    @Override
    public void setResponse(String response, String requestId) {
        if (UPLOAD_IMAGE_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                // Success is shown before the URL is parsed, so a reply without photosURLs still
                // reports success but adds nothing to the list.
                getViewState().onSuccessPhotoUploaded();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("photosURLs");
                    // Only the first URL is taken: {"photosURLs":["a.jpg","b.jpg"]} gives a.jpg.
                    // An empty array gives an empty string, which is still passed on.
                    String imageUrl = jsonArray.optString(0, "");

                    getViewState().onUpdatePhotosList(imageUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
        if (DELETE_PHOTO_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessDeletePhoto();
                getViewState().onDeletedPhotoFromList(mDeletedPhotoUrl);
            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
    }

    /**
     * Left empty, since no request in this presenter asks for a file reply.
     */
    @Override
    public void setFileResponse(File response, String requestId) {

    }

    @Override
    public void showFailDialog(int errorId) {
        getViewState().showFailDialog(errorId);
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
     * The dialog gets photoFragment as its target under code 10, so it can hand its result back to
     * that fragment.
     */
    public void createNewPhoto(FragmentActivity fragmentActivity, PhotoFragmentUpl photoFragment) {
        CreateAvatarDialogFragment createAvatarDialog = new CreateAvatarDialogFragment();
        createAvatarDialog.setTargetFragment(photoFragment, TARGET_FRAGMENT_REQUEST);
        createAvatarDialog.show(fragmentActivity.getSupportFragmentManager(), CREATE_PHOTO_DIALOG);
    }


    /**
     * Opens a chooser for any image type if storage write permission is held. Otherwise it only
     * asks for the permission with code 110, and the picker opens on a later call.
     */
    public void choiceImage(FragmentActivity fragmentActivity, PhotoFragmentUpl fragment, PermissionsUtils permissionsUtils) {
        if (permissionsUtils.checkPermission(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Image"), CHOOSE_IMAGE_ACTIVITY_RESULT);
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            permissionsUtils.requestPermission(fragment, fragmentActivity, permissions[0], CHOICE_IMAGE_PERMISSION);
        }


    }

    public String getPhotoAbsolutePath() {
        return mPhotoAbsolutePath;
    }

    /**
     * Needs both camera and storage permission. If either is missing, both are requested together
     * with code 111 and no capture starts.
     */
    public void createPhoto(FragmentActivity fragmentActivity, Fragment fragment, PermissionsUtils permissionsUtils) {
        if (permissionsUtils.checkPermissions(fragmentActivity, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        })) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = null;
            // If the temp file can't be made, the capture intent still starts, but without
            // EXTRA_OUTPUT and without updating mPhotoAbsolutePath.
            try {
                photoFile = createImageFile(fragmentActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws.
                Uri uri = FileProvider.getUriForFile(
                        fragmentActivity
                        , "ru.fenvotro.android.fileprovider"
                        , photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mPhotoAbsolutePath = photoFile.getAbsolutePath();
            }
            fragment.startActivityForResult(intent, CREATE_PHOTO_ACTIVITY_RESULT);

        } else {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            permissionsUtils.requestPermissions(fragment, fragmentActivity, permissions, CREATE_PHOTO_PERMISSION);
        }
    }
    /**
     * Sends the file at pathFile with the session id as a JSON text part. The observer sees the
     * progress state, then one success or fail state.
     */
    public void uploadImageToServer(Context context, String pathFile, String sessionId, NetworkUtils networkUtils) {

        if (networkUtils.checkConnection(context)) {
            ImagePhotoUploadRequest imagePhotoUploadRequest = new ImagePhotoUploadRequest(this, R.string.request_fail_message);
            imagePhotoUploadRequest.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    StateRequest stateRequest = ((ImagePhotoUploadRequest) o).getStateRequest();
                    stateRequest.shareData();
                }
            });

            JSONObject jsonObject = new JSONObject();
            try {
                // With org.json a null sessionId removes the key, so the text part becomes {}.
                jsonObject.put("sessionId", sessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The extension is fixed at jpeg, so the part is typed image/jpeg whatever the file
            // holds.
            imagePhotoUploadRequest.uploadFile(MusicBoomApplication.getServerUrl()
                    , createRequestBodyText(jsonObject.toString())
                    , new File(pathFile)
                    , "jpeg"
                    , UPLOAD_IMAGE_REQUEST_ID);


        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Both policies are NO_CACHE, so Picasso skips its memory cache and the disk cache and fetches
     * the image again on every call.
     */
    public void downloadPhoto(FragmentActivity fragmentActivity, String linkPhoto, AppCompatImageView imageView, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(fragmentActivity)) {
            Picasso.get().load(linkPhoto)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imageView);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }


    public void deleteImage(FragmentActivity fragmentActivity, UserArtistBean userArtistBean, String photoUrl, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(fragmentActivity)) {
            DeleteImagePostRequest deleteImagePostRequest = new DeleteImagePostRequest(this, R.string.request_fail_message);
            deleteImagePostRequest.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    StateRequest stateRequest = ((DeleteImagePostRequest) o).getStateRequest();
                    stateRequest.shareData();
                }
            });

            mDeletedPhotoUrl = photoUrl;

            // The body sent is {"sessionId":..., "photos_id":[photoUrl]}, with the URL itself as
            // the only listed id.
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try{
                jsonObject.put("sessionId", userArtistBean.getSessionId());
                jsonArray.put(photoUrl);
                jsonObject.put("photos_id",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            deleteImagePostRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText(jsonObject.toString()), DELETE_PHOTO_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }


    /**
     * createTempFile puts random digits between the prefix and .jpg. If getExternalFilesDir
     * returns null, the file goes to the default temp directory instead.
     */
    private File createImageFile(FragmentActivity fragmentActivity) throws IOException {
        String imageFileName = "MusicBoom_avatar";
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                fragmentActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    /**
     * OkHttp encodes the text as UTF-8, following the charset in the media type.
     */
    private RequestBody createRequestBodyText(String text) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), text);
    }


}
