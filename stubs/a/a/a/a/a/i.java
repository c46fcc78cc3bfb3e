// Stand-in for the notice bar library's style: the background colour of a notice (white text is
// drawn on it). a_3 is the alert style, c the info style.
package a.a.a.a.a;

public class i {
    public static final i a_3 = new i(0xFFC62828);
    public static final i c = new i(0xFF1565C0);

    final int background;

    i(int background) {
        this.background = background;
    }
}
