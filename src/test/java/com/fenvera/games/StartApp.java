/*
 * Launches MainActivity once, prints the backend's base URL and the texts of the first screen,
 * then renders that screen to a PNG under target. NATIVE graphics mode makes Robolectric draw with
 * real native graphics, so the bitmap holds actual pixels.
 */
package com.fenvera.games;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvera.games.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the launcher against the backend stand-in, as a phone would show it. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = start(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Backend stand-in at " + backend.baseUrl());
        System.out.println("First screen of MainActivity:\n" + texts(screen));
        try {
            // A test activity's window is never laid out by a real display, so the decor view is
            // measured and placed at an exact 1080×1920 before drawing; without this it has zero
            // size and draws nothing.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/first-screen.png");
        } catch (Throwable e) {
            System.out.println("This machine can't draw the screen: " + e);
        }
    }
}
