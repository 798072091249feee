/*
 * Uses org.json to check the shape of response text and read single fields from it, and fastjson
 * to bind text to objects, lists or ordered maps and to serialize objects. It also reads JSON
 * files from assets. HttpUtils relies on IsJSONObject to decide success and on toString to build
 * request bodies and headers.
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json转换工具类
 */
public class JsonUtils {

    /**
     * Any exception thrown while parsing makes this return false rather than propagate.
     */
    public static boolean IsJSONObject(String content) {
        boolean rJSONObject;
        try {
            new JSONObject(content);
            rJSONObject = true;
        } catch (Exception e) {
            rJSONObject = false;
        }
        return rJSONObject;
    }

    public static boolean IsJSONArray(String content) {
        boolean rJSONArray;
        try {
            new JSONArray(content);
            rJSONArray = true;
        } catch (Exception e) {
            rJSONArray = false;
        }
        return rJSONArray;
    }

    public static boolean getResult(String json) {
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Yields false both when the text cannot be parsed and when "result" is missing or not
            // boolean-like.
            result = jsonObject.optBoolean("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getMessage(String json) {
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Returns an empty string when parsing fails or when "msg" is absent.
            msg = jsonObject.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static int getCode(String json) {
        int code;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "code" gives 0 through optInt, while unparsable text gives -1, so callers
            // can tell the two cases apart.
            code = jsonObject.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
            code = -1;
        }
        return code;
    }

    public static <T> T parseObject(String source, Class<T> clazz) {
        return JSON.parseObject(source, clazz);
    }

    public static <T> List<T> parseArray(String source, Class<T> clazz) {
        return JSON.parseArray(source, clazz);
    }

    public static LinkedHashMap<String, Object> parseMap(String source) {
        // The TypeReference keeps the LinkedHashMap type, so keys stay in the order they appear in
        // the source text.
        return JSON.parseObject(source, new TypeReference<LinkedHashMap<String, Object>>() {
        });
    }

    public static String toString(Object object) {
        return JSON.toJSONString(object);
    }

    public static String getAssetsJsonStr(Context context, String jsonFileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Lines are joined without separators, which is harmless between JSON tokens. On an
            // IOException, the text read so far is returned, which may be empty.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(jsonFileName), "UTF-8"))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
