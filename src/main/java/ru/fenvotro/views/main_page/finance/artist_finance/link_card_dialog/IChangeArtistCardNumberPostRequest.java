/*
 * Retrofit service contract that POSTs a caller-built body to mapi/artist/card.update and returns
 * the raw response body unparsed.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IChangeArtistCardNumberPostRequest {
    @POST("mapi/artist/card.update")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
