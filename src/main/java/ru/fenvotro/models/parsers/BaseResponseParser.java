/*
 * Holds the shared status and user-type checks for server responses, plus the "user" key and the
 * type values that subclasses and other parsers in this package reuse. Each check parses the raw
 * response again. When the JSON is malformed or a field is missing, each one reports false or an
 * empty string instead of throwing.
 */
package ru.fenvotro.models.parsers;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponseParser {

    private static final String STATUS_FIELD = "status";
    private static final String REGISTERED_FIELD = "registered";
    private static final String USER_TYPE_FIELD = "userType";

    public static final String ARTIST_TYPE = "ARTIST";
    public static final String LISTENER_TYPE = "LISTENER";

    private static final String SUCCESS_STATUS = "SUCCESS";
    private static final String ERROR_STATUS = "ERROR";
    private static final String UNREGISTERED_STATUS = "UNREGISTERED";
    protected static final String USER_OBJECT = "user";

    /**
     * True only for a status exactly equal to "SUCCESS". A status in different case, any other
     * status, a missing field or unparsable text all give false.
     */
    public static boolean checkSuccessResponse(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString(STATUS_FIELD);
            if(SUCCESS_STATUS.equals(status)){
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkUnregisteredResponse(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString(STATUS_FIELD);
            if(UNREGISTERED_STATUS.equals(status)){
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads "registered" from inside "user". getBoolean also accepts the strings "true" and
     * "false". Any failure reports false, which the caller cannot tell apart from an explicit
     * false.
     */
    public static boolean checkRegisteredFieldResponse(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject userJSONObject = jsonObject.getJSONObject(USER_OBJECT);
            return userJSONObject.getBoolean(REGISTERED_FIELD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the raw type for comparison with ARTIST_TYPE or LISTENER_TYPE. An empty string means
     * the type could not be read.
     */
    public static String checkUserTypeResponse(String response){
        try {
            JSONObject responseJSONObject = new JSONObject(response);
            JSONObject userJSONObject = responseJSONObject.getJSONObject(USER_OBJECT);
            return userJSONObject.getString(USER_TYPE_FIELD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
