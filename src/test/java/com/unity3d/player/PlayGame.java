package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the Unity engine's part for one game. Run it as
 * {@code mvn -q test -Dtest=PlayGame -Dgame=<a MainActivity class> -Ditem=TOOLn [-DjsonDate=<text>]}.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    @Test
    public void play() throws Exception {
        // Without -Dgame it plays com.renlazo.crossyroad.MainActivity; a class that is not an
        // Activity fails in asSubclass.
        Class<? extends Activity> game = Class.forName(System.getProperty("game", "com.renlazo.crossyroad.MainActivity"))
                .asSubclass(Activity.class);
        Activity main = launch(game, System.getProperty("jsonDate"));
        try {
            // A game that declares no GetIntent() makes call throw NoSuchMethodException; catching
            // it lets the run go on to Buy.
            call(main, "GetIntent");
        } catch (NoSuchMethodException e) {
            System.out.println(game.getName() + " has no GetIntent");
        }
        call(main, "Buy", System.getProperty("item", "TOOL1"));
        // Null if Buy started nothing for a result, which then fails on the next line.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        System.out.println("pay screen: " + started.intent.getComponent().getClassName() + " " + started.intent.getExtras());
        pay(main, started.intent);
        for (String message : messages()) {
            System.out.println(message);
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Launches a game as Android does, with {@code JsonDate} in the launch intent when given. */
    public static <T extends Activity> T launch(Class<T> game, String jsonDate) {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), game);
        if (jsonDate != null) {
            launch.putExtra("JsonDate", jsonDate);
        }
        // setup() runs create, start and resume, so the game is resumed as the tests expect.
        return Robolectric.buildActivity(game, launch).setup().get();
    }

    /** Calls a method of the game by name, private ones too, as Unity's scripts do. */
    public static void call(Activity main, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        // Every parameter is a String, and only methods declared on the game's own class are
        // found, not inherited ones.
        Method m = main.getClass().getDeclaredMethod(method, types);
        m.setAccessible(true);
        try {
            m.invoke(main, (Object[]) args);
        } catch (InvocationTargetException e) {
            // Rethrows the game's own exception rather than the reflection wrapper.
            throw (Exception) e.getCause();
        }
    }

    /** Builds the pay screen from the intent that started it and hands its answer back, as Android does. */
    public static Activity pay(Activity main, Intent payIntent) throws ClassNotFoundException {
        // create() is enough: the pay stubs set their result and finish in onCreate.
        Activity screen = Robolectric.buildActivity(
                Class.forName(payIntent.getComponent().getClassName()).asSubclass(Activity.class), payIntent)
                .create().get();
        shadowOf(main).receiveResult(payIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** The messages that the game sent to Unity. */
    public static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
