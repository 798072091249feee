package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_FILECOND;
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30;
import com.mobile.util.CLog;
import com.yunzhi.management.R;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraListActivity extends Activity implements android.view.View.OnClickListener {
    private final static String TAG = "CameraListActivity";
    private Button mGetCameraInfoBtn = null;
    /**
     * Key of the result extra that carries the stream URL back to the caller.
     */
    private final String CAMERA_INFO = "CameraInfo";
    /**
     * Key of the int extra read from the launching intent: 1 selects playback mode and 0 selects
     * live mode.
     */
    private final String ACTIVITY_NAME = "ActivityName";
    /**
     * Gate for onClick: false lets only the two live buttons act, and true lets only the two
     * playback buttons act.
     */
    private boolean isPlayBack=false;
    /**
     * Stays -1 until loginDevice runs, then holds the value returned by NET_DVR_Login_V30, which
     * is negative when login fails.
     */
    private int mLoginId=-1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_play_list);
        // Must follow setContentView, because findViewById in getView searches the layout that
        // call inflates.
        getView();
        init();
    }

    private void getView() {
        mGetCameraInfoBtn = findViewById(R.id.btn_get_camera_info);
        mGetCameraInfoBtn.setOnClickListener(this);
    }

    private void init() {
        Intent intent=getIntent();
        // A missing extra defaults to 0, so the activity runs in live mode; any value other than 0
        // or 1 leaves isPlayBack at its field default of false.
        int mode =intent.getIntExtra(ACTIVITY_NAME, 0);
        if(mode==1){
            isPlayBack=true;
        } else if(mode==0){
            isPlayBack=false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_camera_info:
                // A button whose mode does not match is ignored, so the activity stays open with
                // no result set.
                if(!isPlayBack){
                    getCameraInfo();
                }
                break;
            case R.id.btn_get_dlive:
                if(!isPlayBack){
                    getDLiveCameraInfo();
                }
                break;
            case R.id.btn_get_dvod:
                if(isPlayBack){
                    getPlatformPlayback();
                }
                break;
            case R.id.btn_get_vod:
                if(isPlayBack){
                    getPlaybackCameraInfo();
                }
                break;
            default:
                break;
        }
    }

    private void getCameraInfo() {
        Intent intent = new Intent();
        intent.putExtra(CAMERA_INFO, "rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:DEVICE_PASSWORD?");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    
    /**
     * The empty url stored here is replaced by the later putExtra under the same key, because
     * Intent extras keep one value per key.
     */
    private void getPlatformPlayback(){
        Intent intent = new Intent();
        String url="";
        intent.putExtra(CAMERA_INFO, url);
        
        Calendar c=Calendar.getInstance();  
        // Calendar months count from 0, and set() keeps the millisecond field from getInstance().
        // Both values therefore share the same sub-second part, and endMillis - startMillis is
        // exactly 600,000 ms (10 minutes).
        c.set(2012, 11,12, 15, 10, 0);
        long startMillis=c.getTimeInMillis();
        CLog.e(getClass().getSimpleName(), "long millis time: "+startMillis);
        c.set(2012, 11, 12,15, 20, 0);
        long endMillis=c.getTimeInMillis();
        url="rtsp://10.64.49.34:6454/pcnvr://pcnvrAddr=127.0.0.1" +
                "&pcnvrPort=6402" +
                "&readSessionID=SESSION_ID" +
                "&playMode=0|" +
                "&startTime=" +startMillis+
                "&endTime=" +endMillis+
                "&deviceName=admin" +
                "&devicePassword=DEVICE_PASSWORD";
        
        String tempString[];
        // The class splits on '&', ';', '/' and '|', so "//" yields an empty token, and
        // "playMode=0|&startTime=…" splits into "playMode=0", an empty token, and "startTime=…".
        String regx="[&;/|]";
        tempString=url.split(regx);
        for( String strTmp:tempString){
            // keep credentials out of the log
            if (strTmp.startsWith("devicePassword=") || strTmp.startsWith("readSessionID=")) {
                continue;
            }
            CLog.e(getClass().getSimpleName(), "tempString: "+strTmp);
        }
        
        // A second pass over the same split, which this time also tests each token against the
        // startTime pattern.
        String regx1="[&;/|]";
        String strTemp;
        String []tokens=url.split(regx1);
        for( String strTmp:tokens){
            // keep credentials out of the log
            if (strTmp.startsWith("devicePassword=") || strTmp.startsWith("readSessionID=")) {
                continue;
            }
            CLog.e(getClass().getSimpleName(), "tempString1: "+strTmp);
            
            // The pattern is anchored, so only the token that begins with "startTime=" matches. It
            // logs "startTime=" followed by startMillis.
            strTemp="^"+"startTime"+"=.+";
            // The pattern is compiled again for every token, and only the credential-free tokens
            // reach this point.
            Pattern pattern = Pattern.compile(strTemp, Pattern.MULTILINE |Pattern.DOTALL);
            Matcher matcher = pattern.matcher(strTmp);
            if (matcher.find()) {
                CLog.e(getClass().getSimpleName(), "tempString2: "+matcher.group());
            }
        }
        
        // The range also travels as long extras in milliseconds, alongside the same values inside
        // the URL.
        intent.putExtra("StartTime", startMillis);
        intent.putExtra("EndTime", endMillis);
        intent.putExtra(CAMERA_INFO, url);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    
    /**
     * Always returns 0 and reads no state.
     */
    private long getPlayEndTime(){
        long iPlayDuration = 0;
        return iPlayDuration;
    }
    
    /**
     * loginDevice runs inside createLiveUrl, so the SDK login and the record search finish on this
     * thread before the result is set.
     */
    private void getDLiveCameraInfo() {
        Intent intent = new Intent();
        intent.putExtra(CAMERA_INFO, createLiveUrl());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void getPlaybackCameraInfo() {
        Intent intent = new Intent();
        String url = createPlaybackUrl();
        intent.putExtra(CAMERA_INFO,url);
        
        // The extras span 10:00:00 to 23:59:59 local time on the day Calendar month 10 gives,
        // which is November 4, 2014; the URL built in createPlaybackUrl starts at 00:00:00 on that
        // day.
        Calendar c=Calendar.getInstance();  
        c.set(2014, 10,4, 10, 0, 0);
        long startMillis=c.getTimeInMillis();
        intent.putExtra("StartTime", startMillis);
        
        c.set(2014, 10,4, 23, 59, 59);
        long endMillis=c.getTimeInMillis();
        intent.putExtra("EndTime", endMillis);
        
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    
    /**
     * Initialises the SDK, logs in, and then runs the record-file search even when login failed.
     * It closes the search handle if one was opened and returns the login id.
     */
    private int loginDevice(){
        HCNetSDK netsdk = HCNetSDK.getInstance();
        netsdk.NET_DVR_Init();
        NET_DVR_DEVICEINFO_V30 mDeviceInfo = new NET_DVR_DEVICEINFO_V30();
        String netsdkVersion="NetSDKVersion: netsdkVersion"+netsdk.NET_DVR_GetSDKVersion();
        CLog.e(getClass().getSimpleName(), netsdkVersion);
        mLoginId=netsdk.NET_DVR_Login_V30("10.20.53.67", 8000, "admin","DEVICE_PASSWORD", mDeviceInfo);
		if (mLoginId < 0) {
			String err = "loginDevice loginId < 0 And LastError: "+netsdk.NET_DVR_GetLastError();
			CLog.e(getClass().getSimpleName(), err);
		}
        
        int fileHandle;
        
        NET_DVR_FILECOND recordFileCond=new NET_DVR_FILECOND();
		  recordFileCond.dwFileType = 0xff; 
		  recordFileCond.lChannel = 36; 
		  recordFileCond.dwIsLocked = 0xff;
		  recordFileCond.dwUseCardNo = 0;
		  
		  // These fields are given month 11, while the Calendar calls for the same day in this
		  // class pass the zero-based 10.
		  recordFileCond.struStartTime.dwYear=2014; 
		  recordFileCond.struStartTime.dwMonth=11; 
		  recordFileCond.struStartTime.dwDay=4; 
		  recordFileCond.struStartTime.dwHour=0; 
		  recordFileCond.struStartTime.dwMinute=0; 
		  recordFileCond.struStartTime.dwSecond=0;
		        
		  recordFileCond.struStopTime.dwYear=2014; 
		  recordFileCond.struStopTime.dwMonth=11; 
		  recordFileCond.struStopTime.dwDay=4; 
		  recordFileCond.struStopTime.dwHour=23; 
		  recordFileCond.struStopTime.dwMinute=59; 
		  recordFileCond.struStopTime.dwSecond=59;

		  fileHandle = netsdk.NET_DVR_FindFile_V30(mLoginId, recordFileCond);
        if (fileHandle < 0)
        {
            String err ="loginDevice NET_DVR_FindFile_V30 fail"+
                    " LastError: "+netsdk.NET_DVR_GetLastError();
	        CLog.e(getClass().getSimpleName(), err);
        }
        else
        {
            String err = "loginDevice fileHandle: "+fileHandle;
            CLog.e(getClass().getSimpleName(), err);
        }

        /** 查找录取像文件 */	
        NET_DVR_FINDDATA_V30 lpFindData = new NET_DVR_FINDDATA_V30();
        int  iState;
        int fileNum=0;
        
        // NET_DVR_ISFINDING restarts the loop at once with no wait. Each success logs one file and
        // moves to the next, and no-file, no-more-file or any other state ends the loop.
        while(true)
        {
            iState = netsdk.NET_DVR_FindNextFile_V30(fileHandle, lpFindData);
            if (iState == HCNetSDK.NET_DVR_ISFINDING)
            {
                CLog.i("CameraListActivity", "loginDevice find file NET_DVR_ISFINDING");
                continue;
            }
            else if (iState == HCNetSDK.NET_DVR_FILE_SUCCESS)
            {
            	 CLog.i("CameraListActivity", "loginDevice" + fileNum + " find file success, file info");
                 CLog.i("CameraListActivity", "loginDevice" + fileNum + " file sFileName" + lpFindData.sFileName);
                 CLog.i("CameraListActivity", "loginDevice" + fileNum + " file byFileType" + lpFindData.byFileType);
                 CLog.i("CameraListActivity", "loginDevice" + fileNum + " file byLocked" + lpFindData.byLocked);
                 CLog.i("CameraListActivity", "loginDevice" + fileNum + " file dwFileSize" + lpFindData.dwFileSize);
                 CLog.i("CameraListActivity", "loginDevice" + fileNum + " file struStartTime" + lpFindData.struStartTime.ToString());
                 CLog.i("CameraListActivity", "loginDevice" + fileNum + " file struStopTime" + lpFindData.struStopTime.ToString());
                 CLog.i("CameraListActivity", "loginDevice" + fileNum + " file byRes" + lpFindData.byRes);
                 CLog.i("CameraListActivity", "loginDevice" + fileNum + " file sCardNum" + lpFindData.sCardNum);
                 // Used only to number the log lines for each file.
                 fileNum++;
            }
            else if (iState == HCNetSDK.NET_DVR_FILE_NOFIND || iState == HCNetSDK.NET_DVR_NOMOREFILE)
            {
                CLog.i("CameraListActivity", "loginDevice no file or no more file");
                break;
            }
            else
            {
                CLog.i("CameraListActivity", "loginDevice find file fail for illegal get file state");
                break;
            }
        }
        
        /** 关闭文件查找句柄 */
        if (fileHandle >= 0)
        {
            netsdk.NET_DVR_FindClose_V30(fileHandle);
        }
        CLog.i("CameraListActivity", "loginDevice success");
        // The login id is returned whatever the search did, and callers compare it only with -1.
        return mLoginId;
    }
    

    private String createPlaybackUrl() {
        int userNo = loginDevice();
        if(-1 == userNo){
            // The empty string still goes back under CameraInfo with RESULT_OK, because
            // getPlaybackCameraInfo does not check it.
            return "";
        } else {
            String url = "";
            long startTime = 0;
            long endTime = 0;
            
            Calendar c=Calendar.getInstance();  
            c.set(2014, 10, 4, 0, 0, 0);
            long startMillis=c.getTimeInMillis();
            startTime=startMillis;
            CLog.e(getClass().getSimpleName(), "long millis time: "+startMillis);
            
            c.set(2014, 10,4, 23, 59, 59);
            long endMillis=c.getTimeInMillis();
            endTime=endMillis;
            CLog.e(getClass().getSimpleName(), "long millis time: "+endMillis);
            
            url = "hik://10.20.53.67:8000" + "/vodbytime" + "/userid" + ".mp4?userid=" + userNo+ "&channelNo=36" + "&streamType=1"+"&startTime="+startTime
                    +"&endTime="+endTime;
            return url;
        }

    }



    private String createLiveUrl() {
        int userNo = loginDevice();
        if(-1 == userNo){
            return "";
        } else {
            String url = "";
            url = "hik://10.20.53.67:8000" + "/live" +"/userid" + "=" + userNo + "&channelNo=36" + "&streamType=1";
            return url;
        }
    }

}
