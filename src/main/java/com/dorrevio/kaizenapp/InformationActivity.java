/*
 * Offers six buttons that open committee pages and documents. onCreate binds the buttons and
 * registers this activity as their one click listener. onClick tells them apart by reference. The
 * first three start KICActivity with the button's label as the title and a fixed HTML page
 * address. KICActivity shows that title and loads that address in its WebView. The last three send
 * a fixed PDF address in an ACTION_VIEW intent, so the system picks whichever installed app
 * handles the link.
 */
package com.dorrevio.kaizenapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class InformationActivity extends Activity implements  View.OnClickListener {


	public Button  button1;
	public Button  button2;
	public Button  button3;
	public Button button4;
	public Button button5;
	public Button button6;
	
    
     
    @Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        
        
       
        
        button1 = (Button)findViewById(R.id.btn1);
        button2 = (Button)findViewById(R.id.btn2);
        button3 = (Button)findViewById(R.id.btn3);
        button4 = (Button)findViewById(R.id.btn4);
        button5 = (Button)findViewById(R.id.btn5);
        button6 = (Button)findViewById(R.id.btn6);
     
        
        
        // All six buttons share this activity as their listener, so each one needs its own branch
        // in onClick. A button without a branch does nothing.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
 
        
        
        
    }


    @Override
       public void onClick(View v) {
           
           // Comparison is by reference against the stored fields, so only the exact views bound
           // in onCreate match.
           if(v==button1)
           {
        	   // The title sent to the next screen is the label the button shows at the moment of
        	   // the click, so changing the layout text changes the page title.
        	   String categoryName = button1.getText().toString();
        	   String url = "https://portal.example/system/documents/kaizen-implement-committee.html";
        	   
        
        	   // KICActivity reads the "title" and "url" extras. Both keys must match what it
        	   // expects, or it shows a null title and loads a null address.
        	   Intent details = new Intent(this, KICActivity.class);        	   
        	   details.putExtra("title", categoryName);
        	   details.putExtra("url", url);
        	   startActivity(details);
        	   
           }  
           else if(v==button2)
           {
        	   String categoryName = button2.getText().toString();
        	   // Same flow as the first button, with a different page address.
        	   String url = "https://portal.example/system/documents/kaizen-evaluation-committee.html";
        	   
        
        	   Intent details = new Intent(this, KICActivity.class);        	   
        	   details.putExtra("title", categoryName);
        	   details.putExtra("url", url);
        	   startActivity(details);
        	   
           }  
           
           else if(v==button3)
           {
        	   String categoryName = button3.getText().toString();
        	   // Same flow as the first button, with a different page address.
        	   String url = "https://portal.example/system/documents/kaizen-committee.html";
        	   
        
        	   Intent details = new Intent(this, KICActivity.class);        	   
        	   details.putExtra("title", categoryName);
        	   details.putExtra("url", url);
        	   startActivity(details);
        	   
           } 
           else if(v==button4)
           {
        	   // PDF links do not go through KICActivity's WebView. They leave the app as an
        	   // implicit view intent.
        	   String url = "https://portal.example/system/documents/wp.pdf";
        	   
        	   // Uri.parse turns the fixed address into the intent's data. startActivity throws
        	   // ActivityNotFoundException when no installed app can handle it.
        	   Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        	   startActivity(webIntent);
        	   
           }  
           else if(v==button5)
           {
        	   // Same implicit view intent as the fourth button, for a different PDF.
        	   String url = "https://portal.example/system/documents/rr.pdf";
        	   
        	   Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        	   startActivity(webIntent);
        	   
           } 
           else if(v==button6)
           {
        	   // Same implicit view intent as the fourth button, for a different PDF.
        	   String url = "https://portal.example/system/documents/kp.pdf";
        	   
        	   Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        	   startActivity(webIntent);
        	   
        	   
           }
           
          
           
           
           

          
       }
    
    
    
}
