package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;
import com.yunzhi.management.R;

public class DNetSDKActivity extends Activity implements DataAndMessageCallback {
    private final static String TAG = null;
    private Uri mUri;
    private NetSDKEngine mNetSDKEngine;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_dnetsdk);
        initPNetSDK();
    }

    private void initPNetSDK(){
        mUri = Uri.parse("hik://203.0.113.10:8000/live/main/ch01?userId="+1+ "&channelNo="+0+"&streamType="+1);
        if(null == mUri){
            Log.e(TAG, "Uri is null!");
            return;
        }
        mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
        mNetSDKEngine.setDataAndMessageListener(this);
    }
    
    @Override
    public void onDataCallback(int iCallId, byte bFrame[], int iDataLen) {
        
    }

    @Override
    public void onMessageCallback(int iCallId, int iMsgType, byte bMsgData[]) {
        
    }

    @Override
    protected void onDestroy() {
        if (mNetSDKEngine != null) {
            // The listener is cleared before the reference is dropped, so the engine holds no
            // callback into the activity being destroyed.
            mNetSDKEngine.setDataAndMessageListener(null);
            mNetSDKEngine = null;
        }
        super.onDestroy();
    }
}
