/*
 * Lists the user's loans, one entry per order with its id, adviser name, amount, creation time and
 * status code. The amount and time are kept as text exactly as set, with no numeric or date
 * conversion here.
 */
package cn.britenor.android.wruser.entity;

import java.util.List;

/**
 * 我的借款
 */
public class RemyLoan {
    private List<loanlist> list;

    public List<loanlist> getList() {
        return list;
    }

    public void setList(List<loanlist> list) {
        this.list = list;
    }

    public static class loanlist {
        private int oid;
        private String name;        //顾问
        /**
         * Kept as text, so the value keeps whatever formatting it was given.
         */
        private String want_loan;   //金额
        private String create_time; //借款时间
        /**
         * Status is a bare integer; no mapping from code to label lives in this class.
         */
        private int order_type;     //状态

        public loanlist() {
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWant_loan() {
            return want_loan;
        }

        public void setWant_loan(String want_loan) {
            this.want_loan = want_loan;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }
    }
}
