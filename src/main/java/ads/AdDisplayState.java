/*
 * Keeps one process-wide flag in a static field, read and written only through the Companion
 * instance; AppExitState.openAd clears it before an ad and sets it again when the ad ends.
 */
package ads;

/**
 * Whether another full-screen ad may be shown now: cleared while one is on screen, set again when
 * it is dismissed or fails. Reached through Companion, like OpenAdLoader.Companion.
 */
public final class AdDisplayState {
    /**
     * Starts true, so the first ad request may go ahead.
     */
    private static boolean adAllowed = true;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final boolean isAdAllowed() {
            return adAllowed;
        }

        public final void setAdAllowed(boolean allowed) {
            adAllowed = allowed;
        }
    }
}
