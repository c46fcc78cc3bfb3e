/*
 * Declares an empty package-private type with no members.
 */
package com.jalrotro.beat.utility;

class EmptyMarker {}
