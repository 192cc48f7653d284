package com.bravalia.module.device.work.nordicsemi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Intent built here is never started, so the branch has no effect.
        if (isTaskRoot()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Always finishes at once, so this activity never stays on screen.
        finish();
    }
}
