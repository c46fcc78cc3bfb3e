// Stand-in for the notice bar library's configuration builder: a(int) sets the duration in ms (-1:
// stays until hidden), a() builds the configuration.
package a.a.a.a.a;

public class c {
    private int duration = 3000;

    public c a(int duration) {
        this.duration = duration;
        return this;
    }

    public a_2 a() {
        return new a_2(duration);
    }
}
