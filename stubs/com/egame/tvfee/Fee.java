// Stand-in for the egame TV billing service, which can't be had here: its own pay screen, answering unpaid
// unless a test's own call sets paid.
package com.egame.tvfee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Fee extends Activity {
    public static boolean paid = false;

    public static void pay(Activity activity, String gameId, String gameName, String toolId, String price,
                           String cpcode, String desc, String serial) {
        Intent intent = new Intent(activity, Fee.class);
        intent.putExtra("toolId", toolId);
        intent.putExtra("price", price);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("isPay", paid));
        finish();
    }
}
