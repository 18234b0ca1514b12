/*
 * Shows a listener's finance screen from the UserListenerBean passed to newInstance. The bean is
 * stored in the arguments and read back in onCreate. Its donated-artists figure is written once,
 * when the view is created, and nothing in this class updates it later.
 */
package ru.fenvotro.views.main_page.finance.listener_finance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.arellomobile.mvp.presenter.InjectPresenter;

import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserListenerBean;
import ru.fenvotro.views.base.BaseApplicationFragment;

/**
 * Finance screen of a listener. It only shows the figures the bean brought from login.
 */
public class ListenerFinanceFragment extends BaseApplicationFragment implements ListenerFinanceView {

    /**
     * newInstance writes the bean under this key and onCreate reads it back, so both must use the
     * same string.
     */
    private static final String USER_LISTENER_BEAN_EXTRA = "user_listener_bean_extra";

    /**
     * Moxy assigns this package-visible field through the generated binder. This class never calls
     * the presenter itself.
     */
    @InjectPresenter
    ListenerFinancePresenter mPresenter;

    private UserListenerBean mBean;
    private Toolbar mToolbar;
    private TextView mAllDonatedArtists;

    /**
     * The bean travels in the arguments bundle, and onCreate reads it back from there.
     */
    public static ListenerFinanceFragment newInstance(UserListenerBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(USER_LISTENER_BEAN_EXTRA, bean);
        ListenerFinanceFragment fragment = new ListenerFinanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment was built through newInstance; otherwise getArguments() is
        // null here.
        mBean = getArguments().getParcelable(USER_LISTENER_BEAN_EXTRA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listener_finance_fragment, container, false);
        // The views are looked up by id rather than bound, so they exist only after this method
        // has run.
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.bottom_nav_finance_title);
        mAllDonatedArtists = view.findViewById(R.id.all_donated_artists);
        // This runs after onCreate, so mBean is already set when its figure is formatted into the
        // text.
        mAllDonatedArtists.setText(getString(R.string.listener_finance_all_donated_artists,
                mBean.getAllDonatedArtist()));
        return view;
    }
}
