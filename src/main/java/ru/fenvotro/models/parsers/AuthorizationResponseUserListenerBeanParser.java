/*
 * Builds a UserListenerBean from an authorization response, taking the session id from the top
 * level and the account fields from the nested "user" object.
 */
package ru.fenvotro.models.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.models.beans.UserListenerBean;

public class AuthorizationResponseUserListenerBeanParser extends BaseResponseParser {
    private static final String EMPTY = "";

    // JSON param names
    private static final String SESSION_ID = "sessionId";
    private static final String USER_TYPE = "userType";
    private static final String ID = "id";
    private static final String COUNTRY = "country";
    private static final String CITY = "city";
    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String EMAIL = "email";
    private static final String ALL_DONATED_ARTISTS = "allDonatedArtists";
    private static final String AVATAR = "avatar";

    /**
     * Never returns null. Text that is not JSON yields an empty bean, and a missing "user" object
     * leaves only the session id set, because the exception ends parsing at that step. Absent
     * fields default to empty strings, an id of 0 and 0 donated artists.
     */
    public static UserListenerBean parseUserListener(String result){
        UserListenerBean bean = new UserListenerBean();
        try {
            JSONObject jsonObject = new JSONObject(result);

            // Read before the reassignment below because the session id lives outside "user".
            bean.setSessionId(jsonObject.optString(SESSION_ID, EMPTY));
            jsonObject = jsonObject.getJSONObject(USER_OBJECT);

            bean.setUserType(jsonObject.optString(USER_TYPE, EMPTY));
            bean.setId(jsonObject.optLong(ID, 0));
            bean.setCountry(jsonObject.optString(COUNTRY, EMPTY));
            bean.setCity(jsonObject.optString(CITY, EMPTY));
            bean.setPhoneNumber(jsonObject.optString(PHONE_NUMBER, EMPTY));
            bean.setEmail(jsonObject.optString(EMAIL, EMPTY));
            bean.setAllDonatedArtist(jsonObject.optInt(ALL_DONATED_ARTISTS, 0));
            bean.setAvatar(jsonObject.optString(AVATAR, EMPTY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
