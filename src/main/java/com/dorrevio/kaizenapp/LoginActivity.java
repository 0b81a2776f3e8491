/*
 * Signs a user in with a mobile number and password. onCreate binds the two input fields, the
 * login button and the forgot-password link, and registers this activity as the click handler for
 * both clickable views. A login click first checks connectivity through connectionChecker, then
 * validates the trimmed inputs, shows a non-cancelable progress dialog and enqueues a POST
 * LoginRequest on the shared request queue, handing the same dialog to the response and error
 * listeners. The forgot-password link opens ForgotPasswordActivity.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.network.LoginErrorListener;
import app.network.LoginRequest;
import app.network.LoginResponseListener;

import utils.InternetChecker;

public class LoginActivity extends Activity implements View.OnClickListener {

    public EditText usernameEt, passwordEt;
    public Button loginButton;
    public TextView forgotPasswordTv;

    /**
     * Created in onCreate, so onClick relies on onCreate having finished before any tap arrives.
     */
    public InternetChecker connectionChecker;

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields, so a tap on any other view
        // registered with this listener does nothing.
        if (v == loginButton) {
            if (!connectionChecker.isConnected())
                Toast.makeText(this, R.string.checkinternet, Toast.LENGTH_SHORT).show();
            else {
                try {
                    // The dialog is built before validation but shown only after both inputs pass,
                    // so a validation toast never leaves a dialog on screen.
                    final ProgressDialog pDialog = new ProgressDialog(LoginActivity.this);
                    pDialog.setTitle("Loading");
                    pDialog.setMessage("Please wait ...");
                    pDialog.setCancelable(false);

                    String mobileNo = usernameEt.getText().toString().trim();
                    String password = passwordEt.getText().toString().trim();

                    // Inputs are trimmed first, so a field of only spaces counts as empty; the
                    // mobile number is checked before the password, so at most one toast appears
                    // per tap.
                    if (mobileNo.length() == 0) {
                        Toast.makeText(LoginActivity.this, "Please enter registered mobile number", Toast.LENGTH_SHORT).show();
                    } else if (password.length() == 0) {
                        Toast.makeText(LoginActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                    } else {

                        pDialog.show();

                        String url = "https://kaizen.example/system/webservices/command.php";

                        Log.e("url", url);

                        LoginRequest request = new LoginRequest(LoginActivity.this,
                                Request.Method.POST,
                                url,
                                new LoginResponseListener(LoginActivity.this, pDialog),
                                new LoginErrorListener(LoginActivity.this, pDialog),
                                mobileNo,
                                password);
                        RequestQueueProvider.getInstance(LoginActivity.this).addToRequestQueue(request);
                    }

                } catch (Exception e) {
                    // Any exception while building or enqueuing the request is only logged; the
                    // user sees no message.
                    Log.e("error", e.toString());
                }
            }
        } else if (v == forgotPasswordTv) {
            startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //Create network checker
        connectionChecker = new InternetChecker(this, 0);

        //find views
        usernameEt = (EditText) findViewById(R.id.usernameEt);
        passwordEt = (EditText) findViewById(R.id.passwordEt);

        //Register button click listeners
        forgotPasswordTv = (TextView) findViewById(R.id.forgotpasswordTv);
        forgotPasswordTv.setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.loginBTN);
        loginButton.setOnClickListener(this);
    }
}
