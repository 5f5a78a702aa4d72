/*
 * Turns the async HTTP library's JSON callbacks into two simpler abstract callbacks,
 * onSuccess(JSONObject) and onFailure(Throwable). A JSON object that holds an "error" key is sent
 * to failure. Both library failure paths log the status code and body, then pass on only the
 * throwable.
 */
package cn.syrerix.android.sdk.callback;

import com.loopj.android.http.JsonHttpResponseHandler;

import cn.syrerix.android.sdk.util.SdkLogger;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class SmvpJsonHttpResponseHandler extends JsonHttpResponseHandler {

    private static final String LOG_TAG = "SmvpJsonHttpResponseHandler";

    public abstract void onSuccess(JSONObject response);

    public abstract void onFailure(Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A successful HTTP reply with an "error" member still counts as a failure, and that
        // member's string becomes the exception message.
        if (response.has("error")) {
            try {
                SdkLogger.warn(LOG_TAG, "response=" + response);
                onFailure(new Exception(response.getString("error")));
            } catch (Exception e) {
                SdkLogger.warn(LOG_TAG, "error occured when parsing jsonMP4 data");
            }
        } else {
            onSuccess(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        SdkLogger.warn(LOG_TAG, "onFailure: statusCode=" + statusCode + ", response=" + response, error);
        onFailure(error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        SdkLogger.warn(LOG_TAG, "onFailure: statusCode=" + statusCode + ", responseString=" + responseString, error);
        onFailure(error);
    }
}
