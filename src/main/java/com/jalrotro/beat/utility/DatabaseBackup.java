/*
 * Copies the SQLite file behind DatabaseHelper to BTD/backup on external storage as soon as the
 * activity is created. onCreate shows the current time in the dialog layout, sets the file name
 * and builds the helper before calling backupDatabase. On success the name is stored in default
 * shared preferences under nameLastBackup. Every path, failed or not, shows a toast and finishes
 * the activity, so each launch makes a single attempt.
 */
package com.jalrotro.beat.utility;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.components.TypedTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;

public class DatabaseBackup extends Activity {
	
	private DatabaseHelper dbHelper;
	private String backupFileName;
	
	/**
	 * The database is opened only to learn its file path through db.getPath().
	 */
	private void backupDatabase() {
		try {
			File sd = Environment.getExternalStorageDirectory();
		    SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		    if (sd.canWrite()) {		        
		
		    	String destPath = sd.getPath() + "/BTD/backup"; 		    	
		    	File destFile = new File(destPath);
		        
		        // The result of mkdirs is not checked; the canWrite test below decides whether to
		        // go on.
		        if(!destFile.exists())
		        	destFile.mkdirs(); 
		        
		        if(destFile.canWrite()) {
		        	File exportDb = new File(db.getPath());
		        	
		        	// The leading slash in backupFileName still resolves to a child of the backup
		        	// directory, giving BTD/backup/beat.db.
		        	destFile = new File(destFile, backupFileName);
				    try (FileChannel src = new FileInputStream(exportDb).getChannel();
				         FileChannel dst = new FileOutputStream(destFile).getChannel()) {
				        // Copies the whole source from position 0; FileOutputStream truncates any
				        // previous backup first.
				        dst.transferFrom(src, 0, src.size());
				    }
				    
				    PreferenceManager.getDefaultSharedPreferences(this).edit()
	        		.putString("nameLastBackup", backupFileName).apply();
				    
				    ToastHelper.showToast(this, "Backup Successful!", Toast.LENGTH_LONG);
				    finish();
		        }
		        else {
		        	ToastHelper.showToast(this, "Backup Failed!", Toast.LENGTH_LONG);
		        	finish();
		        }
		    }
		    else {    	
		    	ToastHelper.showToast(this, "Backup Failed!", Toast.LENGTH_LONG);
		        finish();
		    }
		
		}catch (Exception e) {
			ToastHelper.showToast(this, "Backup Failed!", Toast.LENGTH_LONG);
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.export_db_dialog_layout);
		
		TypedTextView dateTextView = (TypedTextView)findViewById(R.id.time);
		Calendar date = Calendar.getInstance();
        
		backupFileName = "/beat.db";
        dateTextView.setText(date.getTime().toString());
        
        dbHelper = new DatabaseHelper(this.getApplicationContext());
        backupDatabase();
	}
}
