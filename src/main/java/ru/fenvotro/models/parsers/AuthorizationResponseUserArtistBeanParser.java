/*
 * Builds a UserArtistBean from an authorization response. The session id comes from the top level.
 * The profile, contact, finance and rating fields come from the nested "user" object, and the
 * performance figures from "statOfPerformance" inside it. Missing scalar fields fall back to empty
 * strings, 0 or false, but a missing nested container throws a JSONException, which is caught and
 * printed. The bean is returned in every case and is never null, so a failure partway leaves it
 * filled only up to the failing step.
 */
package ru.fenvotro.models.parsers;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.models.beans.ArtistRatingBean;
import ru.fenvotro.models.beans.FinanceStatisticsBean;
import ru.fenvotro.models.beans.PerformanceStatisticsBean;
import ru.fenvotro.models.beans.UserArtistBean;

public class AuthorizationResponseUserArtistBeanParser extends BaseResponseParser {

    private static final String EMPTY = "";

    private static final String SESSION_ID = "sessionId";

    private static final String USER_TYPE = "userType";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String SURNAME = "surname";
    private static final String PATRONYMIC = "patronymic";
    private static final String BIRTHDAY = "birthday";
    private static final String NICKNAME = "nickname";
    private static final String COUNTRY = "country";
    private static final String CITY = "city";
    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String EMAIL = "email";
    private static final String CREATIVITY = "creativity";
    private static final String INSTRUMENT = "instrument";
    private static final String GENRE = "genre";
    private static final String CARD_NUMBER = "cardNumber";
    private static final String VK_LINK = "vk";
    private static final String TLG_ALIAS = "tlg";
    private static final String WAPP = "wapp";
    private static final String IS_ORDERED = "orderable";
    private static final String REG_DATE = "regDate";
    private static final String IS_LINKED_CARD = "linkedCard";
    private static final String AVATAR = "avatar";
    private static final String TYPE_PUBLIC_NAME = "name_representation";
    private static final String PHOTOS = "photos";
    private static final String ALL_EARNED_MONEY = "allEarnedMoney";
    private static final String ALL_DERIVED_MONEY = "allDerivedMoney";
    private static final String CURRENT_BALANCE = "currentBalance";
    private static final String COUNTRY_RATING = "countryRating";
    private static final String CITY_RATING = "cityRating";
    private static final String ALL_PERFORMANCES = "allPerformances";
    private static final String HOURS_OF_MONTH = "hoursOfMonth";
    private static final String MONEY_OF_MONTH = "moneyOfMonth";
    private static final String AVERAGE_PERFORMANCE_TIME = "averagePerformanceTime";
    private static final String STAT_OF_PERFORMANCE = "statOfPerformance";

