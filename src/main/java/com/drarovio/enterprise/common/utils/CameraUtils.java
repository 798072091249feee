/*
 * Opens live or playback video for cameras and refreshes their online state. Live and playback
 * URLs are requested from the server with the camera number, line and the rtsp protocol, and a
 * successful reply's URL is handed to PlayUtils. A loading dialog covers each request, and both
 * callbacks dismiss it. loadCamera chooses between that request and PlayUtils.loadYZLT based on
 * Constant.isYangZhou() and the camera's line. getOnline batches status queries per line and
 * writes the results back into the given CameraInfo objects.
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnCommonCallBack;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.camera.CameraInfo;
import com.drarovio.enterprise.struct.camera.CameraOnlineResp;
import com.drarovio.enterprise.struct.camera.CameraUrlResp;
import com.welvovia.camera.PlayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CameraUtils {
    private final PlayUtils mPlayUtils;
    private final Context mContext;

    public CameraUtils(Context context) {
        mContext = context;
        mPlayUtils = new PlayUtils(context);
    }

    /**
     * A camera is eligible when StringUtil.compare accepts its camera and device numbers and its
     * camera number is longer than 6 characters: 7 characters pass the length test, 6 do not.
     */
    public void loadCamera(CameraInfo cameraInfo) {
        if (Constant.isYangZhou()) {
            // Under isYangZhou, line-2 cameras that are not eligible are opened directly by
            // loadYZLT with their stream type. Cameras on other lines always go through the server
            // request, eligible or not.
            if (cameraInfo.getLine() == 2) {
                if (StringUtil.compare(cameraInfo.getCamera_number(), cameraInfo.getDevice_number()) && cameraInfo.getCamera_number().length() > 6) {
                    getCameraUrl(cameraInfo);
                } else {
                    mPlayUtils.loadYZLT(cameraInfo.getName(), cameraInfo.getCamera_number(), cameraInfo.getStream_type());
                }
            } else {
                getCameraUrl(cameraInfo);
            }
        } else {
            // Otherwise, nothing happens for a camera that is not eligible.
            if (StringUtil.compare(cameraInfo.getCamera_number(), cameraInfo.getDevice_number()) && cameraInfo.getCamera_number().length() > 6)
                getCameraUrl(cameraInfo);
        }
    }

    /**
     * Playback always goes to the server, with no eligibility check.
     */
    public void loadCameraPlayback(CameraInfo cameraInfo) {
        getCameraPlaybackUrl(cameraInfo);
    }

    private void getCameraUrl(CameraInfo cameraInfo) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("camera_index", cameraInfo.getCamera_number());
        // The line is sent here as a string, while getOnline sends it as a number in a JSON body.
        map.put("camera_line", String.valueOf(cameraInfo.getLine()));
        map.put("protocol", "rtsp");
        new HttpUtils(mContext).get(UrlConstant.get_camera_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                LoadingDialog.dismissDialog();
                CameraUrlResp urlResp = JsonUtils.parseObject(result, CameraUrlResp.class);
                // Code "0" marks success; the reply's data field is then parsed again into
                // DataInfo to get the URL.
                if (urlResp.getCode().equals("0")) {
                    CameraUrlResp.DataInfo dataInfo = JsonUtils.parseObject(urlResp.getData(), CameraUrlResp.DataInfo.class);
                    mPlayUtils.loadUrl(cameraInfo.getName(), dataInfo.getUrl());
                } else {
                    ToastUtils.showShort(mContext, R.string.get_camera_url_failed);
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, msg);
            }
        });
    }

    private void getCameraPlaybackUrl(CameraInfo cameraInfo) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("camera_index", cameraInfo.getCamera_number());
        map.put("camera_line", String.valueOf(cameraInfo.getLine()));
        map.put("protocol", "rtsp");
        // The playback window runs from DatetimeUtils.getDateByHour(-1) to getDateByHour(0), that
        // is, offsets of minus one and zero hours.
        map.put("beginTime", DatetimeUtils.getDateByHour(-1));
        map.put("endTime", DatetimeUtils.getDateByHour(0));
        new HttpUtils(mContext).get(UrlConstant.get_camera_playback_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                LoadingDialog.dismissDialog();
                CameraUrlResp urlResp = JsonUtils.parseObject(result, CameraUrlResp.class);
                if (urlResp.getCode().equals("0")) {
                    CameraUrlResp.DataInfo dataInfo = JsonUtils.parseObject(urlResp.getData(), CameraUrlResp.DataInfo.class);
                    mPlayUtils.loadPlayback(cameraInfo.getName(), dataInfo.getUrl());
                } else {
                    ToastUtils.showShort(mContext, R.string.get_camera_url_failed);
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, msg);
            }
        });
    }

    public void getOnline(List<CameraInfo> listOnline, OnCommonCallBack callBack) {
        Map<Integer, List<String>> camerasByLine = new HashMap<>();
        for (int i = 0; i < listOnline.size(); i++) {
            CameraInfo cameraInfo = listOnline.get(i);
            // Only cameras that pass the number check are queried, grouped by their line, and one
            // query is made per line.
            if (StringUtil.compare(cameraInfo.getCamera_number(), cameraInfo.getDevice_number()) && cameraInfo.getCamera_number().length() > 6) {
                List<String> cameras = camerasByLine.get(cameraInfo.getLine());
                if (cameras == null) {
                    cameras = new ArrayList<>();
                    camerasByLine.put(cameraInfo.getLine(), cameras);
                }
                cameras.add(cameraInfo.getCamera_number());
            }
        }
        for (Map.Entry<Integer, List<String>> entry : camerasByLine.entrySet()) {
            final int cameraLine = entry.getKey();
            Map<String, Object> map = new HashMap<>();
            map.put("camera_line", cameraLine);
            map.put("camera_codes", entry.getValue());
            new HttpUtils(mContext).postJson(UrlConstant.get_camera_online, map, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    CameraOnlineResp onlineResp = JsonUtils.parseObject(result, CameraOnlineResp.class);
                    if (onlineResp.getCode().equals("0")) {
                        CameraOnlineResp.DataInfo data = JsonUtils.parseObject(onlineResp.getData(), CameraOnlineResp.DataInfo.class);
                        // When the code is not "0", the total is 0 or the request fails, nothing
                        // is updated and callBack is not called, so those cameras keep their
                        // previous online value.
                        if (data.getTotal() > 0) {
                            List<CameraOnlineResp.ListInfo> list = data.getList();
                            Map<String, String> map = new HashMap<>();
                            for (CameraOnlineResp.ListInfo listInfo : list) {
                                map.put(listInfo.getIndexCode(), listInfo.getOnline());
                            }
                            for (CameraInfo cameraInfo : listOnline) {
                                if (cameraInfo.getLine() != cameraLine) {
                                    continue;
                                }
                                // Only "1" marks a camera online; cameras of this line missing
                                // from the reply are set to 0.
                                cameraInfo.setOnline(Objects.equals(map.get(cameraInfo.getCamera_number()), "1") ? 1 : 0);
                            }
                            callBack.onCallback(listOnline);
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                }
            });
        }
    }
}
