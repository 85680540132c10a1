// The start command (see README): starts the API stand-in server on this machine, then the app
// under Robolectric as Android starts it: the key-store stand-in installed, the Application from the
// manifest, then the manifest's launcher activity. Given -Dapp.user and -Dapp.password it logs in
// through the login screen's own fields and button. It prints the texts of the screen it reaches
// and writes a PNG of it to target/start/screen.png.
package pt.milalin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import keystore.AndroidKeyStoreStandIn;
import server.ApiStubServer;

/**
 * Native graphics make drawing into a Bitmap render real pixels; the qualifiers fix a 411 by 731
 * dp screen at xhdpi (2x), so the decor view is about 822 by 1462 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {
    /**
     * Shared by the class setup, the test and the teardown, which stops it.
     */
    static ApiStubServer server;

    @BeforeClass
    public static void startHost() throws Exception {
        AndroidKeyStoreStandIn.install();
        // The port comes from -Dapp.port, default 8080; the server's URL is published as
        // api.base.url before the test builds any activity.
        server = ApiStubServer.start(Integer.getInteger("app.port", 8080));
        System.setProperty("api.base.url", server.url());
        System.out.println("API stand-in at " + server.url());
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Host.providers();
        // The launcher activity named by the manifest, found through the package manager as
        // Android would find it.
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String user = System.getProperty("app.user");
        if (user != null) {
            ((TextInputLayout) activity.findViewById(R.id.editTextUser)).getEditText().setText(user);
            ((TextInputLayout) activity.findViewById(R.id.editTextPassword)).getEditText().setText(System.getProperty("app.password", ""));
            activity.findViewById(R.id.buttonLogin).performClick();
            // Polls up to 100 times with 100 ms settles, about ten seconds, until a dialog
            // appears, such as a login error, or the login screen starts another activity; only
            // the first started activity is followed and becomes the screen captured.
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = launch(next);
                    break;
                }
                settle(100);
            }
        }
        // Three more seconds let the reached screen's background calls answer before capture.
        settle(3000);
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        print(root);
        // Each dialog still showing is drawn over the screen, centred: a 700-pixel-wide dialog on
        // an 822-pixel screen is shifted (822 - 700) / 2 = 61 pixels.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("== dialog");
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
            print(dialogView);
        }
        File png = new File("target/start/screen.png");
        // The path is relative to the working directory; mkdirs creates target/start if it is
        // missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume until visible, and 500 ms let
        // its first background calls answer.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        return activity;
    }

    /** Runs the main looper while the app's background calls answer. */
    private static void settle(long millis) {
        // Idles the main looper about every 20 ms of real time, so results posted from background
        // threads get run; do-while gives at least one pass even for 0 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the texts shown, each field's hint in brackets, and the name of the drawable each image shows. */
    private static void print(View view) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A TextInputLayout is not a TextView, so its hint prints here and its inner EditText's
        // text prints in the recursion below.
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            System.out.println("(" + ((TextInputLayout) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // Only positive ids are resource ids; a drawable not loaded from a resource gives no
            // name.
            if (res > 0) System.out.println("[" + view.getResources().getResourceEntryName(res) + "]");
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so output follows the layout's order on screen.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
