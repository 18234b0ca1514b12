package ru.fenvotro.views.registration.step2;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;

import ru.fenvotro.R;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.views.registration.artist_registration.step1.RegistrationArtistFragmentStep_1;
import ru.fenvotro.views.registration.listener_registration.RegistrationListenerFragmentStep_1;

/**
 * Presenter of the role choice. It only opens the listener or the artist form, handing on the
 * bundle gathered by the earlier steps.
 */
@InjectViewState
public class RegistrationFragmentPresenter_2 extends BasePresenter<RegistrationFragmentView_2> {

    /**
     * Each form is created once and then reused, with its arguments replaced on every call, so the
     * fields filled in before going back stay filled.
     */
    private RegistrationListenerFragmentStep_1 mListenerFragmentStep_1;
    private RegistrationArtistFragmentStep_1 mArtistFragmentStep_1;

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void setResponse(String responseData, String requestTag) {

    }

    @Override
    public void setFileResponse(File responseData, String requestTag) {

    }

    @Override
    public void showFailDialog(int messageRequestFail) {

    }

    public void showListenerRegistrationFragment(FragmentManager fragmentManager, Bundle bundle) {
        if (mListenerFragmentStep_1 == null)
            mListenerFragmentStep_1 = RegistrationListenerFragmentStep_1.newInstance(bundle);
        mListenerFragmentStep_1.setArguments(bundle);
        // Added to the back stack, so Back returns to the role choice.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mListenerFragmentStep_1)
                .addToBackStack(null)
                .commit();
    }

    public void showArtistRegistrationFragment(FragmentManager fragmentManager, Bundle bundle) {
        if (mArtistFragmentStep_1 == null)
            mArtistFragmentStep_1 = RegistrationArtistFragmentStep_1.newInstance(bundle);
        mArtistFragmentStep_1.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mArtistFragmentStep_1)
                .addToBackStack(null)
                .commit();
    }
}
