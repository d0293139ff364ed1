/*
 * Holds one mobile string, which only the one-argument constructor sets.
 */
package cn.britenor.android.wruser.entity;

public class ReusersOrder {
    private String mobile;

    public ReusersOrder(String mobile) {
        this.mobile = mobile;
    }

    public ReusersOrder() {
    }
}
