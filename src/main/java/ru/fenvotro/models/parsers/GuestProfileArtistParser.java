/*
 * Fills a GuestProfileArtistBean with an artist's public details, contact links and photo URLs,
 * all read from the "user" object of a response. Two entry points share the same steps and differ
 * only in the key used for the displayed name. Neither returns null: a JSONException is printed,
 * and the bean is returned with whatever was set before the failure.
 */
package ru.fenvotro.models.parsers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.models.beans.GuestProfileArtistBean;

public class GuestProfileArtistParser {

    private static final String EMPTY = "";


    private static final String ARTIST_NAME = "publicName";
    private static final String CREATIVITY = "creativity";
    private static final String INSTRUMENT = "instrument";
    private static final String GENRE = "genre";
    private static final String ORDERED = "isOrdered";
    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String VK = "vk";
    private static final String WAPP = "whatsApp";
    private static final String AVATAR = "avatar";
    private static final String PHOTOS = "photos";


    /**
     * Takes the name from "publicName". A missing "user" object leaves every field unset. A
     * missing "photos" array leaves the photo list unset, while the fields above it are already
     * filled.
     */
    public static GuestProfileArtistBean parseArtistBean(String response){
        GuestProfileArtistBean bean = new GuestProfileArtistBean();
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject(BaseResponseParser.USER_OBJECT);

            bean.setArtistName(jsonObject.optString(ARTIST_NAME, EMPTY));
            bean.setCreativity(jsonObject.optString(CREATIVITY, EMPTY));
            bean.setInstrument(jsonObject.optString(INSTRUMENT, EMPTY));
            bean.setGenre(jsonObject.optString(GENRE, EMPTY));
            bean.setOrdered(jsonObject.optBoolean(ORDERED, false));
            bean.setPhoneNumber(jsonObject.optString(PHONE_NUMBER, EMPTY));
            bean.setVkLink(jsonObject.optString(VK, EMPTY));
            bean.setWappNumber(jsonObject.optString(WAPP, EMPTY));
            bean.setAvatarURL(jsonObject.optString(AVATAR, EMPTY));

            // Each array element is stored as its string form, in the response's order. An empty
            // array gives an empty list rather than no list.
            List<String> photosUrl = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray(PHOTOS);
            for(int i = 0; i < jsonArray.length(); i++){
                photosUrl.add(jsonArray.optString(i, EMPTY));
            }
            bean.setPhotosURL(photosUrl);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return bean;
    }

    /**
     * Works like parseArtistBean except that the name comes from the "name" key, so a response
     * that carries only "publicName" leaves the artist name empty here. Any change to the shared
     * field list has to be made in both methods to keep them aligned.
     */
    public static GuestProfileArtistBean parseStartArtistBean(String response){
        GuestProfileArtistBean bean = new GuestProfileArtistBean();
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject(BaseResponseParser.USER_OBJECT);

            bean.setArtistName(jsonObject.optString("name", EMPTY));
            bean.setCreativity(jsonObject.optString(CREATIVITY, EMPTY));
            bean.setInstrument(jsonObject.optString(INSTRUMENT, EMPTY));
            bean.setGenre(jsonObject.optString(GENRE, EMPTY));
            bean.setOrdered(jsonObject.optBoolean(ORDERED, false));
            bean.setPhoneNumber(jsonObject.optString(PHONE_NUMBER, EMPTY));
            bean.setVkLink(jsonObject.optString(VK, EMPTY));
            bean.setWappNumber(jsonObject.optString(WAPP, EMPTY));
            bean.setAvatarURL(jsonObject.optString(AVATAR, EMPTY));

            List<String> photosUrl = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray(PHOTOS);
            for(int i = 0; i < jsonArray.length(); i++){
                photosUrl.add(jsonArray.optString(i, EMPTY));
            }
            bean.setPhotosURL(photosUrl);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return bean;
    }
}
