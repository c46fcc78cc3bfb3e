// Stand-in for the notice bar library's style: the background colour of a notice (white text is
// drawn on it): ALERT red, INFO blue.
package de.keyboardsurfer.android.widget.crouton;

public class Style {
    public static final Style ALERT = new Style(0xFFC62828);
    public static final Style INFO = new Style(0xFF1565C0);

    final int background;

    Style(int background) {
        this.background = background;
    }
}
