/*
 * Exposes the program and event tables of the database opened by DatabaseHelper as a content
 * provider under the com.jalrotro.beat.CProvider authority. A static UriMatcher turns each
 * incoming Uri into an integer code. Every CRUD method switches on that code to choose the table,
 * the projection map and the Uri to notify. Queries register the passed Uri on the returned
 * cursor, and insert, update and delete call notifyChange after rows change, so client cursors are
 * told to reload. The helper created in onCreate is shared by all calls, and it opens the database
 * on demand.
 */
package com.jalrotro.beat.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.jalrotro.beat.utility.DatabaseHelper;

import java.util.HashMap;

public class CProvider extends ContentProvider {

	// Delcare uri matcher codes
	private static final int PROGRAM_ALL=100;
	private static final int PROGRAM_SINGLE=101;
	private static final int PROGRAM_UPDATE=102;
	private static final int PROGRAM_DELETE=103;
	
	private static final int EVENT_ALL=200;
	private static final int EVENT_SINGLE=201;
	private static final int EVENT_JOIN = 202;
	private static final int EVENT_UPDATE = 203;
	private static final int EVENT_DELETE = 204;
	
	// The Uri matcher
	private static final UriMatcher uriMatcher;
	
	
	static{
		// NO_MATCH (-1) is returned for any Uri not added below; query, insert, update and getType
		// then throw, while delete returns 0.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Bind uris with uri matcher codes
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_prog_table", PROGRAM_ALL);
		// # matches only a numeric segment, so masa_prog_table/7 gives PROGRAM_SINGLE while the
		// literal masa_prog_table/update gives PROGRAM_UPDATE.
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_prog_table/#", PROGRAM_SINGLE);
		// Add an update uri
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_prog_table/update", PROGRAM_UPDATE);
		// Add a delete uri
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_prog_table/delete", PROGRAM_DELETE);
		
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_event_table", EVENT_ALL);
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_event_table/#", EVENT_SINGLE);
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_event_table/join", EVENT_JOIN);
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_event_table/update", EVENT_UPDATE);
		uriMatcher.addURI("com.jalrotro.beat.CProvider", "masa_event_table/delete", EVENT_DELETE);
	}
	
	// Declare projection mappings
	private static final HashMap progProjection;
	private static final HashMap eventProjection;
	private static final HashMap joinProjection;
	
	static{
		progProjection = new HashMap();
		progProjection.put("_id", "_id");
		progProjection.put("name", "name");
		progProjection.put("descr", "descr");
		progProjection.put("n_tot_event", "n_tot_event");
		progProjection.put("n_tot_event_avv", "n_tot_event_avv");
		progProjection.put("n_pred_event", "n_pred_event");
		progProjection.put("n_pred_event_avv", "n_pred_event_avv");
		progProjection.put("cassa", "cassa");
		progProjection.put("cassa_init", "cassa_init");
		progProjection.put("avg_odd", "avg_odd");
		progProjection.put("vinc_tot_att", "vinc_tot_att");
		progProjection.put("vinc_tot_net", "vinc_tot_net");
		progProjection.put("rend", "rend");
		
		
		eventProjection = new HashMap();
		eventProjection.put("_id", "_id");
		eventProjection.put("descr", "descr");
		eventProjection.put("sign", "sign");
		eventProjection.put("odd", "odd");
		eventProjection.put("result", "result");
		eventProjection.put("bet", "bet");
		eventProjection.put("win", "win");
		eventProjection.put("prog_id", "prog_id");
		
		joinProjection = new HashMap();
		// _id and descr exist in both joined tables, so they are qualified to the event table; the
		// remaining names occur in only one table.
		joinProjection.put("_id", "masa_event_table._id");
		joinProjection.put("descr", "masa_event_table.descr");
		joinProjection.put("sign", "sign");
		joinProjection.put("odd", "odd");
		joinProjection.put("result", "result");
		joinProjection.put("bet", "bet");
		joinProjection.put("win", "win");
		joinProjection.put("prog_id", "prog_id");
		joinProjection.put("cassa", "cassa");
		joinProjection.put("cassa_init", "cassa_init");
		joinProjection.put("n_tot_event", "n_tot_event");
		joinProjection.put("n_tot_event_avv", "n_tot_event_avv");
		joinProjection.put("n_pred_event", "n_pred_event");
		joinProjection.put("n_pred_event_avv", "n_pred_event_avv");
		joinProjection.put("avg_odd", "avg_odd");
		joinProjection.put("vinc_tot_att", "vinc_tot_att");
		joinProjection.put("vinc_tot_net", "vinc_tot_net");
		joinProjection.put("rend", "rend");
	}

	// Database helper instance
	private DatabaseHelper dbHelper;
	
