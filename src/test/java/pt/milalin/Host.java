package pt.milalin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.huawei.standin.HuaweiStandIn;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import keystore.AndroidKeyStoreStandIn;
import pt.milalin.ui.activities.LoginActivity;
import server.ApiStubServer;

/**
 * What hosts the app in the tests, as a device and the start command do: the key-store stand-in,
 * the API stand-in server with the app pointed at it, and a Huawei stand-in with nothing fed.
 * Call start() from @BeforeClass, so it runs before Robolectric creates the Application.
 */
public final class Host {
    public static ApiStubServer server;

    private Host() {
    }

    public static void start() throws IOException {
        AndroidKeyStoreStandIn.install();
        if (server == null) {
            server = ApiStubServer.start(0);
            System.setProperty("api.base.url", server.url());
        }
        HuaweiStandIn.reset();
    }

    /**
     * Creates the manifest's content providers (Firebase's init among them), as Android does at
     * process start and Robolectric does not. Call it from @Before, once the Application exists.
     */
    public static void providers() throws Exception {
        // AndroidViewModelFactory keeps the first test's Application in a static: drop it, so the
        // view models of this test get this test's Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /** Types the pair into the login screen's fields and presses its button. */
    public static void type(LoginActivity login, String user, String password) {
        ((TextInputLayout) login.findViewById(R.id.editTextUser)).getEditText().setText(user);
        ((TextInputLayout) login.findViewById(R.id.editTextPassword)).getEditText().setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
    }

    /** Logs in through the login screen; returns the intent it starts (MainActivity). */
    public static Intent logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, user, password);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (background calls answer meanwhile). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
