/*
 * Stand-in for the app's server: one user (listener or artist) as the stub server keeps it in
 * memory, and the login-style "user" object the app's parsers read from it.
 */
package ru.fenvotro.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StubUser {

    static final String ARTIST = "ARTIST";
    static final String LISTENER = "LISTENER";

    /** Personal fields kept as the strings sent, under the keys the login answer uses. */
    static final String[] ARTIST_FIELDS = {"name", "surname", "patronymic", "nickname", "birthday",
            "country", "city", "phoneNumber", "email", "creativity", "instrument", "genre", "vk", "tlg",
            "wapp", "name_representation"};
    static final String[] LISTENER_FIELDS = {"country", "city", "phoneNumber", "email"};

    /** One performance: location last sent, start and end time, donations paid while it ran. */
    static final class Performance {
        final long start;
        long end;
        double latitude;
        double longitude;
        BigDecimal donations = BigDecimal.ZERO;
        BigDecimal earned;

        Performance(long start, double latitude, double longitude) {
            this.start = start;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    final long id;
    final String type;
    final String regDate;
    final Map<String, String> fields = new HashMap<>();
    /** provider ("vk", "fb", "google") -> social id */
    final Map<String, String> social = new HashMap<>();
    String password;
    String avatar;
    String cardNumber;
    boolean orderable;
    final List<String> photos = new ArrayList<>();
    /** Money that reached the balance (ended performances, donations outside one), and withdrawn. */
    BigDecimal earned = BigDecimal.ZERO;
    BigDecimal derived = BigDecimal.ZERO;
    final List<Performance> performances = new ArrayList<>();
    Performance current;
    final Set<Long> donatedArtists = new LinkedHashSet<>();

    StubUser(long id, String type, String regDate) {
        this.id = id;
        this.type = type;
        this.regDate = regDate;
    }

    boolean isArtist() {
        return ARTIST.equals(type);
    }

    String field(String key) {
        return fields.get(key);
    }

    BigDecimal balance() {
        return earned.subtract(derived);
    }

    /** Name and surname when the artist chose "full_name", else the nickname when there is one. */
    String publicName() {
        String nickname = field("nickname");
        if (!"full_name".equals(field("name_representation")) && nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        String name = field("name") == null ? "" : field("name");
        String surname = field("surname") == null ? "" : field("surname");
        return (name + " " + surname).trim();
    }

    /** The "user" object of a login-style answer. */
    JSONObject toLoginJson(StubApi api) throws JSONException {
        JSONObject user = new JSONObject();
        user.put("userType", type);
        user.put("registered", true);
        user.put("id", id);
        user.put("avatar", avatar);
        if (!isArtist()) {
            for (String key : LISTENER_FIELDS) {
                user.put(key, field(key));
            }
            user.put("allDonatedArtists", donatedArtists.size());
            return user;
        }
        for (String key : ARTIST_FIELDS) {
            user.put(key, field(key));
        }
        user.put("cardNumber", cardNumber);
        user.put("linkedCard", cardNumber != null && !cardNumber.isEmpty());
        user.put("orderable", orderable);
        user.put("regDate", regDate);
        user.put("photos", new JSONArray(photos));
        user.put("allEarnedMoney", StubApi.money(earned));
        user.put("allDerivedMoney", StubApi.money(derived));
        user.put("currentBalance", StubApi.money(balance()));
        user.put("countryRating", api.rating(this, "country"));
        user.put("cityRating", api.rating(this, "city"));
        user.put("statOfPerformance", api.statistics(this));
        return user;
    }
}
