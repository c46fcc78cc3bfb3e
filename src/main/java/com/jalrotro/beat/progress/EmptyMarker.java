/*
 * Declares an empty package-private class with no members.
 */
package com.jalrotro.beat.progress;

class EmptyMarker
	{

	}
