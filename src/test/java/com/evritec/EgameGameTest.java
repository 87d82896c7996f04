package com.evritec;

import static com.unity3d.player.PlayGame.call;
import static com.unity3d.player.PlayGame.launch;
import static com.unity3d.player.PlayGame.messages;
import static com.unity3d.player.PlayGame.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.egame.tvfee.Fee;
import com.renlazo.crossyroad.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** rollingball and downhill: the same code in two games. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EgameGameTest {

    /**
     * Naming each run by the activity class shows which of the two games failed.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> games() {
        return Arrays.asList(new Object[][] {
                {com.evritec.rollingball.MainActivity.class}, {com.evritec.downhill.MainActivity.class}});
    }

    private final Class<? extends Activity> game;

    public EgameGameTest(Class<? extends Activity> game) {
        this.game = game;
    }

    /**
     * Fee.paid is static and outlives a test, so it is cleared after each one; otherwise a paid
     * test would make later ones pay.
     */
    @After
    public void unpaid() {
        Fee.paid = false;
    }

    @Test
    public void startsResumedUnderTheUnityTheme() {
        Activity main = launch(game, null);
        assertTrue(main.isResumed());
        assertEquals(R.style.UnityThemeSelector, main.getThemeResId());
    }

    @Test
    public void getIntentTellsWhetherTheLaunchHasJsonDate() throws Exception {
        // Messages pile up over the whole test, so the expected list follows the launch order:
        // JSON, empty text, no extra.
        call(launch(game, "{\"user\":1}"), "GetIntent");
        call(launch(game, ""), "GetIntent");
        call(launch(game, null), "GetIntent");
        assertEquals(Arrays.asList("AndroidSDKManager.InitIntent(success)", "AndroidSDKManager.InitIntent(fail)",
                "AndroidSDKManager.InitIntent(fail)"), messages());
    }

    @Test
    public void buyHandsTheItemToThePayScreen() throws Exception {
        Activity main = launch(game, null);
        call(main, "Buy", "TOOL5");
        Intent payIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Fee.class.getName(), payIntent.getComponent().getClassName());
        // The game turns TOOL5 into this tool id and price; the Fee stub copies only these two
        // extras onto its intent.
        assertEquals("5443025", payIntent.getStringExtra("toolId"));
        assertEquals("5", payIntent.getStringExtra("price"));
    }

    @Test
    public void unpaidAnswerSendsPayFail() throws Exception {
        // The two trailing spaces belong to the expected toast text.
        assertEquals("付费失败  ", buyAndPay("TOOL2"));
        assertEquals(Collections.singletonList("AndroidSDKManager.PayFail(TOOL2)"), messages());
    }

    @Test
    public void paidAnswerSendsPaySuccess() throws Exception {
        Fee.paid = true;
        assertEquals("付费成功", buyAndPay("TOOL7"));
        assertEquals(Collections.singletonList("AndroidSDKManager.PaySuccess(TOOL7)"), messages());
    }

    @Test
    public void answerWithoutDataSendsNothing() throws Exception {
        Activity main = launch(game, null);
        call(main, "Buy", "TOOL1");
        // A null answer intent must end the payment silently: no message to Unity and no toast.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), messages());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private String buyAndPay(String item) throws Exception {
        Activity main = launch(game, null);
        call(main, "Buy", item);
        pay(main, shadowOf(main).getNextStartedActivityForResult().intent);
        return ShadowToast.getTextOfLatestToast();
    }
}
