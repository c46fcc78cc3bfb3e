// Stand-in for the notice bar library's configuration: how long a notice stays, in ms (-1: until
// it is hidden).
package a.a.a.a.a;

public class a_2 {
    final int duration;

    a_2(int duration) {
        this.duration = duration;
    }
}
