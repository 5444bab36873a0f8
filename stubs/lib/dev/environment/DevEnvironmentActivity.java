// Stands in for the environment switcher library's screen (dev.environment.DevEnvironmentActivity):
// it shows the cloud server address the app uses (the setting dratanex.cloud.url), lets the
// developer change it, and then asks the app to restart through the RestartCallBack it was given.
package dev.environment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class DevEnvironmentActivity extends Activity {

    static final String KEY_CLOUD_URL = "dratanex.cloud.url";

    private static RestartCallBack restartCallBack;

    public static void start(Context context, RestartCallBack callBack) {
        restartCallBack = callBack;
        Intent intent = new Intent(context, DevEnvironmentActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText url = new EditText(this);
        url.setText(System.getProperty(KEY_CLOUD_URL, ""));
        Button restart = new Button(this);
        restart.setText("Restart");
        restart.setOnClickListener(v -> {
            String value = url.getText().toString().trim();
            if (!value.isEmpty() && !value.equals(System.getProperty(KEY_CLOUD_URL))) {
                System.setProperty(KEY_CLOUD_URL, value);
            }
            finish();
            if (restartCallBack != null) {
                restartCallBack.onRestart();
            }
        });
        layout.addView(url);
        layout.addView(restart);
        setContentView(layout);
    }
}
