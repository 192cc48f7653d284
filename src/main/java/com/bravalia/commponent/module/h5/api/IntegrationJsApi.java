/*
 * Lets page script deduct points from the stored user: buckleIntegral parses a JSON string,
 * subtracts its score from the user's integral score and saves the user back.
 */
package com.bravalia.commponent.module.h5.api;

import android.webkit.JavascriptInterface;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.commponent.module.h5.JsApi;

import org.json.JSONObject;

public class IntegrationJsApi extends JsApi {

    private static final String TAG = "AndroidInterface";
    /**
     * Expects JSON with an integer "score"; malformed JSON, a missing key or any storage error is
     * caught and the call ends silently, as do a negative score or no stored user.
     */
    @JavascriptInterface
    public void buckleIntegral(String jsonStr) {
        try {
            LogUtils.i(TAG, "jsonStr = " + jsonStr);
            JSONObject rootObj = new JSONObject(jsonStr);
            int score = rootObj.getInt("score");
            if (score < 0) {
                return;
            }

            // 扣除积分
            UserModel userModel = UserDao.getUser();
            if (userModel == null) {
                return;
            }
            // Example: a balance of 100 and a score of 30 store 70; a score of 0 rewrites the user
            // unchanged.
            userModel.setIntegralScore(userModel.getIntegralScore() - score);
            UserDao.editUser(userModel);
        } catch (Exception e) {
        }
    }
    @JavascriptInterface
    public void openAdvert() {

    }

    @Override
    public String getName() {
        return "android";
    }
}