	public CProvider() {
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Declare variable to count deleted rows
		int count = 0;
				
		// Only the dedicated delete Uris remove rows, and the selection decides which ones; a null
		// selection removes every row of the table. Any other Uri, or a delete that matches no
		// rows, returns 0 without a notification.
		switch(uriMatcher.match(uri)){
		case PROGRAM_DELETE:
			count = dbHelper.getWritableDatabase().delete("masa_prog_table", selection, selectionArgs);
			// Notify all observers of the update
			if (count > 0) {
	        	// Observers are notified on the table's contentUri, not on the delete Uri used for
	        	// the call.
	        	getContext().getContentResolver().notifyChange(ProgContract.contentUri, null);
	        	return count; 
	        }
			break;
		case EVENT_DELETE:
			count = dbHelper.getWritableDatabase().delete("masa_event_table", selection, selectionArgs);
			// Notify all observers of the update
			if (count > 0) {
	        	getContext().getContentResolver().notifyChange(EventContract.contentUri, null);
	        	return count; 
	        }
			break;
		}
		
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Retrieve the MIME type for each specific uri
		String mimeType = "";
		// Collection Uris get a dir type and single-row Uris an item type; PROGRAM_UPDATE,
		// PROGRAM_DELETE, EVENT_DELETE and unmatched Uris reach the default and throw.
		switch(uriMatcher.match(uri)){
		case PROGRAM_ALL:
			mimeType = "vnd.android.cursor.dir/vnd.progprovider.prog";
			break;
		case PROGRAM_SINGLE:
			mimeType = "vnd.android.cursor.item/vnd.progprovider.prog";
			break;
		case EVENT_ALL:
			mimeType = "vnd.android.cursor.dir/vnd.progprovider.event";
			break;
		case EVENT_SINGLE:
			mimeType = "vnd.android.cursor.item/vnd.progprovider.event";
			break;
		case EVENT_JOIN:
			mimeType = "vnd.android.cursor.item/vnd.progprovider.event";
			break;
		case EVENT_UPDATE:
			mimeType = "vnd.android.cursor.item/vnd.progprovider.event";
			break;
		default:
			throw new IllegalArgumentException("Uri"+uri+" is not valid");
		}
		
		return mimeType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		
		// Rows are inserted only through the plain table Uris. db.insert returns -1 on failure, so
		// the id > 0 test turns a failed insert into a null result.
		switch(uriMatcher.match(uri)){
		case PROGRAM_ALL:
			// Get writable database associated with the dbHelper object and save in a variable
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long id = db.insert("masa_prog_table", null, values);
			if(id > 0){
				// Appends the new row id, e.g. 12 gives masa_prog_table/12, which is both notified
				// and returned.
				Uri _uri = ContentUris.withAppendedId(ProgContract.contentUri, id);
				// Notify the observer
				getContext().getContentResolver().notifyChange(_uri, null);
				return _uri;
			}
			break;
		case EVENT_ALL:
			// Get writable database associated with the dbHelper object and save in a variable
			SQLiteDatabase db1 = dbHelper.getWritableDatabase();
			long eventId = db1.insert("masa_event_table", null, values);
			if(eventId > 0){
				// The uri query becomes: content://com.jalrotro.beat.CProvider/masa_event_table/eventId
				Uri _uri = ContentUris.withAppendedId(EventContract.contentUri, eventId);
				// Notify the observer
				try {
					getContext().getContentResolver().notifyChange(_uri, null);
	            } catch(NullPointerException e) {
	                Log.e("Debug", "Exception: " + e);
	            }
				return _uri;
			}
			break;
		default: throw new IllegalArgumentException("Uri "+uri+" is not valid!");
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		// The helper is only constructed here; no database file is opened until a query or write
		// asks for one.
		dbHelper = new DatabaseHelper(getContext());
		return false;
	}

	// Throw if the Uri is not valid
	// Return an open cursor if query complies to the Uri structure
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Create a new query builder instance
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		
		// Each branch picks the table and projection map; the single-row Uris add an _id filter
		// that the builder ANDs with the caller's selection.
		switch(uriMatcher.match(uri)){
		case PROGRAM_ALL: // CASE ALL URI
			// Set the table
			builder.setTables("masa_prog_table");
			// Set projection
			builder.setProjectionMap(progProjection);
			break;
		case PROGRAM_SINGLE: // CASE SINGLE URI
			// Set the table
			builder.setTables("masa_prog_table");
			// Set projection
			builder.setProjectionMap(progProjection);
			// Path segment 1 is the numeric id matched by #, so masa_prog_table/7 yields the
			// filter _id = 7.
			builder.appendWhere("_id = "+uri.getPathSegments().get(1));
			break;
		case EVENT_ALL:// CASE EVENT ALL URI
			builder.setTables("masa_event_table");
			// Set projection
			builder.setProjectionMap(eventProjection);
			break;
		case EVENT_SINGLE:
			builder.setTables("masa_event_table");
			builder.setProjectionMap(eventProjection);
			// Query to get specific event
			builder.appendWhere("_id = "+uri.getPathSegments().get(1));
			break;
		case EVENT_JOIN:
			// Produces one row per event, carrying its program's totals; prog_id needs no prefix
			// because only the event table has that column.
			builder.setTables("masa_prog_table INNER JOIN "+
							  "masa_event_table ON "+
							  "masa_prog_table._id = prog_id");
			builder.setProjectionMap(joinProjection);
			break;
		default: throw new IllegalArgumentException("Uri "+uri+" is not valid!");
		}
		
		if(sortOrder == null && builder == null){
			sortOrder = null;
		}
		
		// Perform the query and return an open cursor
		Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
		// Set the cursor notification uri using the subject content resolver
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Declare variable to count updated rows
		int count = 0;
				
		// Only the dedicated update Uris change rows, with the selection choosing which ones; any
		// other Uri throws, whereas delete returns 0 instead.
		switch(uriMatcher.match(uri)){
		case PROGRAM_UPDATE:
			count = dbHelper.getWritableDatabase().update("masa_prog_table", values, selection, selectionArgs);
			// Notify all observers of the update
			if (count > 0) {
	        	// Unlike delete, the notification goes to the update Uri that was passed in.
	        	getContext().getContentResolver().notifyChange(uri, null);
	        }
			break;
		case EVENT_UPDATE:
			count = dbHelper.getWritableDatabase().update("masa_event_table", values, selection, selectionArgs);
			// Notify all observers of the update
			if (count > 0) {
	        	getContext().getContentResolver().notifyChange(uri, null);
	        }
			break;
		default: throw new IllegalArgumentException("Uri "+uri+" is not valid!");
		}
		// Number of rows changed; 0 when the selection matched nothing.
		return count;
	}

}
