package tools;

import stubs.cloud.CloudServer;

/** Starts the stand-ins in stubs/server (once per run) and points the app's settings at them on this machine. */
final class Standins {

    static CloudServer cloud;

    private Standins() {
    }

    static void start() throws Exception {
        if (cloud == null) {
            cloud = new CloudServer().start(0);
            System.setProperty("app.cloud.host", cloud.url());
            System.out.println("[launcher] cloud stand-in at " + cloud.url());
            // -Duser=PHONE:PASSWORD[:NAME] signs a user up on the stand-in first, as the register screen would.
            String[] user = System.getProperty("user", "").split(":");
            if (user.length >= 2) {
                cloud.seedUser(user[0], user[1], user.length > 2 ? user[2] : user[0]);
            }
        }
    }
}
