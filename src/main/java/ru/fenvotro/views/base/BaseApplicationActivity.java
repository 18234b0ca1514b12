/*
 * A thin MvpAppCompatActivity subclass: onCreate only forwards to the parent, and subclasses
 * inherit the protected FAIL_DIALOG string constant.
 */
package ru.fenvotro.views.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import ru.fenvotro.views.base.mvp.MvpAppCompatActivity;

public class BaseApplicationActivity extends MvpAppCompatActivity {

    protected final static String FAIL_DIALOG = "fail_dialog";

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
