/*
 * Uris that address the event table in CProvider; their authority and paths must match the matcher
 * entries there, with join, update and delete selecting the dedicated branches.
 */
package com.jalrotro.beat.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EventContract implements BaseColumns {
	
	public static final Uri contentUri = Uri.parse("content://com.jalrotro.beat.CProvider/masa_event_table");
	
	public static final Uri joinUri = Uri.parse("content://com.jalrotro.beat.CProvider/masa_event_table/join");
	
	public static final Uri updateUri = Uri.parse("content://com.jalrotro.beat.CProvider/masa_event_table/update");

	public static final Uri deleteUri = Uri.parse("content://com.jalrotro.beat.CProvider/masa_event_table/delete");
}
