/*
 * Turns a JSON response holding an "artists" array into a list of map markers, one
 * ActiveArtistMapBean per array element, in array order.
 */
package ru.fenvotro.models.parsers;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.models.beans.ActiveArtistMapBean;

public class ActiveUserMapBeanParser {

    private static final String ARRAY_ARTISTS = "artists";
    private static final String ARTIST_ID = "artist_id";
    private static final String ARTIST_AVATAR_URL = "icon_url";
    private static final String ARTIST_LONGITUDE = "longitude";
    private static final String ARTIST_LATITUDE = "latitude";

    /**
     * An empty array gives an empty list. The result is null when the text is not JSON, has no
     * "artists" array or holds a non-object element, so callers must check for null before
     * iterating.
     */
    public static CopyOnWriteArrayList<ActiveArtistMapBean> parseActiveUsersMapBean(String response){
        CopyOnWriteArrayList<ActiveArtistMapBean> artistMapBeans = new CopyOnWriteArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArrayArtists = jsonObject.getJSONArray(ARRAY_ARTISTS);
            for(int i = 0; i < jsonArrayArtists.length(); i++){
                JSONObject artistJSONObject = jsonArrayArtists.getJSONObject(i);
                ActiveArtistMapBean artistMapBean = new ActiveArtistMapBean();

                // A missing id or coordinate becomes 0 and a missing icon URL becomes an empty string.
                artistMapBean.setArtistId(artistJSONObject.optLong(ARTIST_ID, 0L));
                artistMapBean.setAvatarUrl(artistJSONObject.optString(ARTIST_AVATAR_URL, ""));
                artistMapBean.setLongitude(artistJSONObject.optDouble(ARTIST_LONGITUDE, 0.0));
                artistMapBean.setLatitude(artistJSONObject.optDouble(ARTIST_LATITUDE, 0.0));

                artistMapBeans.add(artistMapBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Beans already built from earlier elements are thrown away with the list, so a
            // failure never yields a partial result.
            artistMapBeans = null;
        }
        return artistMapBeans;
    }
}
