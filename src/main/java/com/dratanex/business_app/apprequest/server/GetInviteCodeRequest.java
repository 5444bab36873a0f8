/*
 * Has the same three fields as BindUserRequest: a platform int, an auth code and a UserBasic.
 * Their defaults are 0, null and null.
 */
package com.dratanex.business_app.apprequest.server;

import com.dratanex.business_app.appmodel.server.UserBasic;

public class GetInviteCodeRequest {

    private int platform;
    private String auth_code;
    private UserBasic user_basic;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    /**
     * Hands back the stored UserBasic reference, not a copy.
     */
    public UserBasic getUser_basic() {
        return user_basic;
    }

    public void setUser_basic(UserBasic user_basic) {
        this.user_basic = user_basic;
    }

    /**
     * Labels its text BindUserRequest, so log lines from this class and from BindUserRequest look
     * alike and can be told apart only by context.
     */
    @Override
    public String toString() {
        return "BindUserRequest{" +
                "platform=" + platform +
                ", auth_code='" + auth_code + '\'' +
                ", user_basic=" + user_basic +
                '}';
    }
}
