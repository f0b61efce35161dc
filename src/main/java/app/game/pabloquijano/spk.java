/*
 * Main menu screen: it plays a looping intro track and wires five image buttons. Play opens a
 * level dialog, which starts starts with "lv" set to 1–5 and closes the menu. Help and about open
 * Instructions and aboutus. Scores opens Scores with "rev" 2, so the list is view-only. Exit asks
 * for confirmation first. Button widths and the logo padding are scaled from the screen width in
 * pixels. The music player created in onCreate is stopped and released in onDestroy, so the music
 * lasts as long as this activity does.
 */
package app.game.pabloquijano;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class spk extends Activity {
    ImageView btp;
    ImageView bth;
    ImageView bta;
    ImageView bts;
    ImageView bte;
    ImageView logo;
    /**
     * Created by playm in onCreate; onDestroy stops and releases it, so it must not be used after
     * that.
     */
    public MediaPlayer mp;
    boolean isplay;
    String title;
    AssetManager mgr;
    int score;
    Button play;
    int width;
    int intro;
    int height;
    /**
     * One builder is shared by every exit click; each click sets the message and buttons again
     * before showing.
     */
    AlertDialog.Builder adb;
    /**
     * 2 tells Scores to show the list without name entry.
     */
    int scoresMode;
    String regionName;
    boolean isnew = false;
    
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.i("spikers1","onCreate() entered");
        super.onCreate(savedInstanceState);      
      	// Must come before setContentView, because Android rejects window features requested after
      	// content is set.
      	requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.principal);        
        btp=findViewById(R.id.imageView1);
        bth=findViewById(R.id.imageView2);
        bta=findViewById(R.id.imageView3);
        bts=findViewById(R.id.imageView4);
        bte=findViewById(R.id.imageView5);
        logo=findViewById(R.id.imageView6);
        // Lets the hardware volume keys control the music stream while the menu is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        adb = new AlertDialog.Builder(this);  
             
    	// Music starts on creation and loops until onDestroy. Choosing a level finishes this
    	// activity, so the music stops when a game starts.
    	playm();      	
      	btp.setOnClickListener(new View.OnClickListener() {
     		
      		@Override
     		public void onClick(View v) {
     			    			
     			// Builds and shows the dialog itself; the returned dialog is not used here.
     			crearDialogoSeleccion();
     		}
     	});      	
      	
      	bth.setOnClickListener(new View.OnClickListener() {
     		
      		@Override
     		public void onClick(View v) {
     			     			
     			Intent intent = new Intent(spk.this, Instructions.class);
     			startActivity(intent);
     		}
     	});      	

      	bta.setOnClickListener(new View.OnClickListener() {
     		
      		@Override
     		public void onClick(View v) {
     			     	
       			Intent intent = new Intent(spk.this, aboutus.class);
     			startActivity(intent);
     		}
     	});    
      	
      	
      	bts.setOnClickListener(new View.OnClickListener() {
     		
      		@Override
     		public void onClick(View v) {
     			     			
      			scoresMode=2;
      			Intent intent = new Intent(spk.this, Scores.class);
				intent.putExtra("rev", scoresMode);
      			startActivity(intent);
     		}
     	});
      	
      	
      	bte.setOnClickListener(new View.OnClickListener(){
      		@Override
      		public void onClick(View v) {                
              adb.setMessage("Are you sure you want to exit the application?");
              // Not cancelable, so the back key or an outside tap cannot dismiss it and one button
              // must be chosen.
              adb.setCancelable(false);        
              // "Yes" sits in the negative slot and finishes the menu; "No" sits in the positive
              // slot and only dismisses the dialog.
              adb.setNegativeButton("Yes", new DialogInterface.OnClickListener(){
                  public void onClick(DialogInterface dialog,int id){
                	  finish();
                  }
              });        
              adb.setPositiveButton("No", new DialogInterface.OnClickListener(){
                  public void onClick(DialogInterface dialog,int id){
                      dialog.cancel();
                  }
              });        
              adb.show(); 
      		}
      	});  
        Display display=getWindowManager().getDefaultDisplay();                   
        width=display.getWidth();
        height=display.getHeight();
        // Caps each button at a seventh of the width: on a 840-pixel-wide screen that is 120
        // pixels, and the logo gets 70 pixels of bottom padding.
        btp.setMaxWidth(width/7);
        bth.setMaxWidth(width/7);
        bta.setMaxWidth(width/7);
        bts.setMaxWidth(width/7);
        bte.setMaxWidth(width/7);
        logo.setPadding(0, 0, 0, width/12);
    }
    
	@Override
    protected void onPause() {
    	Log.i("spikers1","onPause() entered");
    	super.onPause();        
    }   
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Playback is stopped before the player's resources are released.
    	stopm();
    	mp.release();
    	Log.i("spikers1","onDestroy() entered");        
    }    
    @Override
    protected void onRestart() {
    	Log.i("spikers1","onRestart() entered");
    	super.onRestart();
    }    
    @Override
    protected void onResume() {
    	Log.i("spikers1","onResume() entered");
        super.onResume();
    }       
    @Override
    protected void onStart() {
    	Log.i("spikers1","onStart() entered");
    	super.onStart();
    	isplay=true;
    }
    @Override
    protected void onStop() {
    	Log.i("spikers1","onStop() entered");
        super.onStop();  
    }   
    
    private void playm()
    {   	
    	// MediaPlayer.create returns a prepared player, so start can follow at once.
    	mp=MediaPlayer.create(this, R.raw.introspk);
		mp.start();
		mp.setLooping(true);
    }    
    private void stopm()
    {    	
    	mp.setLooping(false);
    	mp.stop();
    }   
    private Dialog crearDialogoSeleccion() 
    {        
          // Indices 0–4 map to levels 1–5 (index + 1); index 5, "Go Back", only closes the dialog.
          final CharSequence[] items = {"Easy","Normal","Hard","Master","Spikealypse","Go Back"};
         
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle("Choice the level:");
          builder.setItems(items, new DialogInterface.OnClickListener() 
          {
                public void onClick(DialogInterface dialog, int item) 
                {
                      if(item==0)
                      {
                    	  // The level travels as "lv". The menu then finishes, so its music stops
                    	  // and its player is released.
                    	  Intent intent = new Intent(spk.this, starts.class);
                    	  intent.putExtra("lv", 1);
                    	  spk.this.startActivity(intent);
                    	  dialog.cancel();
                    	  finish();
                      }
                      if(item==1)
                      {
                    	  Intent intent = new Intent(spk.this, starts.class);
                    	  intent.putExtra("lv", 2);
                    	  spk.this.startActivity(intent);
                    	  dialog.cancel();
                    	  finish();
                      }
                      if(item==2)
                      {
                    	  Intent intent = new Intent(spk.this, starts.class);
                    	  intent.putExtra("lv", 3);
                    	  spk.this.startActivity(intent);
                    	  dialog.cancel();
                    	  finish();
                      }
                      if(item==3)
                      {
                    	  Intent intent = new Intent(spk.this, starts.class);
                    	  intent.putExtra("lv", 4);
                    	  spk.this.startActivity(intent);
                    	  dialog.cancel();
                    	  finish();
                      }
                      if(item==4)
                      {
                    	  Intent intent = new Intent(spk.this, starts.class);
                    	  intent.putExtra("lv", 5);
                    	  spk.this.startActivity(intent);
                    	  dialog.cancel();
                    	  finish();
                      }
                      if(item==5)
                      {
                    	  // Only the dialog closes, and the menu stays open.
                    	  dialog.cancel();
                      }
                }
          });
          // show() builds and displays the dialog the user sees.
          builder.show();
          
          return builder.create();
    }     
}
