/*
 * Bean for one loan application row, with counselor, amount, date and time kept as strings and
 * state as an int; it parses and checks nothing.
 */
package cn.britenor.android.wruser.entity;

public class MyLoanInfo {
    private String applyForDate;
    private String counselor;
    /**
     * Held as text, so any numeric use needs parsing by the caller; state is 0 when never set.
     */
    private String loanAmount;
    private String applyForTime;
    private int state;

    public String getCounselor() {
        return counselor;
    }

    public void setCounselor(String counselor) {
        this.counselor = counselor;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getApplyForDate() {
        return applyForDate;
    }

    public void setApplyForDate(String applyForDate) {
        this.applyForDate = applyForDate;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getApplyForTime() {
        return applyForTime;
    }

    public void setApplyForTime(String applyForTime) {
        this.applyForTime = applyForTime;
    }
}
