/*
 * Starts the camera playback screens. loadUrl and loadPlayback pass a title and a URL straight to
 * an activity. loadYZLT and loadHDYD show the shared loading dialog, save the camera fields and
 * run the SDK network calls on a new thread; each thread fills loginInfo or lineList and posts a
 * Boolean result to a handler on the main looper. For HDYD the handler picks a line and chains
 * into loginHDYD, and a successful login on either path opens LiveActivity with the saved camera
 * fields and loginInfo as JSON.
 */
package com.welvovia.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.hik.mcrsdk.MCRSDK;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hikvision.vmsnetsdk.LineInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.welvovia.camera.iSecure.PlayActivity;
import com.welvovia.camera.iSecure.PlaybackActivity;
import com.welvovia.camera.vmsnet.LiveActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayUtils {

    private final Context mContext;

    public PlayUtils(Context context){
        mContext = context;
    }

    /**
     * Saved by loadYZLT or loadHDYD before the worker starts, and read by the handler when login
     * succeeds. A second call before the first finishes overwrites them.
     */
    private String mCameraName;
    private String mCameraID;
    private int mStreamType;

    /**
     * Filled by the SDK login on a worker thread, and serialized on the main thread after the
     * result message arrives.
     */
    private final ServInfo loginInfo = new ServInfo();
    /**
     * Filled by getLineList, and read by the handler once GET_LINE_MSG arrives.
     */
    private final List<LineInfo> lineList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == PlayConstant.LOGIN.LOGIN_CAMERA_MSG){
                LoadingDialog.dismissDialog();
                // obj is always a Boolean set by the worker threads below.
                boolean result = (boolean)msg.obj;
                // On failure only the loading dialog closes; nothing else is shown.
                if(result){
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra(PlayConstant.KEY.TITLE, mCameraName);
                    intent.putExtra(PlayConstant.KEY.CAMERA_ID, mCameraID);
                    intent.putExtra(PlayConstant.KEY.SERVER_URL, PlayConstant.ACCOUNT.YZ_LT_Server);
                    intent.putExtra(PlayConstant.KEY.INFO, JSON.toJSONString(loginInfo));
                    intent.putExtra(PlayConstant.KEY.STREAM_TYPE, mStreamType);
                    mContext.startActivity(intent);
                }
            }else if(msg.what == PlayConstant.LOGIN.GET_LINE_MSG){
                boolean result = (boolean)msg.obj;
                if(result){
                    if(lineList.size() > 0){
                        // 优先使用外网线路，找不到时默认线路1
                        int defaultLineID = 1;
                        // The first line whose name contains the marker wins, and its lineID
                        // replaces the default.
                        for(int i=0; i<lineList.size(); i++){
                            LineInfo info = lineList.get(i);
                            if(info.lineName.contains("外网")){
                                defaultLineID = info.lineID;
                                break;
                            }
                        }
                        // The dialog stays open here, because loginHDYD's result ends in the
                        // LOGIN_CAMERA_MSG branch, which dismisses it.
                        loginHDYD(defaultLineID);
                    }else{
                        LoadingDialog.dismissDialog();
                        Toast.makeText(mContext, R.string.camera_getLine_failed, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    LoadingDialog.dismissDialog();
                    Toast.makeText(mContext, R.string.camera_getLine_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    public void loadUrl(String title, String url){
        Bundle bundle = new Bundle();
        bundle.putString(PlayConstant.KEY.URL, url);
        bundle.putString(PlayConstant.KEY.TITLE, title);
        Intent intent = new Intent(mContext, PlayActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public void loadPlayback(String title, String url){
        Bundle bundle = new Bundle();
        bundle.putString(PlayConstant.KEY.URL, url);
        bundle.putString(PlayConstant.KEY.TITLE, title);
        Intent intent = new Intent(mContext, PlaybackActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Initializes the MCRSDK and RtspClient libraries and sets up logging; it touches no instance
     * state.
     */
    public static void initSDK(){
        MCRSDK.init();
        //Rtsp客户端初始化
        RtspClient.initLib();
        //设置sdk日志输入方式及路径
        MCRSDK.setPrint(1, null);
        //获取VMSNetSDK单例对象
        VMSNetSDK vmsNetSDK = VMSNetSDK.getInstance();
        // 关闭调试日志
        vmsNetSDK.openLog(false);
    }

    /**
     * 登录后打开直播
     */
    public void loadYZLT(String cameraName, String cameraID, int streamType){
        LoadingDialog.createDialog(mContext);
        mCameraName = cameraName;
        mCameraID = cameraID;
        mStreamType = streamType;

        new Thread(()->{
            // 获取VMSNetSDK单例对象
            VMSNetSDK vmsNetSDK = VMSNetSDK.getInstance();
            // The domain is the host part of the server URL, and it is passed to login alongside
            // the full URL.
            String domain = CommonUtils.clearDomainAddress(PlayConstant.ACCOUNT.YZ_LT_Server);
            // This is a blocking network call, hence the worker thread. On success it fills
            // loginInfo, which is later used for the LiveActivity extras.
            boolean result = vmsNetSDK.login(PlayConstant.ACCOUNT.YZ_LT_Server, PlayConstant.ACCOUNT.YZ_LT_Username, PlayConstant.ACCOUNT.YZ_LT_Password, "0:0:0:0", loginInfo, domain);

            Message message = new Message();
            message.what = PlayConstant.LOGIN.LOGIN_CAMERA_MSG;
            message.obj = result;
            mHandler.sendMessage(message);
        }).start();
    }

    /**
     * 获取线路列表后登录并打开直播
     */
    public void loadHDYD(String cameraName, String cameraID, int streamType){
        LoadingDialog.createDialog(mContext);
        mCameraName = cameraName;
        mCameraID = cameraID;
        mStreamType = streamType;

        new Thread(()->{
            // 获取VMSNetSDK单例对象
            VMSNetSDK vmsNetSDK =  VMSNetSDK.getInstance();
            // Appends the lines to lineList. The result only says whether the request worked, so
            // the handler also checks for an empty list.
            boolean result = vmsNetSDK.getLineList(PlayConstant.ACCOUNT.HD_YD_Server, lineList);

            Message message = new Message();
            message.what = PlayConstant.LOGIN.GET_LINE_MSG;
            message.obj = result;
            mHandler.sendMessage(message);
        }).start();
    }

    private void loginHDYD(int lineID){
        // When called from the handler, the dialog opened by loadHDYD is normally still showing,
        // so a new one is created only if it was closed.
        if(!LoadingDialog.isShowing()){
            LoadingDialog.createDialog(mContext);
        }
        new Thread(()->{
            // 获取VMSNetSDK单例对象
            VMSNetSDK vmsNetSDK =  VMSNetSDK.getInstance();
            // Logs in on the chosen line and fills loginInfo, then reports through the same
            // LOGIN_CAMERA_MSG branch as loadYZLT.
            boolean result = vmsNetSDK.login(PlayConstant.ACCOUNT.HD_YD_Server, PlayConstant.ACCOUNT.HD_YD_Username, PlayConstant.ACCOUNT.HD_YD_Password, lineID, "0:0:0:0", 3, loginInfo);

            Message message = new Message();
            message.what = PlayConstant.LOGIN.LOGIN_CAMERA_MSG;
            message.obj = result;
            mHandler.sendMessage(message);
        }).start();
    }

}
