/*
 * Holds one login_session string as a Serializable bean.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

public class ServerQrSessionBean implements Serializable {
    private String login_session;

    public String getLogin_session() {
        return login_session;
    }

    public void setLogin_session(String login_session) {
        this.login_session = login_session;
    }

    @Override
    public String toString() {
        // Prints the session value in full inside single quotes; a null session prints as 'null'.
        return "ServerQrSessionBean{" +
                "login_session='" + login_session + '\'' +
                '}';
    }
}
