/*
 * Hosts the signed-in user's main screen and picks an artist or listener layout from the user type
 * carried in the launching Intent. Bottom navigation tabs, drawer items and the back button all
 * hand off to MainPageActivityPresenter. The presenter swaps fragments in fragment_container or,
 * for the artist profile tab, fills the shared ViewPager and TabLayout. It answers through the
 * MainPageActivityView callbacks here, which show alert dialogs or close the app. Once the donate
 * button is shown with a recipient, it opens ChooseDonateAmountDialogFragment, and the chosen sum
 * comes back through onChosenSum to be sent as a donation.
 */
package ru.fenvotro.views.main_page;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.math.BigDecimal;

import javax.inject.Inject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.models.beans.UserListenerBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationActivity;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.main_page.choose_donate_amount.ChooseDonateAmountDialogFragment;
import ru.fenvotro.views.main_page.drawer_menu.about_app.AboutAppFragment;
import ru.fenvotro.views.main_page.drawer_menu.feedback.FeedbackFragment;
import ru.fenvotro.views.main_page.perfomance.PerformancePresenter;

public class MainPageActivity extends BaseApplicationActivity implements MainPageActivityView, ChooseDonateAmountDialogFragment.ChooseAmountDialogCallback{
    private static final String ARTIST_TYPE = "ARTIST";
    private static final String LISTENER_TYPE = "LISTENER";
    private static final String ABOUT_APP_TAG = "feedback_tag";
    private static final String FEEDBACK_TAG = "feedback_tag";
    private static final String ERROR_OPERATION = "error_operation";
    private static final String DONATE_DIALOG_TAG = "donate_dialog_tag";
    private static final String SUCCESS_OPERATION = "success_operation";
    private static final String DIALOG_DEVELOPMENT = "development";
    /**
     * Intent extra key under which the launching screen must put the Parcelable UserBean, because
     * onCreate reads it and calls getUserType without a null check.
     */
    private static final String USER_BEAN = "userBean";
    private UserBean mUserBean;
    private BottomNavigationViewEx mBottomNavigation;
    /**
     * Set only when the artist profile tab is selected, so it stays null for listeners and, for
     * artists, until that tab is first chosen. Every step that hides it checks for null first.
     */
    private TabLayout mTabLayout;
    private ViewPager mPager;
    /**
     * At most one of mArtistBean and mListenerBean is non-null, and that one is mUserBean cast to
     * its role. onBackPressed chooses its branch by which one is set.
     */
    private UserArtistBean mArtistBean;
    private NavigationView mNavigationView;
    private UserListenerBean mListenerBean;
    private DrawerLayout mDrawerLayout;
    /**
     * The last sum and recipient chosen in the donate dialog, kept after onChosenSum passes them
     * to the presenter.
     */
    private BigDecimal mDonateAmount;
    private String mUserRecipientId;
    /**
     * Filled through MainPageActivity$$PresentersBinder, which assigns target.mPresenter directly,
     * so this field cannot be private.
     */
    @InjectPresenter
    MainPageActivityPresenter mPresenter;
    /**
     * Supplied by the application component in onCreate. The presenter uses it to check
     * connectivity before logout and donate requests.
     */
    @Inject
    NetworkUtils mNetworkUtils;
    private Button mDonateButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any listener below can start a logout or donation, and both of
        // those need mNetworkUtils.
        MusicBoomApplication.getComponent(this).inject(this);
        // The layout must be set before initBottomNav and the findViewById calls below, or they
        // find no views.
        setContentView(R.layout.activity_main_page);
        mUserBean = getIntent().getParcelableExtra(USER_BEAN);
        // The user type decides the role: "ARTIST" casts to UserArtistBean, "LISTENER" casts to
        // UserListenerBean, and any other value leaves both role fields null.
        if(ARTIST_TYPE.equals(mUserBean.getUserType())) {
            mArtistBean = (UserArtistBean) mUserBean;
        }
        if(LISTENER_TYPE.equals(mUserBean.getUserType())){
            mListenerBean = (UserListenerBean) mUserBean;
        }
        // Inflates the menu for the role and selects its starting tab.
        initBottomNav(mUserBean);
        mDrawerLayout = findViewById(R.id.drawer);
        mNavigationView = findViewById(R.id.navigation);
        // Each drawer item unchecks itself so no item stays highlighted, closes the drawer and
        // returns true. About, rate and feedback first hide the artist profile tab strip and
        // pager, if they were ever created.
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        switch (menuItem.getItemId()){

                            case R.id.about_app:
                                if(mTabLayout != null && mPager != null){
                                    mTabLayout.setVisibility(View.GONE);
                                    mPager.setVisibility(View.GONE);
                                }
                                menuItem.setChecked(false);
                                // Replaces whatever is in fragment_container and tags the fragment
                                // ABOUT_APP_TAG, so onBackPressed can look it up.
                                AboutAppFragment aboutAppFragment = new AboutAppFragment();
                                getSupportFragmentManager()
                                    .beginTransaction()
                                        .replace(R.id.fragment_container, aboutAppFragment, ABOUT_APP_TAG)
                                    .addToBackStack(null)
                                    .commit();
                                mDrawerLayout.closeDrawers();
                                break;
                            case R.id.evaluation:
                                if(mTabLayout != null && mPager != null){
                                    mTabLayout.setVisibility(View.GONE);
                                    mPager.setVisibility(View.GONE);
                                }
                                menuItem.setChecked(false);
                                // Opens the app's store page through the market: scheme. The catch
                                // keeps the activity running when no installed app handles that
                                // scheme.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=ru.fenvotro"));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // No market app on the device: there is nothing to open.
                                }
                                mDrawerLayout.closeDrawers();
                                break;
                            case R.id.feedback:
                                if(mTabLayout != null && mPager != null){
                                    mTabLayout.setVisibility(View.GONE);
                                    mPager.setVisibility(View.GONE);
                                }
                                menuItem.setChecked(false);
                                mDrawerLayout.closeDrawers();
                                // The feedback fragment receives the whole UserBean rather than a
                                // role bean, so it is built the same way for artists and
                                // listeners.
                                FeedbackFragment feedbackFragment = FeedbackFragment.newInstance(mUserBean);
                                getSupportFragmentManager()
                                    .beginTransaction()
                                        .replace(R.id.fragment_container, feedbackFragment, FEEDBACK_TAG)
                                    .addToBackStack(null)
                                    .commit();
                                break;
                            case R.id.logout:
                                menuItem.setChecked(false);
                                mDrawerLayout.closeDrawers();
                                // This only asks the presenter to show the confirmation dialog.
                                // The logout request itself is sent from the positive button in
                                // onStartLogout.
                                mPresenter.startLogout();
                                break;
                        }
                        return true;
                    }
                });
        // showDonateButton and hideDonateButton depend on this lookup, so they can only work once
        // onCreate has finished.
        mDonateButton = findViewById(R.id.donateButton);
    }

    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().findFragmentByTag(PerformancePresenter.GUEST_PROFILE) != null){
            getSupportFragmentManager().popBackStack();
            return;
        }
        if(mArtistBean != null) {
            if(Integer.valueOf(1).equals(mBottomNavigation.getCurrentItem())){
                mPresenter.startLogout();
                return;
            }
            mBottomNavigation.setCurrentItem(1);
            return;
        }
        if(mListenerBean != null) {
            if(Integer.valueOf(2).equals(mBottomNavigation.getCurrentItem())){
                mPresenter.startLogout();
                return;
            }
            mBottomNavigation.setCurrentItem(2);
            return;
        }
        // Reached only when neither role field is set, that is, when the user type was neither
        // artist nor listener.
        if(getSupportFragmentManager().findFragmentByTag(ABOUT_APP_TAG) != null || getSupportFragmentManager().findFragmentByTag(FEEDBACK_TAG) != null){
            mBottomNavigation.setCurrentItem(1);
            return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button opens the drawer from the start edge. Any other item goes
            // to the default handling.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showFailDialog(int errorMessage) {
        BaseApplicationAlertDialogFragment dialog = BaseApplicationAlertDialogFragment.newDialog(
                getString(R.string.request_fail_message),
                getString(errorMessage),
                getString(R.string.string_OK));
        dialog.show(getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void onShowLocator() {
        BaseApplicationAlertDialogFragment dialog = BaseApplicationAlertDialogFragment.newDialog(
                getString(R.string.functional_on_development_title),
                getString(R.string.functional_on_development_text),
                getString(R.string.string_OK));
        dialog.show(getSupportFragmentManager(), DIALOG_DEVELOPMENT);
    }

    @Override
    public void onStartLogout() {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(this,
                R.style.AppCompatAlertDialogStyle);
        exitDialog.setTitle(R.string.logout_dialog_title);
        exitDialog.setMessage(R.string.logout_dialog_message);
        exitDialog.setPositiveButton(R.string.dialog_positive_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.logout(MainPageActivity.this, mUserBean, mNetworkUtils);
                dialog.dismiss();
            }
        });
        exitDialog.setNegativeButton(R.string.dialog_negative_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        exitDialog.create().show();
    }

    @Override
    public void onFinishApp() {
        ActivityCompat.finishAffinity(MainPageActivity.this);
    }

    @Override
    public void onChosenSum(String userReceiveId, BigDecimal sum) {
        mUserRecipientId = userReceiveId;
        mDonateAmount = sum;
        mPresenter.donate(this, mUserBean, mUserRecipientId, mDonateAmount, mNetworkUtils);
    }

    @Override
    public void onSuccessTransaction() {
        BaseApplicationAlertDialogFragment dialog = BaseApplicationAlertDialogFragment.newDialog(
                getString(R.string.success_title),
                getString(R.string.success_operation_message),
                getString(R.string.string_OK));
        dialog.show(getSupportFragmentManager(), SUCCESS_OPERATION);
    }

    /**
     * The photos adapter is stored in the presenter rather than the activity. Moxy keeps
     * presenters across configuration changes, so the adapter is still there after the activity is
     * recreated.
     */
    public void setArtistPhotosAdapter(PagerAdapter adapter){
        mPresenter.setArtistPhotosAdapter(adapter);
    }

    public PagerAdapter getArtistPhotosAdapter() {
        return mPresenter.getArtistPhotosAdapter();
    }

    /**
     * Inflates one of two menus by user type. A type matching neither leaves the bar empty and
     * without a listener. Animation and both shifting modes are turned off so items stay in place
     * when selected.
     */
    private void initBottomNav(final UserBean userBean){
        mBottomNavigation = findViewById(R.id.bottom_navigation);
        if(ARTIST_TYPE.equals(userBean.getUserType())) {
            mBottomNavigation.inflateMenu(R.menu.artist_bottom_nav_menu);
            mBottomNavigation.enableAnimation(false);
            mBottomNavigation.enableShiftingMode(false);
            mBottomNavigation.enableItemShiftingMode(false);
            mBottomNavigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            switch (item.getItemId()) {
                                // Every artist tab except the profile hides the tab strip and
                                // pager, because only the profile tab shows them.
                                case R.id.performance_item:
                                    if (mTabLayout != null && mPager != null) {
                                        mTabLayout.setVisibility(View.GONE);
                                        mPager.setVisibility(View.GONE);
                                    }
                                    mPresenter.showPerformances(MainPageActivity.this, mUserBean);
                                    break;
                                case R.id.profile_item:
                                    // The pager and tab strip are looked up on each profile
                                    // selection and handed to the presenter. The presenter clears
                                    // fragment_container and fills them with the three profile
                                    // tabs.
                                    mPager = findViewById(R.id.view_pager);
                                    mTabLayout = findViewById(R.id.tab_layout);
                                    mPresenter.showRootFragmentArtistProfile(MainPageActivity.this, mArtistBean, mPager, mTabLayout);
                                    break;
                                case R.id.work_area_item:
                                    if (mTabLayout != null && mPager != null) {
                                        mTabLayout.setVisibility(View.GONE);
                                        mPager.setVisibility(View.GONE);
                                    }
                                    mPresenter.showArtistWorkArea(MainPageActivity.this, mArtistBean);
                                    break;
                            }
                            return true;
                        }
                    });
            // Artists start on tab 0, while onBackPressed treats tab 1 as their home tab.
            mBottomNavigation.setCurrentItem(0);
        }
        if(LISTENER_TYPE.equals(userBean.getUserType())) {
            mBottomNavigation.inflateMenu(R.menu.listener_bottom_nav_menu);
            mBottomNavigation.enableAnimation(false);
            mBottomNavigation.enableShiftingMode(false);
            mBottomNavigation.enableItemShiftingMode(false);
            mBottomNavigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            switch (item.getItemId()) {
                                // Listener tabs never set mTabLayout or mPager, so nothing needs
                                // hiding here.
                                case R.id.performance_item:
                                    mPresenter.showPerformances(MainPageActivity.this, mUserBean);
                                    break;
                                case R.id.locator_item:
                                    // Opens no fragment; the presenter only routes onShowLocator
                                    // back to show a dialog.
                                    mPresenter.showLocator();
                                    break;
                                case R.id.profile_item:
                                    mPresenter.showListenerProfile(MainPageActivity.this, mListenerBean);
                                    break;
                                case R.id.finance_item:
                                    mPresenter.showListenerFinance(MainPageActivity.this, mListenerBean);
                                    break;
                            }
                            return true;
                        }
                    });
            // Listeners start on tab 2, and onBackPressed also treats that tab as home.
            mBottomNavigation.setCurrentItem(2);
        }
    }

    public void showDonateButton(final UserBean userBean, final String userReceiveId){
        // Each call replaces the click listener, so a later call changes who receives the
        // donation. The dialog always gets mUserBean as the donor.
        mDonateButton.setVisibility(View.VISIBLE);
        mDonateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDonateAmountDialogFragment dialog = ChooseDonateAmountDialogFragment.newInstance(userReceiveId, mUserBean);
                dialog.show(getSupportFragmentManager(), DONATE_DIALOG_TAG);
            }
        });
    }

    public void hideDonateButton(){
        // Only hides the button. Its old click listener stays until the next showDonateButton call
        // replaces it.
        mDonateButton.setVisibility(View.GONE);
    }
}
