// Stand-in for the notice bar library's configuration: how long a notice stays, in ms (-1: until
// it is hidden), made by its Builder.
package de.keyboardsurfer.android.widget.crouton;

public class Configuration {
    final int duration;

    Configuration(int duration) {
        this.duration = duration;
    }

    public static class Builder {
        private int duration = 3000;

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Configuration build() {
            return new Configuration(duration);
        }
    }
}
