/*
 * Game screen: it reads the chosen level from the "lv" extra and the display size in pixels,
 * creates a SoundManager, and hands all of them to a GameView built in code as the whole content.
 * The lifecycle methods only log under one tag, except onPause, which finishes the activity.
 * Because of that, a game left for another screen is not resumed. Extras must be present on the
 * launching intent.
 */
package app.game.pabloquijano;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Window;

public class starts extends Activity {
	int ballSize;
	int width;
	int height;
	int ballX;
	int ballY;
	int bomc;
	int score;
 	AssetManager assets;
	GameView gameView;
	SoundManager soundManager;
    Bundle outState;
    int level;
    boolean isNew;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    Log.i("spikers1","onCreate()2 entered");
	    super.onCreate(savedInstanceState);
  		// The application context is used so that the sound manager is not bound to this
  		// activity's context.
  		soundManager = new SoundManager(getApplicationContext());
  		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    // Must come before setContentView, which is called below.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
		Display display=getWindowManager().getDefaultDisplay();              			    
	    width=display.getWidth();
	    height=display.getHeight();
		level=getIntent().getExtras().getInt("lv");
	    // The view is created in code with the screen width and height, the sound manager and the
	    // level, and it fills the window.
	    setContentView(
		new GameView(
		    this,
		    width,
		    height,
		    assets,
		    soundManager,
		    level
		    )
	    );
	}
	@Override
    protected void onSaveInstanceState(Bundle outState){
    	Log.i("spikers1","onsave()2 entered");
        super.onSaveInstanceState(outState);
        outState.putString("sg", "lol");
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	Log.i("spikers1","onresve()2 entered");
        super.onRestoreInstanceState(savedInstanceState);
    }	 
    @Override
    protected void onPause() {
        Log.i("spikers1","onPause()2 entered");
    	super.onPause();     
    	// Finishing on pause ends the game whenever it is hidden, so returning to it needs a new
    	// launch from the menu.
    	finish();
    }   
    @Override
    protected void onDestroy() {
    	super.onDestroy();        
        Log.i("spikers1","onDestroy()2 entered");        
    }    
    @Override
    protected void onRestart() {
        Log.i("spikers1","onRestart()2 entered");
    	super.onRestart();
    }    
    @Override
    protected void onResume() {
        Log.i("spikers1","onResume()2 entered");
    	super.onResume();
    }       
    @Override
    protected void onStart() {
        Log.i("spikers1","onStart()2 entered");
    	super.onStart();
    }
    @Override
    protected void onStop() {
        Log.i("spikers1","onStop()2 entered");       
    	super.onStop();
    }       
}
