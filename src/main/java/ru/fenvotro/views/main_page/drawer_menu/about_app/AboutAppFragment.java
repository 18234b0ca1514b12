package ru.fenvotro.views.main_page.drawer_menu.about_app;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fenvotro.R;
import ru.fenvotro.views.base.BaseApplicationFragment;

/**
 * Static screen about the app, opened from the drawer. It has no presenter and sends nothing.
 */
public class AboutAppFragment extends BaseApplicationFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_app_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume, so it is restored when this screen returns from
        // the back stack.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.about_app_title);
        }
    }
}
