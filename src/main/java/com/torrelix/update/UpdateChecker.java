/*
 * Posts the license and the app's version name as JSON to update/check under the base URL,
 * asynchronously. Network failures and answers whose code is not 200 are only logged. A 200 answer
 * shows a dialog with data.versionName on the UI thread, so whether a version counts as new is
 * decided by the server's code.
 */
package com.torrelix.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrelix.common.net.NetConfig;
import com.torrelix.common.util.AppUtils;
import com.torrelix.common.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 检查新版本：带 UpdateManager 的 license 询问更新服务，有新版本时提示
 */
public class UpdateChecker {

    public static void check(final Activity activity) {
        JsonObject body = new JsonObject();
        // If setLicense was never called this is null, and Gson writes it as JSON null.
        body.addProperty("license", UpdateManager.getLicense());
        body.addProperty("versionName", AppUtils.getVersionName(activity));
        // The base URL is joined by plain string concatenation, so it needs a trailing slash for
        // update/check to land under it.
        Request request = new Request.Builder()
                .url(NetConfig.getInstance().getBaseUrl() + "update/check")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        // A new client is built for each check. enqueue runs the callbacks on OkHttp's background
        // thread, which is why the dialog is posted to the UI thread below.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("update check failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. The HTTP status is not checked; only the code
                // field inside the JSON is. A body without code, data or versionName throws inside
                // this callback.
                JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                // Example: an answer with code 500 logs its msg and shows nothing.
                if (answer.get("code").getAsInt() != 200) {
                    LogUtil.log("update check refused: " + answer.get("msg"));
                    return;
                }
                final String version = answer.getAsJsonObject("data").get("versionName").getAsString();
                // Dialogs must be built and shown on the main thread; the activity captured here
                // hosts it.
                activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                        .setMessage("发现新版本 " + version)
                        .setPositiveButton(android.R.string.ok, null)
                        .show());
            }
        });
    }
}
