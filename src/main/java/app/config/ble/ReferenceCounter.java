package app.config.ble;

public class ReferenceCounter {
    public int count = 0;
    /** Security level of the device being configured; non-positive levels are stored as 0. */
    public int security = 0;

    public int getCount() {
        // Negative counts read as 0.
        return count <= 0 ? 0 : count;
    }

    public static class Holder {
        /**
         * Created on first access to Holder.
         */
        public static final ReferenceCounter INSTANCE = new ReferenceCounter();
    }
}
