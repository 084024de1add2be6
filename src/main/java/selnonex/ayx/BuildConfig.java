package selnonex.ayx;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
