/*
 * Holds the invitation code from the server as a single string, null until set.
 */
package cn.britenor.android.wruser.entity;

/**
 * 邀请码
 */
public class RecreateCode {
    private String invitationCode;

    public RecreateCode() {
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
