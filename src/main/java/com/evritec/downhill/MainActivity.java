/*
 * Connects Unity script calls to the Fee payment SDK and reports outcomes to the Unity object
 * AndroidSDKManager. Buy fills shared fields with a fixed game id and code, and picks a tool id,
 * price and description by item id. It stores that id in currentBuyId and then calls Fee.pay on
 * the UI thread. When the payment screen returns, onActivityResult reads the isPay extra and sends
 * PaySuccess or PayFail carrying the stored id. GetIntent tells the same object whether the launch
 * intent held a non-empty JsonDate extra.
 */
package com.evritec.downhill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.egame.tvfee.Fee;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
    private Activity thisActivity;

	private String gameId;									//游戏ID
	private String toolId;									//道具ID
	private String cpcodeStr; 
	private String serialStr;
    private String gameName;
    private String desc;
    private String price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
	}

    private void GetIntent()
    {
        Intent it=getIntent();
        String jsonDate=it.getStringExtra("JsonDate");
        // Only presence is reported: a missing or empty extra sends "fail", any other text sends
        // "success", and the text itself is not forwarded.
        UnityPlayer.UnitySendMessage ("AndroidSDKManager","InitIntent",jsonDate==null||jsonDate.isEmpty()?"fail":"success");
    }

    private void Buy(String id)
    {

        gameId = "5118574";
        gameName = "星际小蚂蚁之环球追梦-进化";
        // An id outside TOOL1 to TOOL7 matches no case, so toolId, price and desc keep the
        // previous call's values, or stay null on the first call, and the payment still starts.
        switch (id) {
            case "TOOL1":
                toolId = "5443021";
                price = "10";
                desc = "购买水灵灵大礼包";
                break;
            case "TOOL2":
                toolId = "5443022";
                price = "4";
                desc = "购买首充大礼\ufffd?";
                break;
            case "TOOL3":
                toolId = "5443023";
                price = "10";
                desc = "购买土豆\ufffd?";
                break;
            case "TOOL4":
                toolId = "5443024";
                price = "10";
                desc = "购买金童\ufffd?";
                break;
            case "TOOL5":
                toolId = "5443025";
                price = "5";
                desc = "购买水晶";
                break;
            case "TOOL6":
                toolId = "5443026";
                price = "5";
                desc = "购买水晶痊愈";
                break;
            case "TOOL7":
                toolId = "5443027";
                price = "10";
                desc = "购买豪华礼包";
                break;
        }
        // onActivityResult echoes this id back, so a second Buy before the first result arrives
        // replaces it.
        currentBuyId = id;

        cpcodeStr = "C32927";
        serialStr = "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fee.pay(MainActivity.this, gameId, gameName, toolId, price, cpcodeStr,
                        desc, serialStr);
            }
        });
    }


	private String currentBuyId;

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without a result intent nothing reaches Unity; requestCode and resultCode are ignored,
		// and a missing isPay counts as failure.
		if(data!=null){	
			Log.d("TvFeeSdkDemo",data.getBooleanExtra("isPay", false)+"");
			if(data.getBooleanExtra("isPay", false)){
				Toast.makeText(this, "付费成功", Toast.LENGTH_LONG).show();
                UnityPlayer.UnitySendMessage ("AndroidSDKManager","PaySuccess",currentBuyId);
			}else{
				Toast.makeText(this, "付费失败  ", Toast.LENGTH_LONG).show();
                UnityPlayer.UnitySendMessage ("AndroidSDKManager","PayFail",currentBuyId);
			}
		}
	}


}
