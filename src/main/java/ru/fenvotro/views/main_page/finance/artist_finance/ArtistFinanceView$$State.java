/*
 * View state holder for the artist finance view; because that view declares no methods, it has no
 * commands to record or replay.
 */
package ru.fenvotro.views.main_page.finance.artist_finance;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class ArtistFinanceView$$State extends MvpViewState<ArtistFinanceView> implements ArtistFinanceView {

}
