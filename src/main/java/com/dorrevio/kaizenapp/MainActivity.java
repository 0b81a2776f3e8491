/*
 * Runs the home dashboard for a signed-in employee. onCreate binds the profile panel, the three
 * idea counters and the navigation and information links, applies the saved language label, starts
 * a Firebase instance-id lookup, subscribes to the "general" messaging topic and, when online,
 * enqueues a version check and a status check on the shared request queue. onPostResume runs after
 * every start or resume: it sends the user to LoginActivity when no employee id is stored,
 * otherwise fills in the profile fields and picture and enqueues a statistics request. onClick
 * routes taps to other screens or opens the language and logout dialogs, and changeLanguage stores
 * the chosen code in the "app_setting" preferences and restarts the screen.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network.CheckStatusListener;
import app.network.CheckStatusRequest;
import app.network.CheckVersionRequest;
import app.network.KaizenCountListener;
import app.network.KaizenStatisticsRequest;
import app.network.MainErrorListener;
import app.network.KaizenCountErrorListener;
import app.network.MainProgressErrorListener;
import app.network.UpdateCheckListener;

import app.models.EmployeePrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import com.squareup.picasso.Picasso;

import com.android.volley.Request;

import queue.RequestQueueProvider;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Rebuilt on every onPostResume, so profile data stored after onCreate, for example by a
     * login, is read fresh each time the screen resumes.
     */
    public EmployeePrefs session;
    /**
     * Language code as written by changeLanguage ("en" or "hi"); changeLanguage compares against
     * it to skip switching to the language already in use.
     */
    public String currentLanguage = "en";
    public TextView designationTv, divisionTv, addIdeaTv,
            listIdeasTv, languageTv, logoutTv, notificationTv, employeeNameTv;
    public LinearLayout employeeInfoPanel;
    /**
     * Counters for reported, accepted and completed ideas; tapping any of them only shows an
     * explanatory toast.
     */
    public TextView ideasReported, ideasAccepted, ideasCompleted;
    //about us, reward, best kaizen and magazines
    public TextView aboutTv, rewardTv, bestKaizenTv, magazineTv;

    public ImageView profileImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        session = new EmployeePrefs(this);

        employeeInfoPanel = (LinearLayout) findViewById(R.id.employee_info_panel);

        profileImage = (ImageView) findViewById(R.id.employee_profile);

        employeeNameTv = (TextView) findViewById(R.id.employee_nameTv);
        designationTv = (TextView) findViewById(R.id.employee_designationTv);
        divisionTv = (TextView) findViewById(R.id.employee_divisionTv);

        // The info panel and the photo share one branch in onClick, so both open
        // MyProfileActivity.
        employeeInfoPanel.setOnClickListener(this);
        profileImage.setOnClickListener(this);

        ideasReported = (TextView) findViewById(R.id.ideas_reported);
        ideasAccepted = (TextView) findViewById(R.id.ideas_accepted);
        ideasCompleted = (TextView) findViewById(R.id.ideas_completed);

        ideasReported.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, getString(R.string.total_reported_kaizen), Toast.LENGTH_SHORT).show();
            }
        });

        ideasAccepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, getString(R.string.total_accepted_kaizen), Toast.LENGTH_SHORT).show();
            }
        });

        ideasCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, getString(R.string.total_completed_kaizen), Toast.LENGTH_SHORT).show();
            }
        });

        //buttons
        addIdeaTv = (TextView) findViewById(R.id.add_idea);
        listIdeasTv = (TextView) findViewById(R.id.list_ideas);

        addIdeaTv.setOnClickListener(this);
        listIdeasTv.setOnClickListener(this);

        //four buttons
        languageTv = (TextView) findViewById(R.id.languageTv);
        languageTv.setOnClickListener(this);

        logoutTv = (TextView) findViewById(R.id.logoutTv);
        logoutTv.setOnClickListener(this);

        notificationTv = (TextView) findViewById(R.id.notificationTv);
        notificationTv.setOnClickListener(this);

        //about us, reward, best kaizen and magazines
        aboutTv = (TextView) findViewById(R.id.aboutTv);
        aboutTv.setOnClickListener(this);
        rewardTv = (TextView) findViewById(R.id.rewardTv);
        rewardTv.setOnClickListener(this);
        bestKaizenTv = (TextView) findViewById(R.id.bestkaizenTv);
        bestKaizenTv.setOnClickListener(this);
        magazineTv = (TextView) findViewById(R.id.magazineTv);
        magazineTv.setOnClickListener(this);

        // The "app_setting" file is shared with changeLanguage and the Firebase callback below, so
        // the key names used here must match theirs.
        SharedPreferences sharedPreferences = getSharedPreferences
                ("app_setting", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // With nothing stored the default "en" applies; any stored value other than "en",
        // including "hi", is labelled Hindi.
        currentLanguage = sharedPreferences.getString("currentLanguage", "en");
        if (currentLanguage.equals("en")) {
            languageTv.setText("English");
            languageTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.en), null, null, null);
        } else {
            //hindi
            languageTv.setText("हिंदी");
            languageTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.hn), null, null, null);
        }

        //fetch the instance id token
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // The callback runs asynchronously. When the task failed it logs
                        // its exception and returns early. Otherwise it reads deviceToken and the
                        // "gcm_registered" flag, which defaults to false.
                        if (!task.isSuccessful()) {
                            Log.e("getInstanceId failed",
                                    "getInstanceId failed", task.getException());
                            return;
                        }
                        final String deviceToken = task.getResult().getToken();
                        SharedPreferences sharedPreferences = getSharedPreferences("app_setting",
                                MODE_PRIVATE);
                        boolean isRegistered = sharedPreferences.getBoolean("gcm_registered", false);
                    }
                });

        // The topic subscription is requested on every onCreate, independent of the token lookup
        // and of the connectivity checks.
        FirebaseMessaging.getInstance().subscribeToTopic("general");

        // A missing ConnectivityManager counts as offline.
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            try {
                // The version check uses no progress dialog, so it runs without blocking the
                // screen; its listeners receive only this activity.
                CheckVersionRequest request = new CheckVersionRequest(this,
                        Request.Method.POST,
                        "https://kaizen.example/system/webservices/command.php",
                        new UpdateCheckListener(this),
                        new MainErrorListener(this));
                RequestQueueProvider.getInstance(this).addToRequestQueue(request);
            } catch (Exception e) {
                Log.e("error", e.toString());
            }
        } else {
            Toast.makeText(MainActivity.this, "Please Check Internet Connection...", Toast.LENGTH_LONG).show();
        }

        //test connectivity
        networkInfo = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            try {
                // This dialog cannot be cancelled by the user; the status listener and its error
                // listener both receive it.
                final ProgressDialog pDialog = new ProgressDialog(MainActivity.this);
                pDialog.setTitle("Loading");
                pDialog.setMessage("Please wait ...");
                pDialog.setCancelable(false);
                pDialog.show();

                String url = "https://kaizen.example/system/webservices/command.php";

                Log.e("url", url);

                CheckStatusRequest request = new CheckStatusRequest(MainActivity.this,
                        Request.Method.POST,
                        url,
                        new CheckStatusListener(MainActivity.this, pDialog),
                        new MainProgressErrorListener(MainActivity.this, pDialog));
                RequestQueueProvider.getInstance(MainActivity.this).addToRequestQueue(request);
            } catch (Exception e) {
                Log.e("error", e.toString());
            }
        } else {
            Toast.makeText(MainActivity.this, "Please Check Internet Connection...",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        session = new EmployeePrefs(this);
        // The login gate runs before any view is filled, and the return keeps the statistics
        // request from being sent for a signed-out user; finish removes this screen so Back does
        // not lead back to it.
        if (session.employeeId.length() == 0) {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        employeeNameTv.setText(session.employeeName);
        designationTv.setText(session.designation);
        divisionTv.setText(session.divisionName);

        // An empty URL leaves the picture as the layout set it; otherwise Picasso shows
        // employee_icon while loading and again if loading fails.
        String imgUrl = session.getProfile();
        if (imgUrl.length() > 0) {
            Log.e("profile_pic_url", "profile_pic_url " + imgUrl);
            Picasso.with(MainActivity.this).load(imgUrl)
                    .placeholder(R.drawable.employee_icon)
                    .error(R.drawable.employee_icon)
                    .into(profileImage);
        }

        // Sent on every resume without a connectivity check or progress dialog, so the counts are
        // requested again each time the screen returns to the foreground.
        try {
            KaizenStatisticsRequest request = new KaizenStatisticsRequest(this,
                    Request.Method.POST,
                    "https://kaizen.example/system/webservices/command.php",
                    new KaizenCountListener(this),
                    new KaizenCountErrorListener(this));
            RequestQueueProvider.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Example: with currentLanguage "en", changeLanguage("hi") sets the locale to hi, stores "hi"
     * under "currentLanguage" and starts a new MainActivity before finishing this one; the new
     * instance reads "hi" in onCreate and labels the language button in Hindi. Calling it with
     * "en" only shows the already-selected toast.
     */
    public void changeLanguage(String lang) {

        if (!lang.equals(currentLanguage)) {
            Locale locale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            // The configuration is updated before the restart, so the new screen is created after
            // the locale change has been applied.
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            SharedPreferences sharedPreferences = getSharedPreferences
                    ("app_setting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("currentLanguage", lang);
            // commit writes synchronously, so the new code is stored before the restarted activity
            // reads it in onCreate.
            editor.commit();

            Intent refresh = new Intent(this, MainActivity.class);
            startActivity(refresh);
            finish();
        } else {
            Toast.makeText(this, "Language already selected!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        // Stays null for the language and logout branches, which show dialogs instead; only a
        // non-null intent is started at the end.
        Intent intent = null;
        if (v == addIdeaTv) {
            intent = new Intent(this, AddKaizenActivity.class);
        } else if (v == listIdeasTv) {
            intent = new Intent(this, MyReportedKaizensActivity.class);
        } else if (v == employeeInfoPanel || v == profileImage) {
            intent = new Intent(MainActivity.this, MyProfileActivity.class);
        }

        //about, reward, kaiznen and magazine
        else if (v == aboutTv) {
            intent = new Intent(MainActivity.this, InformationActivity.class);
        } else if (v == rewardTv) {
            // The three gallery links open the same GalleryActivity and differ only in the
            // category_type string passed as an extra.
            intent = new Intent(MainActivity.this, GalleryActivity.class);
            intent.putExtra("category_type", "Reward and Recognization");
        } else if (v == bestKaizenTv) {
            intent = new Intent(MainActivity.this, GalleryActivity.class);
            intent.putExtra("category_type", "Best kaizen");
        } else if (v == magazineTv) {
            intent = new Intent(MainActivity.this, GalleryActivity.class);
            intent.putExtra("category_type", "Magazine");
        }

        else if (v == languageTv) {
            //open change language dialog
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.language_choice_dialog);
            dialog.show();
            final TextView englishBtn = (TextView) dialog.findViewById(R.id.englishBtn);
            englishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeLanguage("en");
                    dialog.dismiss();
                }
            });
            TextView hindiBtn = (TextView) dialog.findViewById(R.id.hindiBtn);
            hindiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeLanguage("hi");
                    dialog.dismiss();
                }
            });
        } else if (v == logoutTv) {
            // Logout asks for confirmation: the positive button clears the stored session through
            // EmployeePrefs, opens LoginActivity and finishes this screen, while the negative
            // button only closes the dialog.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setMessage(getString(R.string.are_you_sure_to_logout));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.yes_logout), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                            session.clearPreferences(MainActivity.this);
                            Intent intent1 = new Intent(getApplicationContext(),
                                    LoginActivity.class);
                            startActivity(intent1);

                            finish();
                        }
                    });

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } else if (v == notificationTv) {
            intent = new Intent(MainActivity.this, NotificationsActivity.class);
            // The notifications screen is opened with type "KAIZEN" passed as an extra.
            intent.putExtra("type", "KAIZEN");
        }

        if (intent != null)
            startActivity(intent);
    }
}
