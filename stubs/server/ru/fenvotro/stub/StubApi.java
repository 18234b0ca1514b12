/*
 * Stand-in for the app's server: the calls listed in SERVER.md, answered from in-memory state that
 * only these calls fill (users, sessions, photos, performances, balances, feedback). Not the real
 * backend; no canned answers.
 */
package ru.fenvotro.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StubApi {

    /** While a performance runs the artist earns one rouble for every full 6 seconds. */
    private static final long MILLIS_PER_ROUBLE = 6000;
    private static final Pattern DOTTED_DATE = Pattern.compile("(\\d{1,2})\\.(\\d{1,2})\\.(\\d{4})");

    private final Map<Long, StubUser> mUsers = new LinkedHashMap<>();
    private final Map<String, Long> mSessions = new HashMap<>();
    private final List<JSONObject> mFeedback = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<String, String> mFileTypes = new HashMap<>();
    private long mNextUserId = 1;
    private long mNextFileId = 1;
    private String mBaseUrl;
    boolean mDonatePaid;

    void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    // ---- answers

    static JSONObject status(String status) throws JSONException {
        return new JSONObject().put("status", status);
    }

    static JSONObject error() throws JSONException {
        return status("ERROR");
    }

    static JSONObject success() throws JSONException {
        return status("SUCCESS");
    }

    static String money(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private JSONObject login(StubUser user, String sessionId) throws JSONException {
        return success().put("sessionId", sessionId).put("user", user.toLoginJson(this));
    }

    private JSONObject openSession(StubUser user) throws JSONException {
        String sessionId = UUID.randomUUID().toString();
        mSessions.put(sessionId, user.id);
        return login(user, sessionId);
    }

    // ---- look-ups

    private StubUser session(JSONObject body) {
        Long id = body == null ? null : mSessions.get(str(body, "sessionId"));
        return id == null ? null : mUsers.get(id);
    }

    private StubUser artistSession(JSONObject body) {
        StubUser user = session(body);
        return user != null && user.isArtist() ? user : null;
    }

    private StubUser findByPhone(String phone) {
        String digits = digits(phone);
        if (digits.isEmpty()) {
            return null;
        }
        for (StubUser user : mUsers.values()) {
            if (digits.equals(digits(user.field("phoneNumber")))) {
                return user;
            }
        }
        return null;
    }

    private StubUser findBySocial(String provider, String socialId) {
        if (empty(provider) || empty(socialId)) {
            return null;
        }
        for (StubUser user : mUsers.values()) {
            if (socialId.equals(user.social.get(provider))) {
                return user;
            }
        }
        return null;
    }

    private StubUser artistById(Object id) {
        long userId;
        try {
            userId = Long.parseLong(String.valueOf(id).trim());
        } catch (NumberFormatException e) {
            return null;
        }
        StubUser user = mUsers.get(userId);
        return user != null && user.isArtist() ? user : null;
    }

    // ---- sign-in and registration

    JSONObject authentication(JSONObject body) throws JSONException {
        StubUser user = findByPhone(str(body, "login"));
        if (user == null || empty(user.password) || !user.password.equals(str(body, "password"))) {
            return error();
        }
        return openSession(user);
    }

    JSONObject enter(JSONObject body) throws JSONException {
        StubUser user = session(body);
        return user == null ? error() : login(user, str(body, "sessionId"));
    }

    /** Known by provider + social id (or, when the phone check sends it, by phone): signs in. */
    JSONObject socialCheck(Map<String, String> query) throws JSONException {
        String provider = query.get("provider");
        String socialId = query.get("social_id");
        if (empty(provider) || empty(socialId)) {
            return error();
        }
        StubUser user = findBySocial(provider, socialId);
        if (user == null && !empty(query.get("phone_number"))) {
            user = findByPhone(query.get("phone_number"));
            if (user != null) {
                user.social.put(provider, socialId);
            }
        }
        return user == null ? status("UNREGISTERED") : openSession(user);
    }

    JSONObject registration(String userType, JSONObject body) throws JSONException {
        JSONObject sent = body.optJSONObject("user");
        String type = "artist".equals(userType) ? StubUser.ARTIST
                : "listener".equals(userType) ? StubUser.LISTENER : null;
        if (type == null || sent == null) {
            return error();
        }
        String phone = str(sent, "phoneNumber");
        String password = str(sent, "password");
        String provider = str(body, "provider");
        String socialId = str(body, "social_id");
        if (empty(digits(phone)) || empty(password) || findByPhone(phone) != null
                || findBySocial(provider, socialId) != null) {
            return error();
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(now());
        StubUser user = new StubUser(mNextUserId++, type, String.format("%1$td.%1$tm.%1$tY", now));
        user.password = password;
        for (String key : user.isArtist() ? StubUser.ARTIST_FIELDS : StubUser.LISTENER_FIELDS) {
            setField(user, key, str(sent, key));
        }
        if (!empty(provider) && !empty(socialId)) {
            user.social.put(provider, socialId);
        }
        mUsers.put(user.id, user);
        return openSession(user);
    }

    JSONObject logout(JSONObject body) throws JSONException {
        if (session(body) == null) {
            return error();
        }
        mSessions.remove(str(body, "sessionId"));
        return success();
    }

    JSONObject feedback(JSONObject body) throws JSONException {
        StubUser user = session(body);
        if (user == null || empty(str(body, "text"))) {
            return error();
        }
        mFeedback.add(new JSONObject().put("user_id", user.id).put("type", str(body, "type"))
                .put("text", str(body, "text")));
        return success();
    }

    // ---- map and guest profiles

    /** Artists performing now, all of them or (radius in metres) around the point sent. */
    JSONObject performers(JSONObject around) throws JSONException {
        JSONArray artists = new JSONArray();
        for (StubUser user : mUsers.values()) {
            StubUser.Performance performance = user.current;
            if (performance == null) {
                continue;
            }
            if (around != null && distance(around.getDouble("latitude"), around.getDouble("longitude"),
                    performance.latitude, performance.longitude) > around.getDouble("radius")) {
                continue;
            }
            artists.put(new JSONObject().put("artist_id", user.id).put("icon_url", user.avatar)
                    .put("latitude", performance.latitude).put("longitude", performance.longitude));
        }
        return success().put("artists", artists);
    }

    JSONObject mapPerformers(JSONObject body) throws JSONException {
        if (session(body) == null || !isNumber(body, "radius") || !isNumber(body, "latitude")
                || !isNumber(body, "longitude")) {
            return error();
        }
        return performers(body);
    }

    /** GET artist/{id}: the name under "name"; mapi/artist.get: under "publicName". */
    JSONObject guestArtist(String artistId, String nameKey) throws JSONException {
        StubUser artist = artistById(artistId);
        if (artist == null) {
            return error();
        }
        JSONObject user = new JSONObject()
                .put(nameKey, artist.publicName())
                .put("creativity", artist.field("creativity"))
                .put("instrument", artist.field("instrument"))
                .put("genre", artist.field("genre"))
                .put("isOrdered", artist.orderable)
                .put("avatar", artist.avatar)
                .put("photos", new JSONArray(artist.photos));
        if (artist.orderable) {
            user.put("phoneNumber", artist.field("phoneNumber")).put("vk", artist.field("vk"))
                    .put("whatsApp", artist.field("wapp"));
        }
        return success().put("user", user);
    }

    JSONObject artistGet(JSONObject body) throws JSONException {
        return session(body) == null ? error() : guestArtist(String.valueOf(body.opt("user_id")), "publicName");
    }

    // ---- performances

    JSONObject performanceCheck(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        return artist == null || artist.current == null ? error() : success();
    }

    JSONObject performanceStart(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        if (artist == null || artist.current != null || !isNumber(body, "latitude") || !isNumber(body, "longitude")) {
            return error();
        }
        artist.current = new StubUser.Performance(now(), body.getDouble("latitude"), body.getDouble("longitude"));
        return success().put("currentEarnedMoney", money(earnedSoFar(artist.current, now())));
    }

    JSONObject performanceValidation(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        if (artist == null || artist.current == null) {
            return error();
        }
        if (isNumber(body, "latitude") && isNumber(body, "longitude")) {
            artist.current.latitude = body.getDouble("latitude");
            artist.current.longitude = body.getDouble("longitude");
        }
        return success().put("currentEarnedMoney", money(earnedSoFar(artist.current, now())));
    }

    JSONObject performanceEnd(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        if (artist == null || artist.current == null) {
            return error();
        }
        StubUser.Performance performance = artist.current;
        performance.end = now();
        performance.earned = earnedSoFar(performance, performance.end);
        artist.earned = artist.earned.add(performance.earned);
        artist.performances.add(performance);
        artist.current = null;
        return success().put("earnedMoney", money(performance.earned));
    }

    private static BigDecimal earnedSoFar(StubUser.Performance performance, long time) {
        return BigDecimal.valueOf(Math.max(0, time - performance.start) / MILLIS_PER_ROUBLE)
                .add(performance.donations);
    }

    /** statOfPerformance of the login answer, from the ended performances. */
    JSONObject statistics(StubUser artist) throws JSONException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        long allMillis = 0;
        long monthMillis = 0;
        BigDecimal monthMoney = BigDecimal.ZERO;
        for (StubUser.Performance performance : artist.performances) {
            allMillis += performance.end - performance.start;
            calendar.setTimeInMillis(performance.end);
            if (calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                monthMillis += performance.end - performance.start;
                monthMoney = monthMoney.add(performance.earned);
            }
        }
        int count = artist.performances.size();
        double averageHours = count == 0 ? 0 : BigDecimal.valueOf(allMillis / 3600000.0 / count)
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
        return new JSONObject()
                .put("allPerformances", count)
                .put("hoursOfMonth", (int) (monthMillis / 3600000))
                .put("moneyOfMonth", monthMoney.doubleValue())
                .put("averagePerformanceTime", averageHours);
    }

    /** Place among the artists of the same country (or city) by money earned, 1 = first. */
    double rating(StubUser artist, String placeKey) {
        String place = artist.field(placeKey);
        int place1 = 1;
        for (StubUser other : mUsers.values()) {
            if (other.isArtist() && other != artist && place != null && place.equals(other.field(placeKey))
                    && other.earned.compareTo(artist.earned) > 0) {
                place1++;
            }
        }
        return place1;
    }

    // ---- artist's own profile and money

    JSONObject artistFieldChange(JSONObject body, String key) throws JSONException {
        StubUser artist = artistSession(body);
        if (artist == null || empty(str(body, key))) {
            return error();
        }
        setField(artist, key, str(body, key));
        return success();
    }

    JSONObject orderableChange(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        if (artist == null || !(body.opt("orderable") instanceof Boolean)) {
            return error();
        }
        artist.orderable = body.getBoolean("orderable");
        return success();
    }

    JSONObject artistPersonal(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        if (artist == null) {
            return error();
        }
        for (String key : StubUser.ARTIST_FIELDS) {
            if (!"phoneNumber".equals(key) && body.has(key)) {
                setField(artist, key, str(body, key));
            }
        }
        return success();
    }

    JSONObject cardUpdate(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        if (artist == null || empty(str(body, "cardNumber"))) {
            return error();
        }
        artist.cardNumber = str(body, "cardNumber");
        return success();
    }

    JSONObject withdraw(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        BigDecimal sum = number(body, "sum");
        if (artist == null || sum == null || sum.signum() <= 0 || sum.compareTo(artist.balance()) > 0) {
            return error();
        }
        artist.derived = artist.derived.add(sum);
        return success();
    }

    JSONObject photoUpload(JSONObject json, String contentType, byte[] file) throws JSONException {
        StubUser artist = artistSession(json);
        if (artist == null || file == null || file.length == 0) {
            return error();
        }
        String url = store(contentType, file);
        artist.photos.add(url);
        return success().put("photosURLs", new JSONArray().put(url));
    }

    JSONObject photosDelete(JSONObject body) throws JSONException {
        StubUser artist = artistSession(body);
        JSONArray urls = body.optJSONArray("photos_id");
        if (artist == null || urls == null || urls.length() == 0) {
            return error();
        }
        for (int i = 0; i < urls.length(); i++) {
            if (!artist.photos.contains(urls.optString(i))) {
                return error();
            }
        }
        for (int i = 0; i < urls.length(); i++) {
            artist.photos.remove(urls.optString(i));
        }
        return success();
    }

    // ---- listener's profile, both user types

    JSONObject listenerPersonal(JSONObject body) throws JSONException {
        StubUser listener = session(body);
        if (listener == null || listener.isArtist()) {
            return error();
        }
        for (String key : new String[]{"country", "city", "email"}) {
            if (body.has(key)) {
                setField(listener, key, str(body, key));
            }
        }
        return success();
    }

    JSONObject avatarUpload(JSONObject json, String contentType, byte[] file) throws JSONException {
        StubUser user = session(json);
        if (user == null || file == null || file.length == 0) {
            return error();
        }
        user.avatar = store(contentType, file);
        return success();
    }

    JSONObject passwordChange(JSONObject body) throws JSONException {
        StubUser user = session(body);
        if (user == null || !user.password.equals(str(body, "old_password")) || empty(str(body, "new_password"))) {
            return error();
        }
        user.password = str(body, "new_password");
        return success();
    }

    /**
     * Billing stand-in: unless a test has set it to paid, nothing is charged and the answer is not
     * SUCCESS. A paid donation goes to the artist's running performance, else to the balance.
     */
    JSONObject donate(JSONObject body) throws JSONException {
        StubUser donor = session(body);
        StubUser artist = artistById(body == null ? null : body.opt("recipient"));
        BigDecimal sum = number(body, "sum");
        if (donor == null || artist == null || sum == null || sum.signum() <= 0 || !mDonatePaid) {
            return error();
        }
        if (artist.current != null) {
            artist.current.donations = artist.current.donations.add(sum);
        } else {
            artist.earned = artist.earned.add(sum);
        }
        donor.donatedArtists.add(artist.id);
        return success();
    }

    // ---- VK's users.get

    /** VK's own shape; only the fields asked for; no known id gives VK's "invalid user id" error. */
    JSONObject vkUsersGet(Map<String, String> query) throws JSONException {
        String fields = "," + (query.get("fields") == null ? "" : query.get("fields").replace(" ", "")) + ",";
        JSONArray response = new JSONArray();
        // With user_ids absent or empty, no account is found and the answer is error 113, while
        // VK's users.get without user_ids answers for the user the access token belongs to. This
        // stub also never checks access_token.
        for (String id : (query.get("user_ids") == null ? "" : query.get("user_ids")).split(",")) {
            StubVkAccounts.Account account = StubVkAccounts.ACCOUNTS.get(id.trim());
            if (account == null) {
                continue;
            }
            JSONObject user = new JSONObject().put("id", account.id)
                    .put("first_name", account.firstName).put("last_name", account.lastName);
            if (fields.contains(",bdate,")) {
                user.put("bdate", account.bdate);
            }
            if (fields.contains(",city,")) {
                user.put("city", new JSONObject().put("id", account.cityId).put("title", account.city));
            }
            if (fields.contains(",country,")) {
                user.put("country", new JSONObject().put("id", account.countryId).put("title", account.country));
            }
            response.put(user);
        }
        if (response.length() == 0) {
            // The error object holds only error_code and error_msg; VK's own error answers also
            // carry a request_params list.
            return new JSONObject().put("error", new JSONObject().put("error_code", 113)
                    .put("error_msg", "Invalid user id"));
        }
        return new JSONObject().put("response", response);
    }

    // ---- uploaded files

    private String store(String contentType, byte[] file) {
        String type = contentType == null ? "image/jpeg" : contentType;
        String name = (mNextFileId++) + "." + type.substring(type.indexOf('/') + 1).replaceAll("[^A-Za-z0-9]", "");
        mFiles.put(name, file);
        mFileTypes.put(name, type);
        return mBaseUrl + "files/" + name;
    }

    byte[] file(String name) {
        return mFiles.get(name);
    }

    String fileType(String name) {
        return mFileTypes.get(name);
    }

    // ---- helpers

    private static void setField(StubUser user, String key, String value) {
        if ("birthday".equals(key) && value != null) {
            Matcher matcher = DOTTED_DATE.matcher(value);
            if (matcher.matches()) {
                value = String.format("%s-%02d-%02d", matcher.group(3),
                        Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(1)));
            }
        }
        if (value == null) {
            user.fields.remove(key);
        } else {
            user.fields.put(key, value);
        }
    }

    /** The string sent under key, or null when absent or JSON null. */
    static String str(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : String.valueOf(json.opt(key));
    }

    private static BigDecimal number(JSONObject json, String key) {
        String text = str(json, key);
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isNumber(JSONObject json, String key) {
        return !Double.isNaN(json.optDouble(key));
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
