/*
 * Wraps xUtils asynchronous HTTP calls for GET, form POST, JSON POST, file download and multipart
 * upload, and hands each result to an HttpCallback or DownloadCallback. GET and POST requests
 * carry an Authorization header built by headers(). A reply to a GET or POST counts as success
 * only if its body parses as a JSON object; any other body becomes a failure with the localized
 * request_error text. Uploads can first pass each file through compress(), which hands small files
 * straight back and shrinks files of 500 KB or more on a worker thread. The upload callbacks
 * gather the results in the shared newlist field and send the request once every file has reported
 * back.
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.util.Base64;

import com.drarovio.enterprise.App;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.utils.compresshelper.CompressHelper;
import com.drarovio.enterprise.struct.AuthInfo;
import com.drarovio.enterprise.struct.ResourceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Http协议工具类
 */
public class HttpUtils {

    /**
     * Used for string resources, for the compression helper and for the token lookup in
     * getUploadMap().
     */
    private Context mContext;
    /**
     * Holds the compressed entries of the upload in progress. Both uploadFile overloads clear it
     * at the start and fill it from compress callbacks, which may run on worker threads, so it is
     * accessed under its own lock.
     */
    private List<UploadInfo> newlist = new ArrayList<>();

    public HttpUtils(Context context) {
        this.mContext = context;
    }

