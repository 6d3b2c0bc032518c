// Stand-in for the GameMaker runner's main activity: the engine itself is not rebuilt here. It
// only records the current activity, as the runner does, for the extension to reach.
package com.valtelio.VirtualWhip;

import android.app.Activity;
import android.os.Bundle;

public class RunnerActivity extends Activity {
    public static Activity CurrentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurrentActivity = this;
    }
}
