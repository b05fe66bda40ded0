/*
 * Keeps a static reference to the activity that last called SetupActivity.
 */
package com.bramenex.app.ClassHelpers;

import android.app.Activity;

public class ActivityBase extends Activity
{
    public static ActivityBase activityBase = null;

    protected void SetupActivity()
    {
        activityBase = this;
    }
}
