/*
 * Pulls single profile fields out of a flat JSON user object, with one static getter per field.
 * Each getter parses the whole response again, so reading several fields costs one parse each.
 * Each returns an empty string when the text is not a JSON object or the key is absent.
 */
package ru.fenvotro.models.parsers;

import org.json.JSONException;
import org.json.JSONObject;

public class FbDataResponseParser {

    public static String getName(String response){
        String name = "";
        try {
            JSONObject userJSONObject = new JSONObject(response);
            name = userJSONObject.optString("first_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static String getSurname(String response){
        String surname = "";
        try {
            JSONObject userJSONObject = new JSONObject(response);
            surname = userJSONObject.optString("last_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return surname;
    }

    /**
     * The birthday is returned exactly as received. Unlike in the artist authorization parser, no
     * reformatting is applied.
     */
    public static String getBirthday(String response){
        String birthday = "";
        try {
            JSONObject userJSONObject = new JSONObject(response);
            birthday = userJSONObject.optString("birthday", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return birthday;
    }

    /**
     * Expects city and country as plain top-level values. If the response nests either one in an
     * object, optString returns that object's JSON text rather than a name.
     */
    public static String getCity(String response){
        String city = "";
        try {
            JSONObject userJSONObject = new JSONObject(response);
            city = userJSONObject.optString("city", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return city;
    }

    public static String getCountry(String response){
        String country = "";
        try {
            JSONObject userJSONObject = new JSONObject(response);
            country = userJSONObject.optString("country", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return country;
    }

    public static String getEmail(String response){
        String email = "";
        try {
            JSONObject userJSONObject = new JSONObject(response);
            email = userJSONObject.optString("email", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return email;
    }

    /**
     * optString turns a numeric id into its decimal text, for example 1234567890 becomes
     * "1234567890", so callers get a string whether the id arrived as a number or as a string.
     */
    public static String getId(String response){
        String id = "";
        try {
            JSONObject userJSONObject = new JSONObject(response);
            id = userJSONObject.optString("id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }
}
