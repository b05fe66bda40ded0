/*
 * Login screen that loads projects on a background thread as soon as it is created. Each login tap
 * sends the typed password to App.DoLogin, and any exception it throws becomes a short "Login
 * failed" toast.
 */
package com.bramenex.app.Activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.bramenex.app.App;
import com.bramenex.app.ClassHelpers.ActivityBase;
import com.bramenex.app.R;

public class MapsActivity extends ActivityBase
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        SetupActivity();

        // Runs off the UI thread, so onCreate returns before the project fetch finishes and the
        // list fills later.
        new Thread(() -> App.getInstance().prepareProjectsData()).start();

        EditText password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(v ->
        {
            try
            {
                App.DoLogin(password.getText().toString());
            } catch (Exception e)
            {
                OnLoginFail(true);
            }
        });
    }

    /**
     * Static so that any thread can call it: it posts the toast to whichever activity last called
     * SetupActivity, and it does nothing when failed is false.
     */
    public static void OnLoginFail(boolean failed)
    {
        if (failed)
            activityBase.runOnUiThread(() -> Toast.makeText(activityBase, "Login failed", Toast.LENGTH_SHORT).show());
    }
}
