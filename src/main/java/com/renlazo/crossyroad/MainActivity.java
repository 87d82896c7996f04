/*
 * Starts a payment activity for a chosen item and passes the outcome back to the Unity object
 * AndroidSDKManager. Buy builds an intent whose extras describe the item: PID, name, price,
 * description and channel. It launches DangBeiPayActivity for a result with request code 0.
 * onActivityResult accepts only that code with RESULT_OK. It reads "back" and "Out_trade_no" from
 * the returned extras and sends PaySuccess or PayFail carrying the order string. No per-purchase
 * state is kept between the two calls.
 */
package com.renlazo.crossyroad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
    private Activity thisActivity;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
	}

    public void Buy(String id)
    {
                Intent intent = new Intent();
                // Every case targets the same activity with channel "dangbei" and a PID equal to
                // the incoming id. Only name, price and description differ: TOOL3, for example,
                // sends price "10". An id outside TOOL1 to TOOL9 leaves the intent with no
                // component or extras, which Android cannot resolve to an activity.
                switch (id) {
                    case "TOOL1":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL1");
                        intent.putExtra("Pname", "20金币");
                        intent.putExtra("Pprice", "1");
                        intent.putExtra("Pdesc", "金币可用于购买皮肤");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                    case "TOOL2":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL2");
                        intent.putExtra("Pname", "150金币");
                        intent.putExtra("Pprice", "5");
                        intent.putExtra("Pdesc", "金币可用于购买皮肤");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                    case "TOOL3":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL3");
                        intent.putExtra("Pname", "300金币");
                        intent.putExtra("Pprice", "10");
                        intent.putExtra("Pdesc", "金币可用于购买皮肤");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                    case "TOOL4":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL4");
                        intent.putExtra("Pname", "500金币");
                        intent.putExtra("Pprice", "15");
                        intent.putExtra("Pdesc", "金币可用于购买皮肤");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                    case "TOOL5":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL5");
                        intent.putExtra("Pname", "800金币");
                        intent.putExtra("Pprice", "20");
                        intent.putExtra("Pdesc", "金币可用于购买皮肤");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                    case "TOOL6":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL6");
                        intent.putExtra("Pname", "小礼包");
                        intent.putExtra("Pprice", "1");
                        intent.putExtra("Pdesc", "包含50金币");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                    case "TOOL7":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL7");
                        intent.putExtra("Pname", "中礼包");
                        intent.putExtra("Pprice", "8");
                        intent.putExtra("Pdesc", "包含500金币");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                    case "TOOL8":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL8");
                        intent.putExtra("Pname", "大礼包");
                        intent.putExtra("Pprice", "15");
                        intent.putExtra("Pdesc", "包含1500金币");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                    case "TOOL9":
                        intent.setClass(MainActivity.this, DangBeiPayActivity.class);
                        intent.putExtra("PID", "TOOL9");
                        intent.putExtra("Pname", "一次复活机会");
                        intent.putExtra("Pprice", "1");
                        intent.putExtra("Pdesc", "用于复活");
                        intent.putExtra("Pchannel", "dangbei");
                        break;
                }
                // Request code 0 is the value onActivityResult checks, so changing it here
                // requires changing it there.
                startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other result codes send nothing to Unity, so the game receives neither
        // PaySuccess nor PayFail in that case.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Only a value of 1 counts as success; a missing "back" key reads as 0 and produces
            // PayFail.
            int back = bundle.getInt("back");
            // Unity receives this order string rather than the requested item id; if the key is
            // absent the message carries null.
            String Out_trade_no = bundle.getString("Out_trade_no");
            if (back == 1) {
                UnityPlayer.UnitySendMessage("AndroidSDKManager", "PaySuccess", Out_trade_no);
            } else {
                UnityPlayer.UnitySendMessage("AndroidSDKManager", "PayFail", Out_trade_no);
            }
        }
    }
}
