/*
 * Holds the name, number and description views of one progression row; ProgressCursorAdapter
 * stores it as the row's tag.
 */
package com.jalrotro.beat.progress;

import com.jalrotro.beat.components.TypedTextView;

class ProgressRowHolder
	{
		TypedTextView nameView;
		TypedTextView numberView;
		TypedTextView descriptionView;
	}
