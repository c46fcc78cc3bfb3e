/*
 * Constructing an importer immediately copies BTD/backup/beat.db from external storage over the
 * app's own database file. It then restarts MainActivity, sets firstLaunch to true in default
 * shared preferences and finishes the given context. The context is cast to Activity for toasts
 * and finish, so it must be an Activity.
 */
package com.jalrotro.beat.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalrotro.beat.MainActivity;
import com.jalrotro.beat.components.ToastHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class DatabaseImporter {

	private DatabaseHelper dbHelper = null;
	private Context context;
	
	public DatabaseImporter(Context context) {
	
		this.context = context;
		dbHelper = new DatabaseHelper(this.context);
        importDatabase();
	}
	
	private void importDatabase() {
		try {
			File sd = Environment.getExternalStorageDirectory();
		    // The database is opened only to learn the path of the file to overwrite.
		    SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		    if (sd.canWrite()) {
		    	String sourcePath = sd.getPath() + "/BTD/backup"; 		    	
		    	File sourceDir = new File(sourcePath);
		        
		        // canWrite is false when the backup directory does not exist, which leads to the
		        // failure toast below.
		        if(sourceDir.canWrite()) {
		        	File importDb = new File(sourceDir, "/beat.db");
		        
		        	File exportDb = new File(db.getPath());
		        	// The file is replaced only once no connection of this helper is open on it.
		        	dbHelper.close();
				    try (FileChannel src = new FileInputStream(importDb).getChannel();
				         FileChannel dst = new FileOutputStream(exportDb).getChannel()) {
				        dst.transferFrom(src, 0, src.size());
				    }
				    
				    ToastHelper.showToast((Activity)context, "Importing Successful!", Toast.LENGTH_LONG);
				    returnToMain();
				    return;
		        }
		    }
		    // Reached when external storage or the backup directory is not writable.
		    ToastHelper.showToast((Activity)context, "Importing Failed!", Toast.LENGTH_LONG);
		    returnToMain();
		
		}catch (Exception e) {
			ToastHelper.showToast((Activity)context, "Importing Failed!", Toast.LENGTH_LONG);
			returnToMain();
		}		
	}
	
	private void returnToMain() {
		Intent i = new Intent(context, MainActivity.class);
		context.startActivity(i);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // firstLaunch is set to true after every import attempt, successful or not.
        prefs.edit().putBoolean("firstLaunch", true).apply();
        ((Activity) context).finish();
	}
}
