package se.pelnoto.chalmerslunch;

import android.app.Application;

import com.evernote.android.state.StateSaver;

public class LunchApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Saves and restores the @State fields of every activity and support fragment.
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true);
    }
}
