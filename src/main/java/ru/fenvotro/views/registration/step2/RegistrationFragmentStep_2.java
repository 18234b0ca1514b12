/*
 * Second registration screen, where the user picks either the listener path or the artist path.
 * Each button passes the activity's fragment manager and this fragment's own arguments to the
 * injected presenter, and the presenter opens the next screen. The bundle given to newInstance is
 * therefore carried forward unchanged. onResume sets the host activity's action bar title each
 * time the fragment returns to the foreground.
 */
package ru.fenvotro.views.registration.step2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.arellomobile.mvp.presenter.InjectPresenter;

import ru.fenvotro.R;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class RegistrationFragmentStep_2 extends BaseApplicationFragment implements RegistrationFragmentView_2 {
    /**
     * Assigned through RegistrationFragmentStep_2$$PresentersBinder; both click handlers use it
     * without a null check.
     */
    @InjectPresenter
    RegistrationFragmentPresenter_2 mPresenter;

    private Button mUserListenerButton;
    private Button mUserArtistButton;

    /**
     * The bundle becomes the fragment arguments, which Android restores after recreation, so the
     * data still reaches whichever step is chosen next.
     */
    public static RegistrationFragmentStep_2 newInstance(Bundle bundle) {
        RegistrationFragmentStep_2 registrationFragment2 = new RegistrationFragmentStep_2();
        registrationFragment2.setArguments(bundle);
        return registrationFragment2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires the host to be an AppCompatActivity whose theme supplies a support action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.registration_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_step_2_fragment, container, false);
        mUserListenerButton = view.findViewById(R.id.listener_button);
        mUserListenerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is read at click time, while the fragment is attached. Forwarding
                // getArguments lets the next step see the data gathered before this one.
                mPresenter.showListenerRegistrationFragment(getActivity().getSupportFragmentManager(),
                        getArguments());
            }
        });
        mUserArtistButton= view.findViewById(R.id.artist_button);
        mUserArtistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showArtistRegistrationFragment(getActivity().getSupportFragmentManager(),
                        getArguments());
            }
        });
        return view;
    }
}
