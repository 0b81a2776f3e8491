/*
 * Shows the logged-in employee's profile and sends taps on the dashboard's cards and text links to
 * other screens. onCreate binds the views and makes this activity the one click listener for all
 * of them. It then fills the header from EmployeePrefs, loads the profile picture with Picasso
 * when a URL is stored, and labels the language control from "currentLanguage" in the
 * "app_setting" preferences. onClick tells views apart by reference: language, logout,
 * notification and pending-practicals are handled in an if/else chain, and every other view maps
 * to one Intent that is started once at the end. changeLanguage applies a locale, saves it and
 * restarts this screen so it redraws in that language.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.models.EmployeePrefs;

import java.util.Locale;

import com.squareup.picasso.Picasso;

public class SkillMappingEmployeeDashboard extends Activity implements View.OnClickListener {

    public ImageView profileImage;
    public TextView nameTv,designationTv,divisionTv,languageTv;
    public TextView logoutTv,notificationTv,listIdeas,addIdea,aboutTv,rewardTv,bestKaizenTv,magazineTv;
    public LinearLayout infoPanel;
    public CardView pendingPracticalsCard,myPracticalCard;
    /**
     * currentLanguage starts as "en", but onCreate replaces it with the saved value;
     * changeLanguage compares against it to choose between restarting and a toast.
     */
    public EmployeePrefs session;public String currentLanguage="en";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_mapping_employee);

        profileImage=(ImageView)findViewById(R.id.employee_profile);
        nameTv=(TextView)findViewById(R.id.employee_nameTv);
        designationTv=(TextView)findViewById(R.id.employee_designationTv);
        divisionTv=(TextView)findViewById(R.id.employee_divisionTv);
        infoPanel=(LinearLayout) findViewById(R.id.employee_info_panel);
        // onClick matches views with ==, so each clickable view must be kept in its field before
        // its listener is set, or no branch will match it.
        infoPanel.setOnClickListener(this);

        pendingPracticalsCard=(CardView)findViewById(R.id.pendingpracticlesCard);
        pendingPracticalsCard.setOnClickListener(this);

        myPracticalCard=(CardView)findViewById(R.id.mypracticalCard);
        myPracticalCard.setOnClickListener(this);

        languageTv=(TextView)findViewById(R.id.languageTv);
        languageTv.setOnClickListener(this);
        logoutTv=(TextView) findViewById(R.id.logoutTv);
        logoutTv.setOnClickListener(this);
        addIdea=(TextView) findViewById(R.id.add_idea);
        listIdeas=(TextView) findViewById(R.id.list_ideas);
        addIdea.setOnClickListener(this);
        listIdeas.setOnClickListener(this);
        languageTv=(TextView)findViewById(R.id.languageTv);
        languageTv.setOnClickListener(this);
        logoutTv=(TextView) findViewById(R.id.logoutTv);
        logoutTv.setOnClickListener(this);
        notificationTv=(TextView)findViewById(R.id.notificationTv);

        aboutTv=(TextView)findViewById(R.id.aboutTv);
        rewardTv=(TextView)findViewById(R.id.rewardTv);
        bestKaizenTv=(TextView)findViewById(R.id.bestkaizenTv);
        magazineTv=(TextView)findViewById(R.id.magazineTv);
        notificationTv=(TextView)findViewById(R.id.notificationTv);
        aboutTv.setOnClickListener(this);
        rewardTv.setOnClickListener(this);
        bestKaizenTv.setOnClickListener(this);
        magazineTv.setOnClickListener(this);
        notificationTv.setOnClickListener(this);

        // The header texts come from fields read off EmployeePrefs when the activity is created,
        // so a change to them shows only after the screen is created again.
        session=new EmployeePrefs(this);
        nameTv.setText(session.employeeName);
        designationTv.setText(session.designation);
        divisionTv.setText(session.divisionName);

        String profileImageUrl=session.getProfile();

        // An empty stored URL skips the Picasso load, and the layout's own image stays in place.
        if (profileImageUrl.length()>0){

            Log.e("profile_pic_url","profile_pic_url "+profileImageUrl);

            // placeholder and error image are both the default employee icon
            Picasso.with(this).load(profileImageUrl)
                    .placeholder(R.drawable.employee_icon)
                    .error(R.drawable.employee_icon)
                    .into(profileImage);

        }

        SharedPreferences prefs=getSharedPreferences("app_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Without a saved value the label falls back to "en"; any other saved code, such as "hi",
        // gets the Hindi label and icon.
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

        // Only a code that differs from currentLanguage reloads the screen; choosing the language
        // already in use only shows a toast.
        if (!locale_code.equals(currentLanguage)){
            Locale locale = new Locale(locale_code);
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            // The locale is set on the shared resource configuration, so resources loaded from
            // here on, including by the new instance started below, resolve in that language.
            configuration.locale = locale;
            resources.updateConfiguration(configuration,displayMetrics);

            SharedPreferences shared_prefs=getSharedPreferences("app_setting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared_prefs.edit();
            editor.putString("currentLanguage",locale_code);
            // commit writes the value before returning, so the new instance reads the new code in
            // its onCreate.
            editor.commit();


            // Starting a fresh instance and finishing this one rebuilds every view with strings in
            // the new locale; without finish the old-language screen would stay on the back stack.
            startActivity(new Intent(SkillMappingEmployeeDashboard.this,SkillMappingEmployeeDashboard.class));
            finish();
        }else {

            Toast.makeText(this, "Language already selected!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {

        if (view==languageTv){

            // A new dialog is built on each tap. Each button calls changeLanguage with a fixed
            // code ("en" or "hi") and then dismisses the dialog.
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



            // The logout confirmation offers two buttons: the positive one ends the session and
            // the negative one only closes the dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(SkillMappingEmployeeDashboard.this).create();
            alertDialog.setMessage(getString(R.string.are_you_sure_to_logout));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.yes_logout),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    alertDialog.dismiss();
                    // The stored session is cleared before LoginActivity opens, and finish removes
                    // this dashboard from the back stack.
                    session.clearPreferences(SkillMappingEmployeeDashboard.this);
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


            Intent intent = new Intent(SkillMappingEmployeeDashboard.this, NotificationsActivity.class);
            // The supervisor dashboard sends the same "type" value to the same screen.
            intent.putExtra("type","SKILLMATRIX");
            startActivity(intent);

        }
        else if (view==pendingPracticalsCard) {


            Intent intent = new Intent(SkillMappingEmployeeDashboard.this, PracticleExamRequestsActivity.class);
            // Here "from" is "employee"; the supervisor dashboard sends "supervisor", but to a
            // different activity.
            intent.putExtra("from","employee");
            startActivity(intent);

        }

        // views handled above fall through here and end at the final return
        if (view!=addIdea){

            // Each matching branch assigns intent, and anything else returns early, so
            // startActivity below always gets a target.
            Intent intent;
            if (view==listIdeas){

                intent = new Intent(SkillMappingEmployeeDashboard.this, MachineListActivity.class);
                // The key here is "From" with a capital F, unlike the "from" used above; Intent
                // extra keys are case sensitive.
                intent.putExtra("From","EmployeeDashboard");


            } else if(view==infoPanel|| view== profileImage){

                intent = new Intent(SkillMappingEmployeeDashboard.this, MyProfileActivity.class);


            }else if(view==aboutTv){

                intent = new Intent(SkillMappingEmployeeDashboard.this, InformationActivity.class);


            }else if(view==rewardTv){

                intent = new Intent(SkillMappingEmployeeDashboard.this, GalleryActivity.class);
                // The three gallery links open the same GalleryActivity and differ only in this
                // category_type string, which is passed exactly as written.
                intent.putExtra("category_type","Reward and Recognization");


            }else if(view==bestKaizenTv){

                intent = new Intent(SkillMappingEmployeeDashboard.this, GalleryActivity.class);
                intent.putExtra("category_type","Best kaizen");


            }else if (view==magazineTv){

                intent = new Intent(SkillMappingEmployeeDashboard.this, GalleryActivity.class);
                intent.putExtra("category_type","Magazine");
            }else if (view==myPracticalCard){

                intent = new Intent(SkillMappingEmployeeDashboard.this, MyPracticalActivity.class);


            }
            else{

                // Views that were already handled above, such as languageTv after its dialog
                // opens, end here and start nothing more.
                return;
            }

            startActivity(intent);

        }


    }
}
