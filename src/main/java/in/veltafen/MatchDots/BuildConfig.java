package in.veltafen.MatchDots;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
