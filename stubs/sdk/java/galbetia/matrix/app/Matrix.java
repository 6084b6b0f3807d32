// Stand-in for the galbetia.matrix cloud SDK's entry point Matrix: the account, binding and OTA managers.
package galbetia.matrix.app;

public final class Matrix {

    private static final AccountManager ACCOUNT = new AccountManager();
    private static final BindManager BIND = new BindManager();
    private static final OTAManager OTA = new OTAManager();

    private Matrix() {
    }

    public static AccountManager accountManager() {
        return ACCOUNT;
    }

    public static BindManager bindManager() {
        return BIND;
    }

    public static OTAManager otaManager() {
        return OTA;
    }
}
