/*
 * Holds a login result: the session token and a list of roles, each with a uid and a urid.
 */
package cn.britenor.android.wruser.entity;

import java.util.List;

/**
 * 登录：token和两个角色（0 用户，1 顾问）
 */
public class Relogin {
    private String token;
    private List<role> list;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<role> getList() {
        return list;
    }

    public void setList(List<role> list) {
        this.list = list;
    }

    /**
     * One role entry. Both ids are ints, so they read 0 when never set.
     */
    public static class role {
        private int uid;
        private int urid;

        public role() {
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getUrid() {
            return urid;
        }

        public void setUrid(int urid) {
            this.urid = urid;
        }
    }
}
