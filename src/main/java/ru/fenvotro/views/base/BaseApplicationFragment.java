package ru.fenvotro.views.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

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

    /**
     * Copies a picked picture that is no row of the media store (a plain content uri, a download)
     * into the app's cache: the copy's path, or "" when the picture can't be read.
     */
    protected String copyPickedImage(Uri uri) {
        File file = new File(getContext().getCacheDir(), "picked_image.jpg");
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Files.asByteSink(file).writeFrom(in);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
