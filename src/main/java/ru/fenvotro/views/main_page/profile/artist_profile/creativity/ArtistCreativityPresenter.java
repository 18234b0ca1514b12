/*
 * Sends the artist's creativity, instrument, genre and orderable flag to the server one field at a
 * time and reports the results to the view. Each save method checks the connection, validates
 * instrument and genre text, and stores the new value in a field. It then builds a JSON body with
 * the session ID and sends it through its own post request, tagged with a request ID. An observer
 * on each request calls shareData on the request's state when it completes. setResponse takes a
 * response text with one of these tags and, on success, gives the view a success message and the
 * value stored before sending.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import android.content.Context;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;

@InjectViewState
public class ArtistCreativityPresenter extends BasePresenter<ArtistCreativityView> {
    /**
     * Tags passed with each request and matched in setResponse. They are all distinct, so any
     * response triggers at most one branch there.
     */
    private static final String CHANGE_CREATIVITY_REQUEST_ID = "change_creativity_request_id";
    private static final String CHANGE_INSTRUMENT_REQUEST_ID = "change_instrument_request_id";
    private static final String CHANGE_GENRE_REQUEST_ID = "change_genre_request_id";
    private static final String CHANGE_ORDERED_REQUEST_ID = "change_ordered_request_id";
    /**
     * Values sent by the latest save of each kind. setResponse reports them to the view on
     * success, so each one must be stored before its request goes out.
     */
    private String mCreativity;
    private String mInstrument;
    private String mGenre;
    private boolean mOrderable;
    @Override
    public void setResponse(String response, String requestId) {
        if (CHANGE_CREATIVITY_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessOperation(R.string.change_creativity_success);
                getViewState().onCreativityChanged(mCreativity);
            } else
                getViewState().showFailDialog(R.string.request_fail_message);
        }
        if (CHANGE_INSTRUMENT_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessOperation(R.string.change_instrument_success);
                getViewState().onInstrumentChanged(mInstrument);
            } else
                getViewState().showFailDialog(R.string.request_fail_message);
        }
        if (CHANGE_GENRE_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessOperation(R.string.change_genre_success);
                getViewState().onGenreChanged(mGenre);
            } else
                getViewState().showFailDialog(R.string.request_fail_message);
        }
        if (CHANGE_ORDERED_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessOperation(R.string.change_ordered_success);
                getViewState().onOrderableChanged(mOrderable);
            } else
                getViewState().showFailDialog(R.string.request_fail_message);
        }
    }

    @Override
    public void setFileResponse(File response, String requestId) {
        //in this case we don't use it
    }

    /**
     * These three overrides only forward to the view state, so the messages and progress changes
     * follow the same queuing rules as calls made directly on the view.
     */
    @Override
    public void showFailDialog(int dialogErrorMessageId) {
        getViewState().showFailDialog(dialogErrorMessageId);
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
     * Without a connection it only shows network_error and sends nothing. The creativity text is
     * sent as given.
     */
    public void saveCreativity(Context context, String sessionId, String creativity, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {
            CreativityChangePostRequest creativityChangePostRequest = new CreativityChangePostRequest(this,R.string.request_fail_message);
            // The observer is attached before sending, so it is in place when the request notifies
            // on completion. It then calls shareData on the finished request's state.
            creativityChangePostRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object o) {
                    ((CreativityChangePostRequest) observable).getStateRequest().shareData();
                }
            });
            // Stored before sending because setResponse reads it when the answer arrives.
            mCreativity = creativity;
            // Produces, for example, {"sessionId":"s1","creativity":"rock"}. A JSONException is
            // only printed, and the object built so far is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sessionId", sessionId);
                jsonObject.put("creativity", creativity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            creativityChangePostRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("jsonBody", jsonObject.toString()),CHANGE_CREATIVITY_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Validation runs after the connection check, so input while offline is reported as a network
     * error even when it is empty. Null or empty instrument text shows the layout error and
     * returns without storing or sending anything.
     */
    public void saveInstrument(Context context, String sessionId, String instrument, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {
            if (!checkInstrumentText(instrument)) return;
            ChangeInstrumentPostRequest changeInstrumentPostRequest = new ChangeInstrumentPostRequest(this,R.string.request_fail_message);
            changeInstrumentPostRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object o) {
                    ((ChangeInstrumentPostRequest) observable).getStateRequest().shareData();
                }
            });
            mInstrument = instrument;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sessionId", sessionId);
                jsonObject.put("instrument", instrument);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            changeInstrumentPostRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("jsonBody", jsonObject.toString()),CHANGE_INSTRUMENT_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Same flow as saveInstrument, with the text checked by checkGenreText and sent under the key
     * genre.
     */
    public void saveGenre(Context context, String sessionId, String genre, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {
            if (!checkGenreText(genre)) return;
            ChangeGenrePostRequest changeGenrePostRequest = new ChangeGenrePostRequest(this,R.string.request_fail_message);
            changeGenrePostRequest.addObserver(new Observer() {
                @Override
                public void update(java.util.Observable observable, Object o) {
                    ((ChangeGenrePostRequest) observable).getStateRequest().shareData();
                }
            });
            mGenre = genre;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sessionId", sessionId);
                jsonObject.put("genre", genre);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            changeGenrePostRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("jsonBody", jsonObject.toString()),CHANGE_GENRE_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * The flag goes into the JSON as a boolean under the key orderable, for example
     * {"sessionId":"s1","orderable":true}. No validation applies.
     */
    public void saveOrdered(Context context, String sessionId, boolean ordered, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {
            ChangeOrderedPostRequest changeOrderedPostRequest = new ChangeOrderedPostRequest(this,R.string.request_fail_message);
            changeOrderedPostRequest.addObserver(new Observer() {
                @Override
                public void update(java.util.Observable observable, Object o) {
                    ((ChangeOrderedPostRequest) observable).getStateRequest().shareData();
                }
            });
            mOrderable = ordered;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sessionId", sessionId);
                jsonObject.put("orderable", ordered);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            changeOrderedPostRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("jsonBody", jsonObject.toString()),CHANGE_ORDERED_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Returns true when the text may be sent. checkText is true for null or empty text, so ""
     * shows registration_invalid_musical_instrument on the instrument field and returns false. A
     * single space passes.
     */
    public boolean checkInstrumentText(String musicalInstrument) {
        if (checkText(musicalInstrument)) {
            getViewState().showInstrumentLayoutException(R.string.registration_invalid_musical_instrument);
            return false;
        }
        return true;
    }

    /**
     * Same rule as checkInstrumentText, but it reports registration_invalid_genre on the genre
     * field.
     */
    public boolean checkGenreText(String genre) {
        if (checkText(genre)) {
            getViewState().showGenreLayoutException(R.string.registration_invalid_genre);
            return false;
        }
        return true;
    }

    /**
     * True for null or zero-length text, following TextUtils.isEmpty.
     */
    private boolean checkText(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Wraps the JSON text as a request body with media type application/json and charset UTF-8.
     */
    private RequestBody createRequestBodyText(String descriptionString, String body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }
}
