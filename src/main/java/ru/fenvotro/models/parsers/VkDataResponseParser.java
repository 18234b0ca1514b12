/*
 * Extracts single profile fields from the first user of a VK users.get reply, with one static
 * getter per field. Every getter parses the full response again and walks from "response" to
 * element 0 on its own, so reading five fields means five parses. No state is kept between calls.
 */
package ru.fenvotro.models.parsers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects VK's users.get answer, {"response":[...]}, and reads only the first user object. An empty
 * array, another shape or a missing field yields an empty string.
 */
public class VkDataResponseParser {

    public static String getName(String response){
        String name = "";
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
            JSONObject userJSONObject = jsonArray.getJSONObject(0);
            name = userJSONObject.optString("first_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static String getSurname(String response){
        String surname = "";
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
            JSONObject userJSONObject = jsonArray.getJSONObject(0);
            surname = userJSONObject.optString("last_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return surname;
    }

    /**
     * "bdate" is returned unchanged; nothing here checks or converts its format.
     */
    public static String getBirthday(String response){
        String birthday = "";
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
            JSONObject userJSONObject = jsonArray.getJSONObject(0);
            birthday = userJSONObject.optString("bdate", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return birthday;
    }

    /**
     * The city is a nested object whose "title" holds the name. If "city" is absent or is not an
     * object, getJSONObject throws, and the caught exception leaves the result empty.
     */
    public static String getCity(String response){
        String city = "";
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
            JSONObject userJSONObject = jsonArray.getJSONObject(0);
            JSONObject cityJSONObject = userJSONObject.getJSONObject("city");
            city = cityJSONObject.optString("title", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * Uses the same nesting as the city: the name sits in "title" inside "country", and the result
     * is empty when that object is missing.
     */
    public static String getCountry(String response){
        String country = "";
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
            JSONObject userJSONObject = jsonArray.getJSONObject(0);
            JSONObject countryJSONObject = userJSONObject.getJSONObject("country");
            country = countryJSONObject.optString("title", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return country;
    }
}
