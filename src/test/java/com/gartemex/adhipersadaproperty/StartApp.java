package com.gartemex.adhipersadaproperty;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README): runs the stub server, launches the app from its launcher intent
 * under Robolectric, prints the screen it reaches and writes target/screen.png. Not a test: Maven
 * runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDriver.launch();
        Activity screen = AppDriver.next();
        AppDriver.idleUntil(() -> true);
        System.out.println("=== screen reached ===\n" + AppDriver.screen(screen));
        File png = new File("target/screen.png");
        AppDriver.savePng(screen, png);
        System.out.println("=== picture: " + png.getAbsolutePath());
    }
}
