package com.renlazo.crossyroad;

import static com.unity3d.player.PlayGame.call;
import static com.unity3d.player.PlayGame.launch;
import static com.unity3d.player.PlayGame.messages;
import static com.unity3d.player.PlayGame.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CrossyRoadTest {

    @After
    public void unpaid() {
        // paid is static, so it is cleared after each test to keep a paid answer from leaking into
        // the next.
        DangBeiPayActivity.paid = false;
    }

    @Test
    public void startsResumedUnderTheUnityTheme() {
        MainActivity main = launch(MainActivity.class, null);
        assertTrue(main.isResumed());
        assertEquals(R.style.UnityThemeSelector, main.getThemeResId());
    }

    @Test
    public void buyOpensDangBeiPayWithTheItem() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        call(main, "Buy", "TOOL3");
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertEquals(DangBeiPayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("TOOL3", started.intent.getStringExtra("PID"));
        assertEquals("300金币", started.intent.getStringExtra("Pname"));
        assertEquals("10", started.intent.getStringExtra("Pprice"));
    }

    @Test
    public void unpaidAnswerSendsPayFailWithTheTradeNumber() throws Exception {
        // The trade number holds the time, so it is read from the answer; buyAndPay runs before
        // messages() because arguments are evaluated left to right.
        assertEquals(Collections.singletonList("AndroidSDKManager.PayFail(" + buyAndPay("TOOL1") + ")"), messages());
    }

    @Test
    public void paidAnswerSendsPaySuccessWithTheTradeNumber() throws Exception {
        DangBeiPayActivity.paid = true;
        assertEquals(Collections.singletonList("AndroidSDKManager.PaySuccess(" + buyAndPay("TOOL9") + ")"), messages());
    }

    @Test
    public void canceledAnswerSendsNothing() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        call(main, "Buy", "TOOL2");
        // Unlike the egame test, the canceled answer carries an intent, so only the result code
        // can stop the message.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, new Intent());
        assertEquals(Collections.emptyList(), messages());
    }

    /** Buys the item, hands the pay screen's answer back, and returns the answer's trade number. */
    private String buyAndPay(String item) throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        call(main, "Buy", item);
        Activity screen = pay(main, shadowOf(main).getNextStartedActivityForResult().intent);
        // The stub's answer carries the trade number as the PID, a dash and the time in
        // milliseconds.
        return shadowOf(screen).getResultIntent().getStringExtra("Out_trade_no");
    }
}
