/*
 * Supervisor dashboard: shows the logged-in user's profile and language setting, and opens the
 * employee list or the pending-practicals screen. onCreate binds the views to this activity as the
 * click listener. It reads "div_id" from the launching Intent, fills the header from
 * EmployeePrefs, loads the profile picture when a URL is stored, and labels the language control
 * from the "app_setting" preferences. onClick handles language, logout and notification in turn,
 * then builds one Intent for the two cards and passes div_id on to the employee list.
 * changeLanguage saves the new locale and restarts this screen.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.models.EmployeePrefs;

import java.util.Locale;

import com.squareup.picasso.Picasso;

public class SkillMappingSupervisorDashboard extends Activity implements View.OnClickListener {

    public ImageView profileImage;
    public TextView nameTv,designationTv,divisionTv,languageTv;
    public TextView logoutTv,notificationTv;
    public CardView employeeListCard,pendingPracticalsCard;
    public EmployeePrefs session;public String currentLanguage="en";
    /**
     * div_id is only set from the launching Intent. It stays null when that Intent has no extras
     * or no "div_id" key, and it is forwarded unchanged.
     */
    public String div_id ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_mapping);

        profileImage=(ImageView)findViewById(R.id.employee_profile);
        nameTv=(TextView)findViewById(R.id.employee_nameTv);
        designationTv=(TextView)findViewById(R.id.employee_designationTv);
        divisionTv=(TextView)findViewById(R.id.employee_divisionTv);
        employeeListCard=(CardView)findViewById(R.id.employeelistCard);
        employeeListCard.setOnClickListener(this);

        pendingPracticalsCard=(CardView)findViewById(R.id.pendingpracticlesCard);
        pendingPracticalsCard.setOnClickListener(this);

        languageTv=(TextView)findViewById(R.id.languageTv);
        languageTv.setOnClickListener(this);
        logoutTv=(TextView) findViewById(R.id.logoutTv);
        logoutTv.setOnClickListener(this);
        notificationTv=(TextView) findViewById(R.id.notificationTv);
        notificationTv.setOnClickListener(this);

        session=new EmployeePrefs(this);

        // The extras check keeps getString from being called on null; with extras present but no
        // "div_id" key, getString returns null.
        if (getIntent().getExtras()!=null){


            div_id=getIntent().getExtras().getString("div_id");

            Log.e("div_id",""+div_id);

        }

        nameTv.setText(session.employeeName);
        designationTv.setText(session.designation);
        divisionTv.setText(session.divisionName);

        String profileImageUrl=session.getProfile();

        if (profileImageUrl.length()>0){

            Log.e("profile_pic_url","profile_pic_url "+profileImageUrl);

            // placeholder and error image are both the default employee icon
            Picasso.with(this).load(profileImageUrl)
                    .placeholder(R.drawable.employee_icon)
                    .error(R.drawable.employee_icon)
                    .into(profileImage);

        }


        // With no saved value the code falls back to "en"; any other saved code shows the Hindi
        // label and icon.
        SharedPreferences prefs=getSharedPreferences("app_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        currentLanguage=prefs.getString("currentLanguage","en");
        if (currentLanguage.equals("en")){
            languageTv.setText("English");
            languageTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.en),null,null,null);

        }else {
            languageTv.setText("हिंदी");
            languageTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.hn),null,null,null);

        }

    }
    public void changeLanguage(String locale_code){

        // Picking the language already in use only shows a toast; a different code updates the
        // resource locale, saves it and restarts the screen.
        if (!locale_code.equals(currentLanguage)){
            Locale locale = new Locale(locale_code);
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration,displayMetrics);

            SharedPreferences shared_prefs=getSharedPreferences("app_setting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared_prefs.edit();
            editor.putString("currentLanguage",locale_code);
            // commit saves the code before the restart, so the new instance's onCreate reads it.
            editor.commit();


            // The restart Intent carries no extras, so the new instance finds no "div_id" and
            // leaves the field null.
            startActivity(new Intent(SkillMappingSupervisorDashboard.this,SkillMappingSupervisorDashboard.class));
            finish();
        }else {

            Toast.makeText(this, "Language already selected!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {

        if (view==languageTv){

            // A new dialog is created on each tap; each button calls changeLanguage with a fixed
            // code and then dismisses it.
            final Dialog language_dialog=new Dialog(this);
            language_dialog.setContentView(R.layout.language_choice_dialog);
            language_dialog.show();
            TextView english_btn=(TextView)language_dialog.findViewById(R.id.englishBtn);
            english_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    changeLanguage("en");
                    language_dialog.dismiss();
                }
            });
            TextView hindi_btn=(TextView)language_dialog.findViewById(R.id.hindiBtn);
            hindi_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    changeLanguage("hi");
                    language_dialog.dismiss();
                }
            });

        }else if (view==logoutTv){



            final AlertDialog alertDialog = new AlertDialog.Builder(SkillMappingSupervisorDashboard.this).create();
            alertDialog.setMessage(getString(R.string.are_you_sure_to_logout));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.yes_logout),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    alertDialog.dismiss();
                    // The session is cleared before LoginActivity opens, and finish takes this
                    // dashboard off the back stack.
                    session.clearPreferences(SkillMappingSupervisorDashboard.this);
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish();

                }});

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    alertDialog.dismiss();
                }});

            alertDialog.show();

        }
        else if (view==notificationTv) {


            Intent intent = new Intent(SkillMappingSupervisorDashboard.this, NotificationsActivity.class);
            intent.putExtra("type","SKILLMATRIX");
            startActivity(intent);

        }


        else{

            // Views not handled above reach this branch: the two cards each get an Intent, and
            // anything else returns before startActivity.
            Intent intent;

            if (view==employeeListCard){

                intent=new Intent(this, EmployeeListActivity.class);
                // The employee list gets whatever div_id this screen was launched with, null
                // included.
                intent.putExtra("div_id",div_id);
            }else if (view==pendingPracticalsCard){

                intent=new Intent(this, PracticleExamDivisionActivity.class);
                // "from" is "supervisor" here; the employee dashboard sends "employee" to a
                // different activity.
                intent.putExtra("from","supervisor");


            }else{

                return;
            }

            startActivity(intent);

        }



    }
}