    /**
     * GET请求(无参数)
     *
     * @param url      URL
     * @param listener 接口
     */
    public void get(String url, final HttpCallback listener) {
        // Every call builds a fresh header, so its timestamp reflects the moment the request is
        // built.
        RequestParams params = new RequestParams(url);
        params.setHeader("Authorization", headers());
        // The call returns at once, and the outcome arrives later through one of the callback
        // methods below.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseText) {
                // A JSON array, an HTML error page or an empty body all fail this check and reach
                // onFail with request_error, even when the HTTP status was successful.
                if (JsonUtils.IsJSONObject(responseText)) {
                    listener.onSuccess(responseText);
                } else {
                    listener.onFail(mContext.getString(R.string.request_error));
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // Passes only the throwable's message, which Throwable.getMessage() may return as
                // null.
                listener.onFail(error.getMessage());
            }

            // Cancellation and completion report nothing to the listener, so a cancelled request
            // produces neither onSuccess nor onFail through these two methods.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * GET请求(有参数)
     *
     * @param url      URL
     * @param params   参数
     * @param listener 接口
     */
    public void get(String url, Map<String, Object> params, final HttpCallback listener) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setHeader("Authorization", headers());
        // Entries whose value is null are left out of the query entirely.
        for (Map.Entry<String, Object> map : params.entrySet()) {
            if (map.getValue() != null) {
                requestParams.addParameter(map.getKey(), map.getValue() == null ? "" : map.getValue());
            }
        }
        // Logs the request as a readable URL, which LogUtils prints only in debug builds.
        LogUtils.e(printUrl(url, params));
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseText) {
                LogUtils.e(responseText);
                if (JsonUtils.IsJSONObject(responseText)) {
                    listener.onSuccess(responseText);
                } else {
                    // 请求失败
                    listener.onFail(mContext.getString(R.string.request_error));
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                listener.onFail(error.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * POST提交(有参数)
     *
     * @param url      URL
     * @param params   参数
     * @param listener 接口
     */
    public void post(String url, Map<String, Object> params, final HttpCallback listener) {
        final RequestParams requestParams = new RequestParams(url);
        requestParams.setHeader("Authorization", headers());
        // Unlike the GET overload, every entry is added here, including those with null values.
        for (Map.Entry<String, Object> map : params.entrySet()) {
            requestParams.addParameter(map.getKey(), map.getValue());
        }
        // printUrl drops null values, so the logged URL can list fewer parameters than the request
        // holds.
        LogUtils.e(printUrl(url, params));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseText) {
                LogUtils.i(responseText);
                if (JsonUtils.IsJSONObject(responseText)) {
                    listener.onSuccess(responseText);
                } else {
                    listener.onFail(mContext.getString(R.string.request_error));
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // The listener receives the throwable serialized to JSON text rather than only its
                // message.
                listener.onFail(JsonUtils.toString(error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * POST提交(参数Json)
     *
     * @param url      URL
     * @param jsonMap  参数
     * @param listener 接口
     */
    public void postJson(String url, Map<String, Object> jsonMap, final HttpCallback listener) {
        LogUtils.d(url);
        LogUtils.i(JsonUtils.toString(jsonMap));
        // The map is serialized with fastjson and sent as the raw request body with a JSON content
        // type, not as form fields.
        final RequestParams requestParams = new RequestParams(url);
        requestParams.setHeader("Authorization", headers());
        requestParams.setAsJsonContent(true);
        String s = JsonUtils.toString(jsonMap);
        requestParams.setBodyContent(s);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("POST-onSuccess=" + result);
                if (JsonUtils.IsJSONObject(result)) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail(mContext.getString(R.string.request_error));
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // Every transport error is reduced to the same generic request_error text,
                // whatever the cause.
                listener.onFail(mContext.getString(R.string.request_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 下载文件(无参数)
     *
     * @param url      URL
     * @param path     保存路径
     * @param listener 接口
     */
    public void download(final String url, String path, final DownloadCallback listener) {
        // No Authorization header is set; the body is written to the given path, and that File is
        // passed to onSuccess.
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(path);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                listener.onFail(error.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Forwards the total and current byte counts but drops the isDownloading flag.
                listener.onLoading(total, current);
            }
        });
    }

    /**
     * 文件上传(参数String,Map)
     *
     * @param url      URL
     * @param params   参数
     * @param file     文件
     * @param isCommp  是否压缩
     * @param listener 接口
     */
    public void uploadFile(final String url, Map<String, Object> params, final List<UploadInfo> file, boolean isCommp, final HttpCallback listener) {
        // With no files, no request is made; the listener gets the serialized default ResourceBean
        // synchronously, before this method returns.
        if (file.size() == 0) {
            listener.onSuccess(JsonUtils.toString(ResourceBean.getDefualtBean()));
            return;
        }
        final RequestParams requestParams = new RequestParams(url);
        // Multipart mode makes File values go out as file parts instead of text fields.
        requestParams.setMultipart(true);
        for (Map.Entry<String, Object> map : params.entrySet()) {
            requestParams.addParameter(map.getKey(), map.getValue());
        }
        // Upload replies go to the listener unchecked, without the JSON-object test used by get
        // and post.
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        int size = file == null ? 0 : file.size();
        // Cleared for each call, so two overlapping uploads on the same instance share this one
        // list.
        newlist.clear();
        if (size == 0) {
            x.http().post(requestParams, commonCallback);
        } else {
            // Each file goes to compress(); small files call back at once on this thread, while
            // large ones call back later from their own threads, in any order.
            if (isCommp) {
                for (int i = 0; i < size; i++) {
                    compress(file.get(i), new CompressCallback() {
                        @Override
                        public void onCallback(UploadInfo mInfo) {
                            boolean ready;
                            // Adding and counting under one lock means that only the callback that
                            // completes the set sees ready. For example, with three files the
                            // callbacks see sizes 1, 2 and 3, and only the third one posts.
                            synchronized (newlist) {
                                if (!newlist.contains(mInfo)) {
                                    newlist.add(mInfo);
                                }
                                ready = newlist.size() == file.size();
                            }
                            if (ready) {
                                // Entries are matched by tag, which is fixed to the original path.
                                // Each form key therefore gets the possibly compressed File
                                // derived from its own original entry, even after compress has
                                // replaced the value.
                                for (int j = 0; j < file.size(); j++) {
                                    String key = file.get(j).getKey();
                                    String tag = file.get(j).getTag();
                                    for (int k = 0; k < newlist.size(); k++) {
                                        if (tag.equals(newlist.get(k).getTag())) {
                                            requestParams.addParameter(key, newlist.get(k).getValue());
                                        }
                                    }
                                }
                                // The post is issued from whichever thread delivered the last
                                // compress callback.
                                x.http().post(requestParams, commonCallback);
                            }
                        }
                    });
                }
            } else {
                // Without compression, the files are attached under their own keys exactly as
                // given.
                for (int i = 0; i < size; i++) {
                    requestParams.addParameter(file.get(i).getKey(), file.get(i).getValue());
                }
                x.http().post(requestParams, commonCallback);
            }
        }
    }

    /**
     * 文件上传(参数Map)
     *
     * @param url      URL
     * @param file     文件
     * @param isCommp  是否压缩
     * @param listener 接口
     */
    public void uploadFile(final String url, final List<UploadInfo> file, final boolean isCommp, final HttpCallback listener) {
        if (file.size() == 0) {
            listener.onSuccess(JsonUtils.toString(ResourceBean.getDefualtBean()));
            return;
        }
        final RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        // The only text parameter is the token from getUploadMap(); otherwise this works like the
        // overload above.
        for (Map.Entry<String, Object> map : getUploadMap().entrySet()) {
            requestParams.addParameter(map.getKey(), map.getValue());
        }
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        int size = file == null ? 0 : file.size();
        newlist.clear();
        if (size == 0) {
            x.http().post(requestParams, commonCallback);
        } else {
            if (isCommp) {
                for (int i = 0; i < size; i++) {
                    compress(file.get(i), new CompressCallback() {
                        @Override
                        public void onCallback(UploadInfo mInfo) {
                            boolean ready;
                            // The same completion check as in the other overload: the callback
                            // that brings newlist to the list's size triggers the single post.
                            synchronized (newlist) {
                                if (!newlist.contains(mInfo)) {
                                    newlist.add(mInfo);
                                }
                                ready = newlist.size() == file.size();
                            }
                            if (ready) {
                                for (int j = 0; j < file.size(); j++) {
                                    String key = file.get(j).getKey();
                                    String tag = file.get(j).getTag();
                                    for (int k = 0; k < newlist.size(); k++) {
                                        if (tag.equals(newlist.get(k).getTag())) {
                                            requestParams.addParameter(key, newlist.get(k).getValue());
                                        }
                                    }
                                }
                                x.http().post(requestParams, commonCallback);
                            }
                        }
                    });
                }
            } else {
                for (int i = 0; i < size; i++) {
                    requestParams.addParameter(file.get(i).getKey(), file.get(i).getValue());
                }
                x.http().post(requestParams, commonCallback);
            }
        }
    }

    /**
     * Pairs a multipart field name with a file. The tag is set once in the constructor from the
     * original path and is not changed by setValue, so it still identifies the entry after
     * compression swaps the file.
     */
    public static class UploadInfo {
        String key;
        File value;
        String tag;

        public UploadInfo(String key, File path) {
            this.key = key;
            this.value = path;
            // Calls toString on the path, so a null path throws here.
            this.tag = path.toString();
        }

        public String getKey() {
            return this.key;
        }

        public File getValue() {
            return this.value;
        }

        public void setValue(File file) {
            this.value = file;
        }

        public String getTag() {
            return this.tag;
        }

    }

    /**
     * Receives the same UploadInfo that was passed to compress, either untouched or holding the
     * compressed file.
     */
    private interface CompressCallback {
        void onCallback(UploadInfo uploadInfo);
    }

    /**
     * 图片压缩
     */
    private void compress(final UploadInfo info, final CompressCallback callback) {
        // The threshold is 1024 * 500 = 512000 bytes. A 300 KB file calls back immediately on the
        // caller's thread, while a 600 KB file is compressed on a new thread that then calls back.
        final File file = info.getValue();
        if (file.length() < (1024 * 500)) {
            callback.onCallback(info);
            return;
        }
        // 若文件大小达到500KB进行压缩，若没有达到，则不压缩
        new Thread(new Runnable() {
            @Override
            public void run() {
                File compressedFile = CompressHelper.getDefault(mContext).compressToFile(file);
                // Replaces the value on the shared UploadInfo itself, so the caller's list entry
                // now points at the compressed file.
                info.setValue(compressedFile);
                callback.onCallback(info);
            }
        }).start();
    }

    /**
     * 获取文件上传信息集合
     *
     * @param list 文件path list
     * @return 文件上传集合
     */
    public List<UploadInfo> getUploadList(ArrayList<String> list) {
        List<UploadInfo> uploadInfos = new ArrayList<>();
        for (String path : list) {
            // Every path gets the field name "files", so several files are sent under one repeated
            // part name.
            uploadInfos.add(new UploadInfo("files", new File(path)));
        }
        return uploadInfos;
    }

    /**
     * 获取文件上传请求参数
     *
     * @return map ( token )
     */
    public Map<String, Object> getUploadMap() {
        Map<String, Object> map = new HashMap<>();
        // The token is read from ActManager through this instance's Context.
        map.put("token", ActManager.getToken(mContext));
        return map;
    }

    /**
     * Receives the raw response text on success, or a failure message, which can be a resource
     * string, a throwable's message or serialized error JSON depending on the method.
     */
    public interface HttpCallback {
        void onSuccess(String result);

        void onFail(String error);
    }

    public interface DownloadCallback {
        void onSuccess(File result);

        void onFail(String error);

        void onLoading(long total, long current);
    }

    /**
     * @return 认证 @Header
     */
    private static String headers() {
        // Fills AuthInfo with a fixed key, the platform, the app version name from the application
        // context and the current time in milliseconds, then serializes it to JSON. Being static,
        // it uses App's application context rather than mContext.
        AuthInfo info = new AuthInfo();
        info.key = "Meizizi";
        info.platform = "Android";
        info.version = new AppUtils(App.getInstances().getApplicationContext()).getVersionName();
        info.timestamp = System.currentTimeMillis();
        String json = JsonUtils.toString(info);
        // The JSON is Base64-encoded, and the resulting Base64 text is encoded again. NO_WRAP
        // keeps both passes free of line breaks, which a single header value needs.
        return Base64.encodeToString(Base64.encodeToString(json.getBytes(), Base64.NO_WRAP).getBytes(), Base64.NO_WRAP);
    }

    /**
     * 请求参数输出
     * 注:方便调试
     */
    private String printUrl(String url, Map<String, Object> params) {
        // Appends "&key=value" for each non-null entry and then turns the first "&" into "?". For
        // example, "/list" with {page=1, size=20} gives "/list?page=1&size=20" (the order follows
        // the map's iteration), and an empty map returns the URL unchanged.
        StringBuilder builder = new StringBuilder(url);
        for (Map.Entry<String, Object> map : params.entrySet()) {
            if (map.getValue() != null) {
                builder.append("&");
                builder.append(map.getKey());
                builder.append("=");
                builder.append(map.getValue());
            }
        }
        return builder.toString().replaceFirst("&", "?");
    }
}
