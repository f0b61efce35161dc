/*
 * Shows the ten best scores from the SQLite table "scores" in a list, and in one mode lets the
 * player save a new score under a typed name. The "rev" extra picks the mode: 1 reads the game
 * score from "sco_2" and checks it against the stored scores, 2 only shows the list, and any other
 * value closes the screen. An empty table is first seeded with ten default rows. Every method
 * opens its own helper with the same name and version, and closes the database when done. The list
 * is rebuilt from a fresh query on create and after each insert.
 */
package app.game.pabloquijano;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Scores extends Activity {
	TextView texto;	
	ArrayList<String> items;
	ArrayAdapter<String> adaptador;
	ListView lista;
	AssetManager assets;
	String scoreText;
	EditText nombre;
	Button insert;
	Button salir;
	String nombre2;
	String item;
	/**
	 * Stored point value that revision2 is currently comparing against the new score.
	 */
	int topScore;
	/**
	 * Copy of the "rev" extra: 1 allows name entry, 2 is view-only, anything else closes the
	 * screen.
	 */
	int mode;
	/**
	 * Points written by the insert button; stays 0 unless revision2 reads "sco_2".
	 */
	int score=0;
	/**
	 * Schema version passed to every ScoresSqlite built here, so all of them open the same
	 * database the same way.
	 */
	int version=2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.menu);
        // Assumes the launching intent carries extras; the value read here drives revision().
        mode=getIntent().getExtras().getInt("rev");
        texto=findViewById(R.id.textView1);
        insert=findViewById(R.id.button1);
        salir=findViewById(R.id.button2);       
        nombre=findViewById(R.id.editText1);
        lista=findViewById(R.id.listView1);
        
        texto.setTextColor(Color.LTGRAY);
		Typeface mFace = Typeface.createFromAsset(getAssets(),"28-DAYS-LATER.TTF");
        texto.setTypeface(mFace);
        salir.setTypeface(mFace);
		insert.setTypeface(mFace);
		nombre.setTypeface(mFace);
        
		// items must exist and the views must be found before revision(), because revision2
		// appends to this list and toggles the buttons.
		items=new ArrayList<String>(); 		
		revision();
        ScoresSqlite usdbh = new ScoresSqlite(this,"scores",null,version);
        usdbh.getWritableDatabase();
        SQLiteDatabase db =usdbh.getWritableDatabase();
  
        //llenado de listview y sroces
        lista.setAdapter(null);  
        // Drops the bare point strings that revision2 left in items, so the list holds only the
        // formatted rows built below.
        items.clear();  
    	if(db!=null)
    	{
    		Cursor verifi=db.rawQuery("select * from scores ORDER BY puntos DESC",null);    
	    	//si no hay registros se insertan los puntajes por defecto
	    	 if (verifi.getCount() <=0 )
	    	 {
	    		 rellenarbd();
	    	 }                	                	   	
	    	verifi.close();
	    	Cursor c=db.rawQuery("select * from scores ORDER BY puntos DESC LIMIT 10",null);
	
	    	c.moveToFirst();
	    	int a = 0; 
	    	if (!c.isNull(0))
	    	{    		
			    while(!c.isLast())
			    {  			   
			    	// b is the 1-based rank shown to the user, and a is the cursor position. For
			    	// example, the row at a=0 becomes "1-" + column 0 + "..." + column 1.
			    	int b=a+1;
			    	c.moveToPosition(a);
			    	nombre2=b+"-"+c.getString(0)+"..."+c.getString(1);
			    	items.add(nombre2);
			    	a++;
			    }		     	    		    		    		
				adaptador = new ArrayAdapter<String>(this, R.layout.listitem, items);	            
				lista.setAdapter(adaptador);  	
			 	db.close();
			 	c.close();
	    	}		
    	}   
		insert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ScoresSqlite usdbh = new ScoresSqlite(Scores.this,"scores",null,version);
                 usdbh.getWritableDatabase();
                 SQLiteDatabase db = usdbh.getWritableDatabase();
                 String name = nombre.getText().toString();
                 // The name is passed as a bound argument rather than spliced into the SQL; score
                 // comes from the field set in revision2.
                 db.execSQL("INSERT INTO scores (nombre,puntos) VALUES (?,?)", new Object[]{name, score});
                 // The list is rebuilt from a new query so the inserted row appears at its rank
                 // among the top ten.
                 items=new ArrayList<String>(); 
                 lista.setAdapter(null);
                 items.clear();
            	 Cursor verifi=db.rawQuery("select puntos from scores ORDER BY puntos",null);
            	 verifi.close();
            	 
            	 if(db!=null)
            	 {                	                	 
                	Cursor c=db.rawQuery("select * from scores ORDER BY puntos DESC LIMIT 10",null);
                	
                	c.moveToFirst();
                	int  a = 0; 
  
            	    while(!c.isLast())
            	    {  			   
            	    	int b=a+1;
            	    	c.moveToPosition(a);
            	    	nombre2=b+"-"+c.getString(0)+"..."+c.getString(1);
            	    	items.add(nombre2);
            	    	a++;
            	    }             	    
            	    adaptador = new ArrayAdapter<String>(Scores.this, R.layout.listitem, items);	            
        			lista.setAdapter(adaptador);  	
                	db.close();
                	c.close();
            	}
                // Entry is locked after one insert so the score is saved only once, and exit
                // becomes available.
                insert.setEnabled(false);
        		nombre.setText("");
        		nombre.setEnabled(false);
        		salir.setEnabled(true);
            }
        });
		salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// In mode 1 the menu activity spk is started again before this screen closes;
            	// otherwise finish() just returns to the previous screen.
            	if(mode==1)
            	{            	
            		Intent menu = new Intent(Scores.this, spk.class);
	        		startActivity(menu);
	        		finish();
            	}  
            	else
            	{
            		finish();
            	}
            }
        });
	}
	@Override
	protected void onPause(){
		super.onPause();  
		// Leaving the screen ends it, so it is only shown again through a new intent.
		finish();
	} 
	public void revision()
	{
		// Mode 1 starts with exit disabled, so the player has to save a name before leaving.
		if(mode==1)
		{
    		insert.setEnabled(true);
    		nombre.setEnabled(true);
    		salir.setEnabled(false);  
        	revision2();
		}
		else if(mode==2)
		{
			insert.setEnabled(false);
			nombre.setEnabled(false);
			salir.setEnabled(true);		
		}
		else
		{
			finish();
		}
	}
	public void revision2()
	{
		score=getIntent().getExtras().getInt("sco_2");        
        ScoresSqlite usdbh = new ScoresSqlite(this,"scores",null,version);            
    	usdbh.getWritableDatabase();
    	SQLiteDatabase db =usdbh.getWritableDatabase();

    	
    	//revisar si el score del puntaje logrado es mayor que los que estan en 
    	//la base de datos         	
    	if(db!=null)
    	{
    		Cursor verifi=db.rawQuery("select puntos from scores ORDER BY puntos DESC",null);    
	    	//si no hay registros se insertan los puntajes por defecto
	    	 if (verifi.getCount() <=0 )
	    	 {
	    		 rellenarbd();
	    	 }                	                	   	
	    	verifi.close();
	    	// Reads only points, the top ten, highest first.
	    	Cursor c=db.rawQuery("select puntos from scores ORDER BY puntos DESC LIMIT 10",null);
	
	    	c.moveToFirst();
	    	if (!c.isNull(0))
	    	{
		    	int a = 0;     	    	
				while(!c.isLast())
				{
				    c.moveToPosition(a);
				    item=""+c.getString(0);
				    items.add(item);
				    a++;
				}        	
				// Walks the stored values from highest to lowest and stops at the first one below
				// the new score. With the seeded 15000, 12500, 10000…, a score of 11000 passes
				// 15000 and 12500, beats 10000 at h=2, and shows the toast.
				for (int h=0;h< items.size();h++)
				{   	    	        	        	        			    	
					item=items.get(h);    	    	
					topScore=Integer.parseInt(item);
					if(score >topScore)
					{
						Toast.makeText(getApplicationContext(),"Congratulations you got a highscore!", Toast.LENGTH_LONG).show();                		
						break;
					}                		
					else
					{
						// The last value has been reached without being beaten, so the menu is
						// opened and this screen closes with no name entry.
						if(h==(items.size()-1))
						{
							Intent menu = new Intent(Scores.this, spk.class);
			        		startActivity(menu);
			        		finish(); 
						}                		                		                	
					}
				}
				db.close();
				c.close();
	    	}
	    }
    }        		
	
	/**
	 * Inserts ten fixed name and point rows, from 15000 down to 1000, through its own handle,
	 * which it closes at the end.
	 */
	public void rellenarbd()
	{             
		int points = 0;
        String name="";
        ScoresSqlite usdbh = new ScoresSqlite(this,"scores",null,version);
        usdbh.getWritableDatabase();
        SQLiteDatabase db = usdbh.getWritableDatabase();
        int n = 1;
        
        for (n=1;n<=10;n++)
        {
        	// n selects the pair for this pass, and each pass inserts one row.
        	switch(n)
        	{
        		case 1:
        			name="Spike";
        			points=15000;
        			break;
        		case 2:
        			name="Alex";
        			points=12500;
        			break;
        		case 3:
        			name="Paul";
        			points=10000;
        			break;
        		case 4:
        			name="Peter";
        			points=7000;
        			break;
        		case 5:
        			name="Janeth";
        			points=6000;
        			break;
        		case 6:
        			name="Joe";
        			points=5000;
        			break; 
        		case 7:
        			name="Victor";
        			points=4000;
        			break;
        		case 8:
        			name="Gommy";
        			points=3000;
        			break;
        		case 9:
        			name="John";
        			points=2000;
        			break;
        		case 10:
        			name="Turkey";
        			points=1000;
        			break;
        	}
        	db.execSQL("INSERT INTO scores (nombre,puntos) VALUES ('"+name+"',"+points+")");             	        
        }   
        db.close();
	}
}
