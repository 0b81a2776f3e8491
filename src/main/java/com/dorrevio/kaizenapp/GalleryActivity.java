/*
 * Lists gallery images in a ListView for a category passed in by the launching intent. onCreate
 * reads the category, creates the employee prefs, and connects an empty image list to the list
 * view through an adapter. onPostResume then runs after every resume, including the first one
 * after onCreate. Each time, if a network is available, it shows a loading dialog and queues a
 * POST request. The response and error listeners receive this activity and the dialog. The list,
 * adapter, prefs and category are public fields, so the request and listeners can use them.
 */
package com.dorrevio.kaizenapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;

import queue.RequestQueueProvider;

import app.adapters.GalleryListAdapter;

import app.models.EmployeePrefs;
import app.models.GalleryImage;

import app.network.GalleryErrorListener;
import app.network.GalleryImagesRequest;
import app.network.GalleryResponseListener;

import android.app.Activity;

import java.util.ArrayList;

public class GalleryActivity extends Activity  {


    /**
     * The list view is bound in onCreate, which always runs before the first onPostResume, so it
     * is set before any request is queued.
     */
    public ListView  listView;
    public ArrayList<GalleryImage> images;
    public GalleryListAdapter adapter;
    public EmployeePrefs prefs;
    public String categoryType;





    /**
     * Each return to the foreground queues a new request, so the images are fetched again every
     * time the screen resumes, not just once.
     */
    @Override
    public void onPostResume() {

        super.onPostResume();

        //Check Internet connection availability..
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // If no ConnectivityManager is returned, the screen behaves as if it were offline.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;

        // Using ConnectivityManager to check for Network Connection
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // A request is queued only when a network is connected or connecting. Otherwise a toast
        // appears, and the list keeps whatever it showed before.
        if (isConnected == true)
        {
            try{
                final ProgressDialog loadingDialog = new ProgressDialog(this);
                loadingDialog.setTitle("Loading");
                loadingDialog.setMessage("Please wait ...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                String url = "https://portal.example/system/webservices/command.php";

                // The category is not passed to the request. The request gets this activity, whose
                // public fields hold the category and prefs.
                GalleryImagesRequest imagesReq = new GalleryImagesRequest(this, Request.Method.POST,
                        url,
                        new GalleryResponseListener(this, loadingDialog),
                        new GalleryErrorListener(this, loadingDialog));

                RequestQueueProvider.getInstance(this).addToRequestQueue(imagesReq);

            }catch(Exception ex)
            {
                // Exceptions while setting up the request are logged only.
                Log.e("error", ex.toString());
            }
        }
        else
        {
            Toast.makeText(this, "Please Check Internet Connection...", Toast.LENGTH_LONG).show();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        
         
        // The launching intent must carry extras; getExtras() returning null would throw here.
        // categoryType is null when the "category_type" key is absent.
        categoryType = getIntent().getExtras().getString("category_type");
        
        prefs = new EmployeePrefs(this);
         
        listView = (ListView)findViewById(R.id.galleryLv);
        
        // The list starts empty, so the list view shows no rows until entries are added to this
        // same list.
        images = new ArrayList<GalleryImage>(); 
        // The adapter gets this list instance, so the list and adapter fields refer to the data
        // that the list view displays.
        adapter = new GalleryListAdapter(this, images);
        
        
        listView.setAdapter(adapter);
        

    }

   

}
