/*
 * Runs the app from its launch intent through at most twenty activities, each built from the
 * intent the previous one started. For every screen it prints the class and visible texts and
 * saves a PNG of the decor view under target. NATIVE graphics mode lets the Canvas drawing produce
 * real pixels. The loop ends when a screen starts no further activity.
 */
package com.miroria.wearkid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the start: boots the manifest's application, opens its launcher activity and
 * then each activity the shown one starts; prints every screen's class and texts, saves it as PNG.
 * Run: mvn test -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    /** The stand-in content server, on the port the app's base-URL setting points at. */
    @BeforeClass
    public static void startServer() {
        // The value start returns goes into the printed URL, so a run with port 0 shows where the
        // server is listening.
        System.out.println("content server: http://127.0.0.1:" + server.ContentServer.start(Integer.getInteger("content.server.port", 0)) + "/");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and then the
        // loop body never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of 20 ends the run even if screens keep starting one another.
        for (int n = 1; intent != null && n <= 20; n++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(c, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            System.out.println("screen " + n + ": " + c.getName());
            texts(root);
            // A view that was never laid out has zero width or height, and createBitmap rejects
            // zero, so each side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Putting n in the name keeps the files apart when the same activity appears twice;
            // FileOutputStream does not create the target directory.
            File png = new File("target/screen-" + n + "-" + c.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png);
            // The activity this screen started during setup, or null, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Walks the view tree depth-first and skips a view that is not VISIBLE together with all its
     * children. It prints only TextViews with non-empty text, with the id's entry name, or an
     * empty string when the id is not positive.
     */
    static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
            System.out.println("  " + v.getClass().getSimpleName() + " " + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
