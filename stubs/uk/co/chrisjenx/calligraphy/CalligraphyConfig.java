package uk.co.chrisjenx.calligraphy;

/**
 * Stand-in for Calligraphy's CalligraphyConfig, written from this app's calls: the default font
 * (an asset path) and the id of the view attribute that names a view's own font, set once for the
 * process.
 */
public class CalligraphyConfig {
    private static CalligraphyConfig instance;

    final String fontPath;
    final int attrId;

    private CalligraphyConfig(Builder builder) {
        fontPath = builder.fontPath;
        attrId = builder.attrId;
    }

    public static void initDefault(CalligraphyConfig config) {
        instance = config;
    }

    /** The config given to initDefault, or null before it ran. */
    static CalligraphyConfig get() {
        return instance;
    }

    public static class Builder {
        private String fontPath;
        private int attrId;

        public Builder setDefaultFontPath(String path) {
            fontPath = path;
            return this;
        }

        public Builder setFontAttrId(int attrId) {
            this.attrId = attrId;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
