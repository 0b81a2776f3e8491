/*
 * Startup screen that routes the user after a fixed delay. With an empty stored employee id it
 * opens LoginActivity. Otherwise it re-applies the saved language, shows a blocking progress
 * dialog and posts a skill-mapping request, and the two listeners it hands the dialog to decide
 * what happens next. The handler field holds the delayed routing so onDestroy can cancel it.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import app.models.EmployeePrefs;

import app.network.SplashErrorListener;
import app.network.SplashSkillMappingRequest;
import app.network.SplashSkillStatusListener;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import java.util.Locale;

public class SplashActivity extends Activity {

    public EmployeePrefs session;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        session=new EmployeePrefs(this);

        // Routing waits 2000 ms, and the runnable runs on the thread that created the Handler,
        // here the main thread. A splash closed before then routes nowhere (onDestroy).
        (handler = new Handler()).postDelayed(new Runnable(){
            @Override
            public void run() {

                // An empty employeeId is treated as logged out and sends the user to
                // LoginActivity.
                if (session.employeeId.equals("")) {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // re-apply the saved language before the logged-in user continues
                    SharedPreferences prefs = getSharedPreferences("app_setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    String lang_code = prefs.getString("currentLanguage", "en");
                    // Writing back the value just read means the key is always stored afterwards,
                    // as "en" when nothing was saved before.
                    editor.putString("currentLanguage", lang_code);
                    editor.commit();
                    Locale locale = new Locale(lang_code);
                    Resources resources = getResources();
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    Configuration configuration = resources.getConfiguration();
                    configuration.locale = locale;
                    resources.updateConfiguration(configuration, displayMetrics);


                    Log.e("currentLanguage", lang_code);

                    try {

                        // The progress dialog cannot be cancelled and is handed to both listeners;
                        // nothing in this class dismisses it.
                        final ProgressDialog dialog = new ProgressDialog(SplashActivity.this);
                        dialog.setTitle("Loading");
                        dialog.setMessage("Please wait ...");
                        dialog.setCancelable(false);
                        dialog.show();

                        String url = "https://portal.example/system/webservices/command.php";

                        // What follows the POST is decided by SplashSkillStatusListener or
                        // SplashErrorListener, both built with this activity and the dialog.
                        SplashSkillMappingRequest request = new SplashSkillMappingRequest(SplashActivity.this, Request.Method.POST, url, new SplashSkillStatusListener(SplashActivity.this, dialog), new SplashErrorListener(SplashActivity.this, dialog));

                        RequestQueueProvider.getInstance(SplashActivity.this).addToRequestQueue(request);

                    } catch (Exception e) {

                        Log.e("error", e.toString());
                    }

                }
            }
        }, 2000);


    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed routing runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
