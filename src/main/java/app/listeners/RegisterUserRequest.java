package app.listeners;

import ir.torlario.bazarkhodro.Activity_login;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;

/**
 * Sends type=REGISTERUSER with the mobile number and the name. Hashtable throws
 * NullPointerException if either one is null.
 */
public class RegisterUserRequest extends d.c.c.x.i_2 {
    public final String mobile;
    public final String name;

    public RegisterUserRequest(Activity_login activity, int method, String url, d.c.c.q.b_2 listener, d.c.c.q.a_2 errorListener, String number, String username) {
        super(method, url, listener, errorListener);
        this.mobile = number;
        this.name = username;
    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        Hashtable<String, String> params = LayoutUtil.paramsOf("type", "REGISTERUSER");
        params.put("mobile", mobile);
        params.put("name", name);
        return params;
    }
}
