/*
 * Uris that address the program table in CProvider; their paths must match the matcher entries for
 * plain, update and delete access.
 */
package com.jalrotro.beat.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ProgContract implements BaseColumns {
	
	public static final Uri contentUri = Uri.parse("content://com.jalrotro.beat.CProvider/masa_prog_table");
	
	public static final Uri updateUri = Uri.parse("content://com.jalrotro.beat.CProvider/masa_prog_table/update");
	
	public static final Uri deleteUri = Uri.parse("content://com.jalrotro.beat.CProvider/masa_prog_table/delete");
}
