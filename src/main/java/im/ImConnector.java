package im;

import com.qianfan.qfim.core.QfImClient;

/** Keeps the IM connection up while a user is signed in. */
public class ImConnector {

    public static final ImConnector INSTANCE = new ImConnector();

    /** True when the IM client is not connected. */
    public boolean needConnect() {
        return !QfImClient.INSTANCE.isConnected();
    }

    public void connect() {
        QfImClient.INSTANCE.connect();
    }
}
