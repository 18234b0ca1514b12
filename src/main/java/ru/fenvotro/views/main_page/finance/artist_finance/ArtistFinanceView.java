/*
 * Marker contract for the artist finance screen; it adds no methods to MvpView.
 */
package ru.fenvotro.views.main_page.finance.artist_finance;

import com.arellomobile.mvp.MvpView;

public interface ArtistFinanceView extends MvpView {

}
