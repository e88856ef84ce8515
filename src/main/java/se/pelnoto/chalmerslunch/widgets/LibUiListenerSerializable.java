/*
 * Wraps the about-libraries list in an inflated loading layout and exposes that layout's progress
 * bar to callers. preOnCreateView passes the view through unchanged. postOnCreateView inflates the
 * container through MainActivity.instance, binds the progress bar into this object and nests the
 * list inside it, so getProgressBar returns null until that has run.
 */
package se.pelnoto.chalmerslunch.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.aboutlibraries.LibsConfiguration;

import java.io.Serializable;

import se.pelnoto.chalmerslunch.MainActivity;
import se.pelnoto.chalmerslunch.R;

public class LibUiListenerSerializable implements Serializable, LibsConfiguration.LibsUIListener {
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @Override
    public View preOnCreateView(View v) {
        return v;
    }

    @Override
    public View postOnCreateView(View v) {
        // Wrap the libraries view in a loading container that holds the progress bar
        RelativeLayout loadingContainer = (RelativeLayout) ((LayoutInflater) MainActivity.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.load_view, null);
        // Binding before nesting points progressBar at this container's bar; each later call
        // rebinds it to the newest container.
        ButterKnife.bind(this, loadingContainer);
        loadingContainer.addView(v);
        return loadingContainer;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
