/*
 * Stand-in for VK's accounts: the few VK users a run signs in as, with the profile data VK's
 * users.get gives for them. Not VK's data; the stub server answers method/users.get from here.
 */
package ru.fenvotro.stub;

import java.util.LinkedHashMap;
import java.util.Map;

final class StubVkAccounts {

    /** One VK account: bdate in VK's own form (d.M.yyyy), city and country by title. */
    static final class Account {
        final long id;
        final String firstName;
        final String lastName;
        final String bdate;
        final int cityId;
        final String city;
        final int countryId;
        final String country;

        Account(long id, String firstName, String lastName, String bdate,
                int cityId, String city, int countryId, String country) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.bdate = bdate;
            this.cityId = cityId;
            this.city = city;
            this.countryId = countryId;
            this.country = country;
        }
    }

    static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();

    static {
        add(new Account(1001, "Иван", "Петров", "12.3.1990", 1, "Москва", 1, "Россия"));
        add(new Account(1002, "Мария", "Смирнова", "5.11.1995", 2, "Санкт-Петербург", 1, "Россия"));
    }

    private static void add(Account account) {
        ACCOUNTS.put(String.valueOf(account.id), account);
    }

    private StubVkAccounts() {
    }
}
