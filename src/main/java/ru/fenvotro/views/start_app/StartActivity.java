/*
 * Entry activity: it shows a map fragment first, sends VK sign-in results to the authorization
 * fragment, and shows progress and failure dialogs for its presenter. The Moxy-injected presenter
 * reaches showProgress, hideProgress and showFailDialog through its view state. VK failures in
 * onActivityResult are reported back through the presenter, so the dialog follows the same
 * view-state path as other failures.
 */
package ru.fenvotro.views.start_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import ru.fenvotro.R;
import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.base.BaseApplicationActivity;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.start_app.start_map_fragment.StartMapFragment;

public class StartActivity extends BaseApplicationActivity implements MainActivityView {
    /**
     * Used both when the first fragment is added and when onActivityResult looks up the fragment
     * that receives VK results.
     */
    private static final String AUTHORIZATION_FRAGMENT_TAG = "authorization_fragment";
    @InjectPresenter
    MainActivityPresenter mMainActivityPresenter;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        mProgressBar = findViewById(R.id.progressBar);
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            StartMapFragment mapFragment = new StartMapFragment();

            getSupportFragmentManager().
                    beginTransaction().
                    add(R.id.fragment_container, mapFragment, AUTHORIZATION_FRAGMENT_TAG).
                    addToBackStack(null).commit();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VKSdk.onActivityResult returns true when it handled the result and invoked this
        // callback. Otherwise the result goes to the superclass so other handlers can receive it.
        boolean isVkToken = VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                AuthorizationFragment authorizationFragment = (AuthorizationFragment) getSupportFragmentManager()
                        .findFragmentByTag(AUTHORIZATION_FRAGMENT_TAG);
                // If no fragment is registered under the tag, the VK data has nowhere to go, so
                // the presenter shows the VK failure message instead.
                if (authorizationFragment != null) {
                    authorizationFragment.checkVkData(res.userId, res.accessToken, res.email);
                }else{
                    mMainActivityPresenter.showFailDialog(R.string.authorization_vk_fail_message);
                }
            }

            @Override
            public void onError(VKError error) {
                mMainActivityPresenter.showFailDialog(R.string.authorization_vk_fail_message);
            }
        });
        if (!isVkToken) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // At the map fragment the task is finished and removed, and super.onBackPressed still runs
        // afterward.
        if (currentFragment instanceof StartMapFragment){
            finishAndRemoveTask();
        }

        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFailDialog(int messageId) {
        // Title and button text are fixed strings; only the body changes with messageId.
        final BaseApplicationAlertDialogFragment failDialog = BaseApplicationAlertDialogFragment
                .newDialog(getString(R.string.request_fail_message),
                        getString(messageId), getString(R.string.string_OK));
        failDialog.show(getSupportFragmentManager(), FAIL_DIALOG);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation pops one back-stack entry instead of finishing the activity, and returning
        // true marks the event as handled.
        getSupportFragmentManager().popBackStack();
     return true;
     }
}
