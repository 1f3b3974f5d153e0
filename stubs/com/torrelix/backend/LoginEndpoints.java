/*
 * Checks the login name and password against the in-memory Accounts part, which starts with one
 * account, and on a match stores a new dashless UUID token in sessions, which byToken later maps
 * back to the user.
 */
package com.torrelix.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in: login (hps/index/login) against the server's own accounts, and the sessions (token -> account)
 * that every other endpoint checks through Request.user().
 */
public final class LoginEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.post("hps/index/login", request -> {
            Accounts accounts = request.store().part(Accounts.class);
            User user = accounts.users.get(request.param("loginName"));
            if (user == null || !user.password.equals(request.param("pwd"))) {
                return BackendServer.fail("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            accounts.sessions.put(token, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("openId", user.openId);
            data.put("companyName", user.companyName);
            data.put("userName", user.userName);
            return BackendServer.ok(data);
        });
    }

    public static final class User {
        public final String loginName;
        public final String password;
        public final String userName;
        public final String openId;
        public final String companyName;

        public User(String loginName, String password, String userName, String openId, String companyName) {
            this.loginName = loginName;
            this.password = password;
            this.userName = userName;
            this.openId = openId;
            this.companyName = companyName;
        }
    }

    /** Store part: the accounts (seed: demo / 123456) and the tokens handed out. */
    public static final class Accounts {
        public final Map<String, User> users = new LinkedHashMap<>();
        public final Map<String, User> sessions = new HashMap<>();

        public Accounts() {
            add(new User("demo", "123456", "演示用户", "open-demo", "演示公司"));
        }

        public User add(User user) {
            users.put(user.loginName, user);
            return user;
        }

        public User byToken(String token) {
            return token == null ? null : sessions.get(token);
        }
    }
}
