/*
 * Starts the app from its launcher screen under Robolectric, with the stub server behind it, and
 * follows the activity that the launcher starts. It then prints that screen's class and the texts
 * it shows, and writes a picture of it. The launcher's next intent is only peeked at here to learn
 * its class; nextActivity then takes that intent, checks it and builds the screen.
 */
package com.shop.yzgapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortalia.common.LancherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not one of the tests: starts LancherActivity against the stub server, prints
 * the screen it reaches with the texts shown and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(LancherActivity.class).setup();
        // peekNextStartedActivity leaves the intent in the queue, so nextActivity below can still
        // consume and check it.
        String next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity().getComponent().getClassName();
        Activity screen = nextActivity(Class.forName(next).asSubclass(Activity.class));
        // A condition that is already true runs the main looper once, so work posted while the
        // screen was set up is done before anything is printed.
        waitFor(() -> true);
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the native graphics mode set on the
        // class is what lets draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /**
     * Walks the tree depth first. A view that is not visible returns before its children, so its
     * whole subtree is skipped. A TextView, which includes buttons and edit fields, prints its
     * text, or its hint in brackets only when the text is empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            System.out.println("  " + text.getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
