/*
 * Runs the app's first screen as a single test and dumps it. A custom runner first checks that the
 * start classes are part of the build. The test then starts the activity through App.start, prints
 * each visible non-empty text in its view tree and renders the decor view to a PNG, with NATIVE
 * graphics mode letting Robolectric draw real pixels.
 */
package com.synotor.pacybitsfut20;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the launcher activity under Robolectric as a phone would, follows it into the activity it opens,
 * prints what that screen shows and saves a screenshot as target/start-screen.png.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Each name is prefixed with "com/synotor/pacybitsfut20/" and matched against whole lines of
     * not-joined.txt.
     */
    static final String[] START_CLASSES = {"MyApplication.java", "SplashActivity.kt", "MainActivity.java"};

    /** Refuses to start while a start class is still left out of the build (build/not-joined.txt). */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            // check is static so it can run inside the super call, before the runner itself is
            // built, and it hands back the same class.
            super(check(testClass));
        }

        private static Class<?> check(Class<?> testClass) throws InitializationError {
            try {
                List<String> notJoined = Files.readAllLines(Paths.get("build", "not-joined.txt"));
                for (String startClass : START_CLASSES) {
                    if (notJoined.contains("com/synotor/pacybitsfut20/" + startClass)) {
                        throw new InitializationError("The app can't start yet: " + startClass
                                + " is not yet joined to the build (build/not-joined.txt).");
                    }
                }
            } catch (java.io.IOException e) {
                // A missing or unreadable not-joined.txt also stops the run, wrapped in an
                // InitializationError.
                throw new InitializationError(e);
            }
            return testClass;
        }
    }

    @Test
    public void start() throws Exception {
        Activity screen = App.start();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root, "  ");
        // createBitmap throws on a zero width or height, so a root that has not been laid out
        // still gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target has to exist; the quality of 100
        // is ignored for PNG, which is lossless.
        File png = new File("target", "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree. Children are printed
        // with the same indent, so the output is a flat list.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
