/*
 * Shows one page of an artist's photo pager: page 0 is an add tile that starts taking or choosing
 * a picture, and each later page loads, and can delete, the photo at index position minus one of
 * the artist bean's photo list. Clicks go to PhotoFragmentPresenter, which reports back through
 * the PhotoFragmentView methods. Dialog and permission results return through onActivityResult and
 * onRequestPermissionsResult and continue the presenter's choose or create flow. Uploads and
 * deletions edit the bean's list and refresh the host activity's pager adapter in a posted
 * runnable. The list is read again on every resume, so each page maps onto the current list.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.List;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;
import ru.fenvotro.views.main_page.MainPageActivity;

public class PhotoFragmentUpl extends BaseApplicationFragment implements PhotoFragmentView {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String USER_BEAN = "user_bean";
    private static final String POSITION = "position";
    private static final String PHOTO_URLS = "photo_urls";
    /**
     * Request codes on which the choose and create dialogs report back to onActivityResult; they
     * share one switch with the presenter's codes, so all four must differ or the switch does not
     * compile.
     */
    public static final int CHOICE_IMAGE_DIALOG_RESULT = 301;
    public static final int CREATE_PHOTO_DIALOG_RESULT = 302;
    /**
     * Fragment manager tags for the failure and success dialogs.
     */
    private static final String ERROR_OPERATION = "error_operation";
    private static final String SUCCESS_OPERATION = "success_operation";
    /**
     * Set by the presenter binder, which assigns it directly, so it must stay non-private.
     */
    @InjectPresenter
    PhotoFragmentPresenter mPresenter;

    /**
     * Both utilities are set by the members injector called from onCreate, so they are null until
     * then.
     */
    @Inject
    PermissionsUtils mPermissionsUtils;

    @Inject
    NetworkUtils mNetworkUtils;

    private UserArtistBean mArtistBean;

    private AppCompatImageButton mDeleteButton;

    private AppCompatImageView mPhotoImageView;

    private ProgressBar mProgressBar;

    /**
     * Path of the last picture passed to uploadImageToServer, taken from the gallery lookup or
     * from the presenter's camera file.
     */
    private String mNewPhotoPath;

    /**
     * Taken from the bean on each resume; page n shows entry n - 1, e.g. page 3 shows entry 2.
     */
    private List<String> mPhotoUrls;

    private int mPosition;

    /**
     * Puts the bean and position in the arguments, which survive re-creation of the fragment;
     * onCreate reads them without a null check, so pages must be created here.
     */
    public static PhotoFragmentUpl newInstance(final UserArtistBean userArtistBean, final int position) {
        final Bundle args = new Bundle();
        args.putParcelable(USER_BEAN, userArtistBean);
        args.putInt(POSITION, position);
        final PhotoFragmentUpl fragment = new PhotoFragmentUpl();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so the utilities exist before any view or result callback uses
        // them.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        final Bundle args = getArguments();
        mArtistBean = args.getParcelable(USER_BEAN);
        mPosition = args.getInt(POSITION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.upload_photo_first_fragment, container, false);
        mDeleteButton = view.findViewById(R.id.delete);
        mPhotoImageView = view.findViewById(R.id.add);
        mProgressBar = view.findViewById(R.id.progressBar);
        // The add tile has no photo to delete; every other page binds its delete button to its own
        // entry, read from mPhotoUrls, which onResume sets before the page can be clicked.
        if (mPosition == 0) {
            mDeleteButton.setVisibility(View.GONE);
            mPhotoImageView.setImageResource(R.drawable.ic_add_a_photo_vector);
            mPhotoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mPresenter.createNewPhoto(getActivity(), PhotoFragmentUpl.this);
                }
            });
        } else {
            mDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mPresenter.deleteImage(getActivity(), mArtistBean, mPhotoUrls.get(mPosition - 1), mNetworkUtils);
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so the page index maps onto the list as it stands after
        // earlier additions and deletions.
        mPhotoUrls = mArtistBean.getPhotos();
        if (mPosition != 0) {
            // Only photo pages download; page 0 keeps its add icon.
            mPresenter.downloadPhoto(getActivity(), mPhotoUrls.get(mPosition - 1), mPhotoImageView, mNetworkUtils);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Dialog results start the choose or create flow without checking resultCode; gallery and
        // camera results upload only on RESULT_OK, so a cancelled pick does nothing.
        switch (requestCode) {
            case CHOICE_IMAGE_DIALOG_RESULT:
                choiceImage();
                break;
            case CREATE_PHOTO_DIALOG_RESULT:
                createPhoto();
                break;
            // image picked from the gallery
            case PhotoFragmentPresenter.CHOOSE_IMAGE_ACTIVITY_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri selectedImage = data.getData();
                    // The path is empty when the media store has no matching row (or the picture
                    // can't be read), and it is passed on as it is.
                    mNewPhotoPath = getRealPathFromURI(selectedImage);
                    mPresenter.uploadImageToServer(getContext(), mNewPhotoPath, mArtistBean.getSessionId(), mNetworkUtils);
                }
                break;
            // photo taken with the camera
            case PhotoFragmentPresenter.CREATE_PHOTO_ACTIVITY_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera writes to a file the presenter chose, so the path comes from the
                    // presenter and not from the intent.
                    mNewPhotoPath = mPresenter.getPhotoAbsolutePath();
                    mPresenter.uploadImageToServer(getContext(), mNewPhotoPath, mArtistBean.getSessionId(), mNetworkUtils);
                }
                break;
        }
        // Called after handling so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        switch (requestCode) {
            case PhotoFragmentPresenter.CREATE_PHOTO_PERMISSION:
                // Code 111 needs both requested permissions granted and code 110 only the first.
                // On denial, or an interrupted request (empty results), nothing happens.
                if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.createPhoto(getActivity(), PhotoFragmentUpl.this, mPermissionsUtils);
                }
                break;
            case PhotoFragmentPresenter.CHOICE_IMAGE_PERMISSION:
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.choiceImage(getActivity(), PhotoFragmentUpl.this, mPermissionsUtils);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Entry points for dialog results; they pass mPermissionsUtils to the presenter, and the
     * permission callback calls the same presenter methods again once access is granted.
     */
    public void choiceImage() {
        mPresenter.choiceImage(getActivity(), this, mPermissionsUtils);
    }

    public void createPhoto() {
        mPresenter.createPhoto(getActivity(), this, mPermissionsUtils);
    }

    @Override
    public void onSuccessPhotoUploaded() {
        // Shown on the activity's fragment manager, so the fragment must still be attached when
        // the presenter reports.
        final String title = getString(R.string.avatar_success_uploaded_title);
        final String message = getString(R.string.image_success_uploaded_text);
        final String okMessage = getString(R.string.string_OK);
        BaseApplicationAlertDialogFragment.newDialog(title, message, okMessage)
                .show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);
    }

    @Override
    public void onUpdatePhotosList(final String photoUrl) {
        // The new URL is appended, so after the pager refresh it shows on the last page.
        changePhotos(new Runnable() {
            @Override
            public void run() {
                mArtistBean.getPhotos().add(photoUrl);
            }
        });
    }

    @Override
    public void showFailDialog(final int dialogErrorMessageId) {
        final String title = getString(R.string.request_fail_message);
        final String message = getString(dialogErrorMessageId);
        final String okMessage = getString(R.string.string_OK);
        BaseApplicationAlertDialogFragment.newDialog(title, message, okMessage)
                .show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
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
    public void onSuccessDeletePhoto() {
        final String title = getString(R.string.avatar_success_uploaded_title);
        final String message = getString(R.string.image_success_delete_text);
        final String okMessage = getString(R.string.string_OK);
        BaseApplicationAlertDialogFragment.newDialog(title, message, okMessage)
                .show(getActivity().getSupportFragmentManager(), SUCCESS_OPERATION);
    }

    @Override
    public void onDeletedPhotoFromList(final String photoUrl) {
        changePhotos(new Runnable() {
            @Override
            public void run() {
                // List.remove(Object) drops only the first entry equal to the URL; a URL that is
                // not in the list leaves the list unchanged.
                mArtistBean.getPhotos().remove(photoUrl);
            }
        });
    }

    /**
     * Changes the photo list and refreshes the pager together, once the presenter's command is
     * done: the refresh rebuilds every page, this one included, and a page that goes detaches its
     * view from its presenter, which must not happen inside the command.
     */
    private void changePhotos(final Runnable change) {
        // The adapter is fetched now, while the fragment is attached; the cast requires the host
        // to be MainPageActivity, and getView must be non-null.
        final PagerAdapter adapter = ((MainPageActivity) getActivity()).getArtistPhotosAdapter();
        getView().post(new Runnable() {
            @Override
            public void run() {
                // The list edit and the refresh run in one posted step, so the pager never holds a
                // changed list without being notified.
                change.run();
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Resolves a document URI to the file path stored in the media store
    private String getRealPathFromURI(final Uri uri){
        // Only the media provider's documents ("image:42") name a MediaStore row; any other
        // picture (a plain content uri, a download) is copied.
        if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
            return copyPickedImage(uri);
        }
        // The id is split on ':' and the second segment is used as the media store _ID, e.g.
        // "image:42" gives "42".
        String document_id = DocumentsContract.getDocumentId(uri);
        // An id with no ':' has no segment 1, and the indexing throws
        // ArrayIndexOutOfBoundsException.
        document_id = document_id.split(":")[1];

        String[] projection = {MediaStore.Images.Media.DATA};
        final ContentResolver cr = getContext().getContentResolver();

        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media._ID + "=?",
                new String[]{document_id}, null);

        // Only the DATA column is requested and only the first row is read; the cursor is closed
        // on both branches before returning.
        final int columnIndex = cursor.getColumnIndex(projection[0]);
        String path = "";
        if (cursor.moveToFirst()) {
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        return path;
    }
}
