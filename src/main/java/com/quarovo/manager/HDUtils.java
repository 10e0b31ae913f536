/*
 * Fetches the self-ad config as JSON with a GET whose query carries the URL-encoded app id,
 * channel and version. Any non-200 status, I/O error or parse failure is logged and gives null.
 * The connection is disconnected on every path.
 */
package com.quarovo.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HDUtils {
    private static final String TAG = "HDSDK";

    /**
     * 请求自家广告配置（ad_review、插屏间隔等）
     *
     * @return the config, or null when the server can't be reached or answers an error
     */
    public static JSONObject requestSelfAdData(String appId, String channel, String version) {
        HttpURLConnection connection = null;
        try {
            // URLEncoder.encode throws on a null argument, so a null id, channel or version also
            // ends in the catch and returns null.
            URL url = new URL(AdsConfig.SELF_AD_URL + "?app_id=" + URLEncoder.encode(appId, "UTF-8")
                    + "&channel=" + URLEncoder.encode(channel, "UTF-8")
                    + "&version=" + URLEncoder.encode(version, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            // The 5 s connect and read limits bound how long a silent server can hold the caller;
            // a timeout is an exception and gives null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "self ad data request failed: HTTP " + code);
                return null;
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            // readLine strips line breaks, so a multi-line body is joined into one line. JSON
            // parsing does not need the breaks.
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            Log.i(TAG, "self ad data: " + body);
            // A body that is not a JSON object makes the parse throw, which the catch turns into
            // null.
            return JSON.parseObject(body.toString());
        } catch (Exception e) {
            Log.e(TAG, "self ad data request failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
