package ru.fenvotro.views.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import ru.fenvotro.views.base.mvp.MvpAppCompatFragment;

/**
 * Base for this app's fragments. Every subclass is retained across configuration changes.
 */
public class BaseApplicationFragment extends MvpAppCompatFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields through rotation, so values read in a subclass
        // onCreate stay set without being read again.
        setRetainInstance(true);
    }
}