    /**
     * The order of the steps decides what a partial result holds. If "user" is absent, only the
     * session id is set. If "photos" is absent, the finance, rating and performance beans are
     * never attached. If "statOfPerformance" is absent, finance and rating are attached but
     * performance statistics are not.
     */
    public static UserArtistBean parseUserArtist(String result){
        UserArtistBean userArtistBean = new UserArtistBean();
        try {
            JSONObject jsonObject = new JSONObject(result);

            userArtistBean.setSessionId(jsonObject.optString(SESSION_ID, EMPTY));
            // Reassigning jsonObject moves every later lookup into the "user" object. The session
            // id has to be read before this line because it sits at the top level.
            jsonObject = jsonObject.getJSONObject(USER_OBJECT);

            userArtistBean.setUserType(jsonObject.optString(USER_TYPE, EMPTY));
            userArtistBean.setId(jsonObject.optLong(ID, 0));
            userArtistBean.setName(jsonObject.optString(NAME, EMPTY));
            userArtistBean.setSurname(jsonObject.optString(SURNAME, EMPTY));
            userArtistBean.setPatronymic(jsonObject.optString(PATRONYMIC, EMPTY));

            // Converts a year-first date to day-first form, for example "1990-05-14" becomes
            // "14.05.1990". An empty value skips formatting, and a value that does not parse is
            // kept as received, so the bean may hold either form.
            String dateOfBirth = jsonObject.optString(BIRTHDAY, EMPTY);
            if (!TextUtils.isEmpty(dateOfBirth)) {
                // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
                // rolls into the next year instead of failing.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = dateFormat.parse(dateOfBirth);
                    dateOfBirth = new SimpleDateFormat("dd.MM.yyyy").format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            userArtistBean.setBirthday(dateOfBirth);

            userArtistBean.setNickname(jsonObject.optString(NICKNAME, EMPTY));
            userArtistBean.setCountry(jsonObject.optString(COUNTRY, EMPTY));
            userArtistBean.setCity(jsonObject.optString(CITY, EMPTY));
            userArtistBean.setPhoneNumber(jsonObject.optString(PHONE_NUMBER, EMPTY));
            userArtistBean.setEmail(jsonObject.optString(EMAIL, EMPTY));
            userArtistBean.setCreativity(jsonObject.optString(CREATIVITY, EMPTY));
            userArtistBean.setInstrument(jsonObject.optString(INSTRUMENT, EMPTY));
            userArtistBean.setGenre(jsonObject.optString(GENRE, EMPTY));
            userArtistBean.setCardNumber(jsonObject.optString(CARD_NUMBER, EMPTY));
            userArtistBean.setVKLink(jsonObject.optString(VK_LINK, EMPTY));
            userArtistBean.setTLGAlias(jsonObject.optString(TLG_ALIAS, EMPTY));
            userArtistBean.setWhatsAppNumber(jsonObject.optString(WAPP, EMPTY));
            userArtistBean.setOrdered(jsonObject.optBoolean(IS_ORDERED, false));
            // The registration date is stored as received, without the reformatting applied to the
            // birthday.
            userArtistBean.setDateOfRegistration(jsonObject.optString(REG_DATE, EMPTY));
            userArtistBean.setLinkedCard(jsonObject.optBoolean(IS_LINKED_CARD, false));
            userArtistBean.setAvatar(jsonObject.optString(AVATAR, EMPTY));
            userArtistBean.setPublicName(jsonObject.optString(TYPE_PUBLIC_NAME, EMPTY));

            // getJSONArray throws when "photos" is missing or is not an array, which skips every
            // remaining step. Otherwise each element is stored as its string form, in array order.
            JSONArray photosJSONArray = jsonObject.getJSONArray(PHOTOS);
            List<String> updatedPhotos = new ArrayList<>();
            for(int i = 0; i < photosJSONArray.length(); i++){
                updatedPhotos.add(photosJSONArray.optString(i, EMPTY));
            }
            userArtistBean.setPhotos(updatedPhotos);

            FinanceStatisticsBean financeStatisticsBean = new FinanceStatisticsBean();
            // Money values are kept as strings, so a numeric 150.5 in the response arrives as
            // "150.5" and nothing is rounded here. A missing value becomes an empty string.
            financeStatisticsBean.setAllEarnedMoney(jsonObject.optString(ALL_EARNED_MONEY, EMPTY));
            financeStatisticsBean.setAllDerivedMoney(jsonObject.optString(ALL_DERIVED_MONEY, EMPTY));
            financeStatisticsBean.setCurrentBalance(jsonObject.optString(CURRENT_BALANCE, EMPTY));

            userArtistBean.setFinanceStatisticsBean(financeStatisticsBean);

            ArtistRatingBean artistRatingBean = new ArtistRatingBean();
            // Ratings are read from the "user" object itself, not from the statistics object
            // below, and default to 0.0 when absent.
            artistRatingBean.setCountryRating(jsonObject.optDouble(COUNTRY_RATING, 0.0));
            artistRatingBean.setCityRating(jsonObject.optDouble(CITY_RATING, 0.0));

            userArtistBean.setArtistRatingBean(artistRatingBean);

            PerformanceStatisticsBean performanceStatisticsBean = new PerformanceStatisticsBean();
            // From here jsonObject is the nested statistics object, so any field added after this
            // line is looked up there rather than in "user".
            jsonObject = jsonObject.getJSONObject(STAT_OF_PERFORMANCE);
            performanceStatisticsBean.setAllPerformances(jsonObject.optInt(ALL_PERFORMANCES, 0));
            // optInt truncates a fractional value, so 12.9 hours is stored as 12. Money and
            // average time keep their decimals because they go through optDouble.
            performanceStatisticsBean.setThisMonthHours(jsonObject.optInt(HOURS_OF_MONTH, 0));
            performanceStatisticsBean.setThisMonthMoney(jsonObject.optDouble(MONEY_OF_MONTH, 0.0));
            performanceStatisticsBean.setAveragePerformanceTime(jsonObject.optDouble(AVERAGE_PERFORMANCE_TIME, 0.0));

            userArtistBean.setPerformanceStatisticsBean(performanceStatisticsBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userArtistBean;
    }
}
