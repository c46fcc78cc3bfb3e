/*
 * Opens beat.db at schema version 3, which holds a program table and an event table whose prog_id
 * refers to a program's _id. onCreate builds both tables on a fresh install. onUpgrade chains two
 * steps. migrateFromV1 rebuilds the program table to add the n_tot_event_avv and n_pred_event_avv
 * counters and fills them from the events. recomputeValues rewrites every stored double through
 * AppUtils.roundValue.
 */
package com.jalrotro.beat.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Set;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	// Round the stored values of every program and event
	private void recomputeValues(SQLiteDatabase db) {
		Cursor prog = db.rawQuery("SELECT * FROM masa_prog_table", null);
		prog.moveToFirst();
		Integer primKey;
		Double cassa;
		Double cassaInit;
		Double avg_odd;
		Double vinc_tot_att;
		Double vinc_tot_net;
		Double rend;
		
		// An empty table skips the loop, leaving nothing to update.
		if (prog.moveToFirst()) {
			do {
				primKey = prog.getInt(prog.getColumnIndex("_id"));

				cassa = prog.getDouble(prog.getColumnIndex("cassa"));				
				cassa = AppUtils.roundValue(cassa);
				
				cassaInit = prog.getDouble(prog.getColumnIndex("cassa_init"));
				cassaInit = AppUtils.roundValue(cassaInit);
				
				avg_odd = prog.getDouble(prog.getColumnIndex("avg_odd"));
				avg_odd = AppUtils.roundValue(avg_odd);
				
				vinc_tot_att = prog.getDouble(prog.getColumnIndex("vinc_tot_att"));
				vinc_tot_att = AppUtils.roundValue(vinc_tot_att);
				
				vinc_tot_net = prog.getDouble(prog.getColumnIndex("vinc_tot_net"));
				vinc_tot_net = AppUtils.roundValue(vinc_tot_net);
				
				rend = prog.getDouble(prog.getColumnIndex("rend"));
				rend = AppUtils.roundValue(rend);
				
				// Doubles are concatenated in Java's text form, e.g. 2.5 becomes "2.5", and each
				// row is matched back by its _id.
				db.execSQL("UPDATE masa_prog_table"+
						" SET avg_odd = "+avg_odd+
						", vinc_tot_att = "+vinc_tot_att+
						", vinc_tot_net = "+vinc_tot_net+
						", rend = "+rend+
						", cassa = "+cassa+
						", cassa_init = "+cassaInit+
						" WHERE _id = "+primKey);
				
			} while (prog.moveToNext());
		}
		prog.close();
		
		// Same pass over events, rounding odd, bet and win.
		Cursor event = db.rawQuery("SELECT * FROM masa_event_table", null);
		Integer primKey_e;
		Double bet;
		Double win;
		Double odd;
		
		if (event.moveToFirst()) {
			do {
				primKey_e = event.getInt(event.getColumnIndex("_id"));				
				bet = event.getDouble(event.getColumnIndex("bet"));
				bet = AppUtils.roundValue(bet);	
				win = event.getDouble(event.getColumnIndex("win"));
				win = AppUtils.roundValue(win);	
				odd = event.getDouble(event.getColumnIndex("odd"));
				odd = AppUtils.roundValue(odd);	
				
				db.execSQL("UPDATE masa_event_table"+
						" SET odd = "+odd+
						", bet = "+bet+
						", win = "+win+
						" WHERE _id = "+primKey_e);
				
			} while (event.moveToNext());
		}
		event.close();
	}
	
	/**
	 * Renames the old table, creates the new schema, copies the eleven columns both versions share
	 * and drops the old table; the two new counters start at DEFAULT 0 until the event count below
	 * fills them.
	 */
	private void migrateFromV1(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE masa_prog_table"+
				" RENAME TO masa_prog_table_old");
		
		createProgTable(db);
		
		String projection = TextUtils.join(", ", new String[] 
				{"_id", "name", "descr",
				"n_tot_event", "n_pred_event", 
				"cassa", "cassa_init", "avg_odd",
				"vinc_tot_att", "vinc_tot_net",
				"rend"});
		
		db.execSQL("INSERT INTO masa_prog_table"+
				"("+projection+") SELECT "+projection+
				" FROM masa_prog_table_old;");
		
		db.execSQL("DROP TABLE IF EXISTS masa_prog_table_old");
		
		// One ProgStats per prog_id found in the events.
		HashMap<Integer, ProgStats> ps = new HashMap<Integer, ProgStats>();
		
		// Count total and predicted events of each program; a pending event (result -1) counts in
		// neither, as it has not been played yet
		String[] projectionEvent = new String[] {"result", "prog_id"};
		String query = "SELECT " + TextUtils.join(", ", projectionEvent) + " FROM masa_event_table";
		Cursor cursor = db.rawQuery(query, null);

		if (cursor != null && cursor.moveToFirst()) {
			do {
				int idProg = cursor.getInt(cursor.getColumnIndex("prog_id"));
				
				// Result 0 counts toward the total and result 1 toward both counters; e.g. results
				// 0, 1 and -1 for program 4 give total 2 and predicted 1.
				if(ps.get(idProg) != null) {
					if(cursor.getInt(cursor.getColumnIndex("result")) == 0) {
						ps.get (idProg).setTotalEvents(ps.get(idProg).getTotalEvents()+1);
					}
					else if(cursor.getInt(cursor.getColumnIndex("result")) == 1) {
						ps.get (idProg).setTotalEvents(ps.get(idProg).getTotalEvents()+1);
						ps.get (idProg).setPredictedEvents(ps.get(idProg).getPredictedEvents()+1);
						
					}						
				}
				else {
					// The first event of a program creates its entry even when that event is
					// pending, so such a program is written with zeros.
					ProgStats p = new ProgStats(this);
		
					if(cursor.getInt(cursor.getColumnIndex("result")) == 0) {
						p.setTotalEvents(p.getTotalEvents()+1);
					}
					else if(cursor.getInt(cursor.getColumnIndex("result")) == 1) {
						p.setTotalEvents(p.getTotalEvents()+1);
						p.setPredictedEvents(p.getPredictedEvents()+1);
					}
					
					p.setProgId(idProg);
					ps.put(idProg, p);				
				}				
				
			} while (cursor.moveToNext());
		
			// Runs only when the event table had rows; programs with no events keep the default 0.
			String sql_update_evt_vvwd;
			Set<Integer> progsId = ps.keySet();
			
			for (Integer progId : progsId) {
				// Store the counted events in the program row
				sql_update_evt_vvwd = "UPDATE masa_prog_table SET n_tot_event_avv = " + ps.get(progId).getTotalEvents() + 
						", n_pred_event_avv = " + ps.get(progId).getPredictedEvents() + 
						" WHERE _id = " + ps.get(progId).getProgId();
				
				Log.e("Debug CPSQ", ps.get(progId).getProgId()+" "+ps.get(progId).getTotalEvents()+" "+ps.get(progId).getPredictedEvents());
				db.execSQL(sql_update_evt_vvwd);
				
			}
		} 
		if (cursor != null)
			cursor.close();
	}
	
	/**
	 * Must stay identical to the program table in onCreate, so migrated and fresh databases share
	 * one schema.
	 */
	private void createProgTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS masa_prog_table"+
				"("+
				" _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
				" name TEXT NOT NULL UNIQUE, "+
				" descr TEXT, "+
				" n_tot_event INTEGER NOT NULL, "+
				" n_tot_event_avv INTEGER NOT NULL DEFAULT 0, "+
				" n_pred_event INTEGER NOT NULL, "+
				" n_pred_event_avv INTEGER NOT NULL DEFAULT 0, "+
				" cassa DOUBLE NOT NULL, "+
				" cassa_init DOUBLE NOT NULL, "+
				" avg_odd DOUBLE NOT NULL, "+
				" vinc_tot_att DOUBLE NOT NULL, "+
				" vinc_tot_net DOUBLE NOT NULL, "+
				" rend DOUBLE NOT NULL);");
	}

	private static final String DATABASE_NAME = "beat.db";
	
	public DatabaseHelper(Context context) {
		// Version 3 is what onUpgrade compares against.
		super(context, DATABASE_NAME, null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS masa_prog_table"+
				"("+
				" _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
				" name TEXT NOT NULL UNIQUE, "+
				" descr TEXT, "+
				" n_tot_event INTEGER NOT NULL, "+
				" n_tot_event_avv INTEGER NOT NULL DEFAULT 0, "+
				" n_pred_event INTEGER NOT NULL, "+
				" n_pred_event_avv INTEGER NOT NULL DEFAULT 0, "+
				" cassa DOUBLE NOT NULL, "+
				" cassa_init DOUBLE NOT NULL, "+
				" avg_odd DOUBLE NOT NULL, "+
				" vinc_tot_att DOUBLE NOT NULL, "+
				" vinc_tot_net DOUBLE NOT NULL, "+
				" rend DOUBLE NOT NULL);");
	
		// result defaults to -1 for pending events, which the v1 migration leaves out of both
		// counters.
		db.execSQL("CREATE TABLE IF NOT EXISTS masa_event_table"+
				"(_id integer primary key autoincrement, "+
				"descr text not null, "+
				"sign text not null, "+
				"odd double not null, "+
				"result\tinteger not null default -1, "+
				"bet double not null, "+
				"win double not null, "+ 
				"prog_id integer not null, "+
				"FOREIGN KEY(prog_id ) REFERENCES "+
				"masa_prog_table(_id));");	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Handles only 1 to 2, 1 to 3 and 2 to 3; other version pairs change nothing. Migration
		// runs before rounding, so the rounding covers the rebuilt table.
		if(oldVersion == 1 && newVersion == 2) {
			migrateFromV1(db);
		}
		
		if(oldVersion == 1 && newVersion == 3 || 
				oldVersion == 2 && newVersion == 3) {
			if(oldVersion == 1)
				migrateFromV1(db);
			
			recomputeValues(db);
		}
	}

}
