/*
 * Drives the main screen for MainPageActivity. It swaps fragments for each role into
 * fragment_container, builds the artist profile tabs, and sends logout and donation requests. Each
 * request carries a request id, which setResponse later matches before reporting success or
 * failure to the view state. The view state delivers these to the activity as onFinishApp,
 * onSuccessTransaction or showFailDialog. The three artist tab fragments are created on the first
 * profile selection and reused afterwards, and the artist photos adapter is held here for the
 * activity.
 */
package ru.fenvotro.views.main_page;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.models.beans.UserListenerBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.main_page.artist_work_area.ArtistWorkAreaFragment;
import ru.fenvotro.views.main_page.choose_donate_amount.DonateTransactionPostRequest;
import ru.fenvotro.views.main_page.drawer_menu.logout.LogoutPostRequest;
import ru.fenvotro.views.main_page.finance.artist_finance.ArtistFinanceFragment;
import ru.fenvotro.views.main_page.finance.listener_finance.ListenerFinanceFragment;
import ru.fenvotro.views.main_page.perfomance.PerformanceFragment;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.ArtistCreativityFragment;
import ru.fenvotro.views.main_page.profile.artist_profile.profile.ArtistProfileFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.ListenerProfileFragment;

@InjectViewState
public class MainPageActivityPresenter extends BasePresenter<MainPageActivityView> {
    /**
     * Request ids passed to createAndSendRequest and matched again in setResponse to tell the two
     * kinds of response apart.
     */
    private static final String LOGOUT_REQUEST_ID = "logout_request_id";
    private static final String DONATE_TRANSACTION_REQUEST_ID = "donate_transaction_request_id";
    private static final String PERFORMANCE_TAG = "performance_tag";
    /**
     * The order must match mTabsFragments: getPageTitle and getItem use the same index, 0 to 2.
     */
    private static final List<String> TABS_NAME = new ArrayList<String>(){{
        add( "Профиль" );
        add( "Деятельность" );
        add( "Финансы" );
    }};

    /**
     * Filled once, on the first showRootFragmentArtistProfile call, and shared by every adapter
     * built later. It therefore keeps the UserArtistBean from that first call.
     */
    private List<Fragment> mTabsFragments = new ArrayList<Fragment>();

    private PagerAdapter mArtistPhotosAdapter;

    @Override
    public void setResponse(String response, @Nullable String requestId) {
        if (LOGOUT_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onFinishApp();
            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }

        if(DONATE_TRANSACTION_REQUEST_ID.equals(requestId)){
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessTransaction();
            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
    }

    /**
     * Both listener screens replace fragment_container without adding to the back stack.
     */
    public void showListenerProfile(MainPageActivity mainPageActivity, UserListenerBean userListenerBean) {
        mainPageActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ListenerProfileFragment.newInstance(userListenerBean)).commit();
    }

