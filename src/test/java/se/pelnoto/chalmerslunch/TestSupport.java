package se.pelnoto.chalmerslunch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import menuserver.MenuServer;

import org.robolectric.Robolectric;

/**
 * What the platform does for the app and Robolectric does not: the manifest's content provider
 * and the menu server the URL strings name.
 */
public class TestSupport {
    private static boolean serverStarted;

    /** Installs Picasso's provider, as the platform does for every app start. */
    public static void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "se.pelnoto.chalmerslunch.com.squareup.picasso");
    }

    public static synchronized void startMenuServer() throws IOException {
        if (!serverStarted) {
            try {
                MenuServer.start(MenuServer.PORT, Paths.get("stubs/server/data").toAbsolutePath());
            } catch (BindException alreadyRunning) {
                // The README's start command runs the same server.
            }
            serverStarted = true;
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
