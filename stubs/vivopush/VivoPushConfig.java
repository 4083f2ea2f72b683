// Stand-in for the vivo push SDK's initialize settings: the flag the app agrees to push with.
package vivopush;

public final class VivoPushConfig {
    public final boolean flag;

    private VivoPushConfig(boolean flag) {
        this.flag = flag;
    }

    public static final class Builder {
        private boolean flag;

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public VivoPushConfig build() {
            return new VivoPushConfig(flag);
        }
    }
}
