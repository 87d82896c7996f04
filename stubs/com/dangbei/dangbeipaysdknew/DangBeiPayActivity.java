// Stand-in for the DangBei TV billing service, which can't be had here: answers unpaid (back 0)
// unless a test's own call sets paid, with a trade number made from the PID and the time.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DangBeiPayActivity extends Activity {
    public static boolean paid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        answer.putExtra("back", paid ? 1 : 0);
        answer.putExtra("Out_trade_no", getIntent().getStringExtra("PID") + "-" + System.currentTimeMillis());
        setResult(RESULT_OK, answer);
        finish();
    }
}
