/*
 * Supplies the MVP view state for the authorization presenter, returning a new
 * AuthorizationFragmentView$$State on every call.
 */
package ru.fenvotro.views.authorization;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AuthorizationFragmentPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState ()
	{
		return new AuthorizationFragmentView$$State();
	}
}
