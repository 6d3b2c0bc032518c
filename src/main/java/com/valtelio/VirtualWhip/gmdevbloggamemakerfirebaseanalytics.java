/*
 * Exposes Firebase Analytics through methods that take only strings and doubles, with doubles
 * standing in for booleans and whole numbers. firebase_analytics_init must run first, because it
 * fills mFirebaseAnalytics, which every other method except firebase_analytics_debug_mode reads;
 * before that the field is null. Each event method builds a fresh Bundle from its arguments and
 * hands it to logEvent with either a caller-supplied or a predefined Firebase event name. The
 * static debugMode flag changes no analytics behaviour and only decides whether each call also
 * writes an info line under the "yoyo" tag.
 */
package com.valtelio.VirtualWhip;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class gmdevbloggamemakerfirebaseanalytics extends RunnerActivity {
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static, so the flag is shared by every instance and keeps its value across init calls; set
     * it before firebase_analytics_init to see that method's debug line.
     */
    public static  boolean debugMode;

    public  void firebase_analytics_debug_mode(double debug_mode_on)
    {

        // A double acts as a boolean with a 0.5 cut-off, so 1.0 turns debug logging on and 0.3
        // turns it off.
        if(debug_mode_on >= 0.5) {
            debugMode = true;
        }
        else {
            debugMode = false;
        }
    }

    public void firebase_analytics_init()
    {
        // The instance is obtained from the application context rather than from the activity
        // itself.
        Context context = CurrentActivity.getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Collection is switched on at each init, so calling init again re-enables it even after
        // firebase_analytics_disable.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        Log.i("yoyo","Firebase Analytics Initialized.");
       if(debugMode) {
           Log.i("yoyo","Analytics : Initiated and Debug mode enabled!");
       }
    }



    /**
     * Like the other setters, this toggles collection on the shared instance and needs init to
     * have run first.
     */
    public void firebase_analytics_disable()
    {
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
        if(debugMode) {
            Log.i("yoyo","Analytics : Disabled data collection on the runtime.");
        }
    }

    public void firebase_analytics_enable()
    {
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        if(debugMode) {
            Log.i("yoyo","Analytics : Enabled data collection on the runtime.");
        }
    }

    public void firebase_analytics_set_userid(String the_id)
    {
        mFirebaseAnalytics.setUserId(the_id);
        if(debugMode) {
            Log.i("yoyo","Analytics : The User ID is set as : " + the_id);
        }
    }

    public void firebase_analytics_set_userproperty(String the_name, String the_value)
    {
        mFirebaseAnalytics.setUserProperty(the_name,the_value);
        if(debugMode) {
            Log.i("yoyo","Analytics : The User Property " + the_name +" is set as "+ the_value);
        }
    }

    public void firebase_analytics_set_current_screen(final String screenName)
    {
        // setCurrentScreen is posted to the UI thread, so this method returns before the screen is
        // recorded; screenName is final so the anonymous Runnable can capture it.
        CurrentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null third argument supplies no screen class name.
                mFirebaseAnalytics.setCurrentScreen(CurrentActivity,screenName,null);
                if(debugMode) {
                    Log.i("yoyo", "Analytics : The current screen is set as " + screenName);
                }
            }
        });

    }


    //The basic analytics event
    public void firebase_analytics_event_string (String the_key, String the_value, String the_event_name)
    {
        // Carries a single key-value pair, so each call logs an event with exactly one string
        // parameter.
        Bundle bundle = new Bundle();
        bundle.putString(the_key, the_value);
        mFirebaseAnalytics.logEvent(the_event_name, bundle);
        if(debugMode) {
            Log.i("yoyo","Analytics : Logged [STRING] " + the_key + " : " + the_value + " to the event " + the_event_name);
        }
    }

    //The basic analytics event
    public void firebase_analytics_event_real (String the_key, double the_value, String the_event_name)
    {
        // Same as the string variant, except the value is stored as a double.
        Bundle bundle = new Bundle();
        bundle.putDouble(the_key, the_value);
        mFirebaseAnalytics.logEvent(the_event_name, bundle);
        if(debugMode) {
            Log.i("yoyo","Analytics : Logged [REAL] " + the_key + " : " + the_value + " to the event " + the_event_name);
        }
    }




    //Events defined by firebase that can be customized

    public void firebase_analytics_event_post_score (double the_score, double the_level, String the_character)
    {
        Bundle bundle = new Bundle();
        // The cast truncates toward zero, so a score of 1234.9 is sent as 1234 and -2.7 as -2.
        bundle.putLong(FirebaseAnalytics.Param.SCORE, (long) the_score);
        // A level of 0 or below leaves LEVEL out; 3.0 passes and is sent as 3.
        if(the_level > 0.5) {
            bundle.putLong(FirebaseAnalytics.Param.LEVEL, (long) the_level);
        }
        // An empty name leaves CHARACTER out; null still gets stored, since "".equals(null) is
        // false.
        if(!"".equals(the_character)){
            bundle.putString(FirebaseAnalytics.Param.CHARACTER,the_character);
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.POST_SCORE, bundle);
        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged POST_SCORE event");
        }
    }

    public void firebase_analytics_event_earn_virtual_currency (String the_currency_name, double the_value)
    {
        Bundle bundle = new Bundle();
        // Both parameters are always put, with no filtering of empty names.
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, the_currency_name);
        // VALUE stays a double here, unlike the long parameters in the score event.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, the_value);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, bundle);
        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged EARN_VIRTUAL_CURRENCY event");
        }
    }

    public void firebase_analytics_event_spend_virtual_currency (String the_currency_name, String the_item, double the_value)
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, the_currency_name);
        // The item name is added along with the currency and value.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, the_item);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, the_value);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged SPEND_VIRTUAL_CURRENCY event");
        }
    }


    public void firebase_analytics_event_unlock_achievement (String the_achievement)
    {
        Bundle bundle = new Bundle();
        // The achievement string is passed through unchanged as the achievement id.
        bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, the_achievement);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle);
        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged UNLOCK_ACHIEVEMENT event");
        }
    }

    public void firebase_analytics_event_select_content (String the_content_type, String the_id)
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, the_content_type);
        // The caller's id goes under the ITEM_ID parameter.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, the_id);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged SELECT_CONTENT event");
        }
    }

    public void firebase_analytics_event_login (String the_method)
    {
        Bundle bundle = new Bundle();
        // The method string is sent unchanged.
        bundle.putString(FirebaseAnalytics.Param.METHOD, the_method);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged LOGIN event");
        }
    }

    public void firebase_analytics_event_level_start ( String the_level_name)
    {
        Bundle bundle = new Bundle();
        // Only the level name is recorded; the end event adds the success flag.
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, the_level_name);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_START, bundle);
        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged LEVEL_START event");
        }
    }

    public void firebase_analytics_event_level_end (String the_level_name, double the_level_success)
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, the_level_name);
        // The double is reduced to a 1/0 long with the 0.5 cut-off, so 0.5 sends 1 and 0.49 sends
        // 0.
        if(the_level_success >= 0.5) {
            bundle.putLong(FirebaseAnalytics.Param.SUCCESS, 1);
        }
        else {
            bundle.putLong(FirebaseAnalytics.Param.SUCCESS, 0);

        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_END, bundle);

        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged LEVEL_END event");
        }
    }


    public void firebase_analytics_event_share (String the_content_type, String the_item_id, String the_method)
    {
        Bundle bundle = new Bundle();
        // All three strings are put as given, with none filtered for empty values.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, the_content_type);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, the_item_id);
        bundle.putString(FirebaseAnalytics.Param.METHOD, the_method);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);

        if(debugMode) {
            Log.i("yoyo", "Analytics : Logged SHARE event");
        }
    }

}