    public void showListenerFinance(MainPageActivity mainPageActivity, UserListenerBean userListenerBean) {
        mainPageActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ListenerFinanceFragment.newInstance(userListenerBean)).commit();
    }

    public void showPerformances(MainPageActivity mainPageActivity, UserBean userBean) {
        // Tagged PERFORMANCE_TAG and not added to the back stack.
        mainPageActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PerformanceFragment.newInstance(userBean), PERFORMANCE_TAG).commit();
    }

    public void showLocator() {
        // Like startLogout below, this opens no fragment and only sends a command through the view
        // state, so the activity shows the dialog.
        getViewState().onShowLocator();
    }

    public void startLogout() {
        getViewState().onStartLogout();
    }

    public void showArtistWorkArea(MainPageActivity mainPageActivity, UserArtistBean userArtistBean) {
        // Uses the same PERFORMANCE_TAG as showPerformances but, unlike it, adds the transaction
        // to the back stack.
        mainPageActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ArtistWorkAreaFragment.newInstance(userArtistBean), PERFORMANCE_TAG).addToBackStack(null).commit();
    }

    public void logout(MainPageActivity mainPageActivity, UserBean userBean, NetworkUtils networkUtils) {
        // Checks connectivity first and, when offline, shows network_error without sending
        // anything. The observer calls shareData on the request's current state each time the
        // request reports a change. The response comes back later to setResponse under
        // LOGOUT_REQUEST_ID.
        if (networkUtils.checkConnection(mainPageActivity)) {
            LogoutPostRequest logoutPostRequest = new LogoutPostRequest(MainPageActivityPresenter.this,
                    R.string.request_fail_message);
            logoutPostRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    ((LogoutPostRequest) observable).getStateRequest().shareData();
                }
            });
            JSONObject json = new JSONObject();
            // A failed put is only logged, and the request is still sent with whatever the JSON
            // already holds.
            try {
                json.put("sessionId", userBean.getSessionId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            logoutPostRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("registrationJson", json.toString()),
                    LOGOUT_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Sends the chosen sum from the donor's session to the recipient. The response comes back
     * through setResponse with DONATE_TRANSACTION_REQUEST_ID.
     */
    public void donate(MainPageActivity mainPageActivity, UserBean userBean, String recipientId,
                       BigDecimal sum, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(mainPageActivity)) {
            DonateTransactionPostRequest donateTransactionPostRequest = new DonateTransactionPostRequest(
                    MainPageActivityPresenter.this, R.string.request_fail_message);
            donateTransactionPostRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    ((DonateTransactionPostRequest) observable).getStateRequest().shareData();
                }
            });
            // The body carries sessionId, recipient and sum. As in logout, a JSONException is only
            // logged and the request still goes out.
            JSONObject json = new JSONObject();
            try {
                json.put("sessionId", userBean.getSessionId());
                json.put("recipient", recipientId);
                json.put("sum", sum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            donateTransactionPostRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("registrationJson", json.toString()),
                    DONATE_TRANSACTION_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Wraps value as a request body with the JSON media type and UTF-8 charset.
     */
    private RequestBody createRequestBodyText(String key, String value) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), value);
    }

    public void showRootFragmentArtistProfile(MainPageActivity mainPageActivity, UserArtistBean userArtistBean, ViewPager viewPager, TabLayout tabLayout) {
        // Removes the fragment currently in fragment_container so the pager can take its place. It
        // then attaches a new FragmentStatePagerAdapter over mTabsFragments to the given pager and
        // tab strip, shows them and opens tab 0.
        Fragment fragment = mainPageActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if(fragment != null){
            mainPageActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        // Built only while the list is empty, so repeated profile selections reuse the same three
        // fragments.
        if(mTabsFragments.size() == 0) {
            mTabsFragments.add(ArtistProfileFragment.newInstance(userArtistBean));
            mTabsFragments.add(ArtistCreativityFragment.newInstance(userArtistBean));
            mTabsFragments.add(ArtistFinanceFragment.newInstance(userArtistBean));
        }
        PagerAdapter adapter = new FragmentStatePagerAdapter(mainPageActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mTabsFragments.get(i);
            }

            @Override
            public int getCount() {
                return mTabsFragments.size();
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                // position runs from 0 to 2 here, because getCount returns the size of
                // mTabsFragments, which is three after the first call.
                return TABS_NAME.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat every page as changed, so
                // notifyDataSetChanged rebuilds all pages.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page and takes each tab's title from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0);
    }

    public PagerAdapter getArtistPhotosAdapter(){
        return mArtistPhotosAdapter;
    }

    public void setArtistPhotosAdapter(PagerAdapter adapter){
        mArtistPhotosAdapter = adapter;
    }

    @Override
    public void setFileResponse(File response, @Nullable String requestId) {
    }

    @Override
    public void showFailDialog(int errorMessage) {
        getViewState().showFailDialog(errorMessage);
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }
}
