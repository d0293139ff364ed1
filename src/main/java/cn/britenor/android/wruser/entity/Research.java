/*
 * Holds one insurance order: buyer contact details, price tier, payment channel, creation time,
 * pee and order id. Apart from the two int codes every value is a string, so nothing here parses
 * dates, amounts or ids.
 */
package cn.britenor.android.wruser.entity;

/**
 * 保险订单查询：list是一个对象，不是列表
 */
public class Research {
    /**
     * Despite its name this holds a single object, so the matching value must be an object; an
     * array in that place does not fit this type.
     */
    private insurance list;

    public insurance getList() {
        return list;
    }

    public void setList(insurance list) {
        this.list = list;
    }

    public static class insurance {
        private int mobile_type;    //价格档
        private int pay_type;       //1 支付宝，其他 微信
        private String create_time;
        private String name;
        private String mobile;
        private String mail;
        private String id_card;
        /**
         * Kept as text; its format is not checked here.
         */
        private String pee;
        /**
         * Held as a string rather than an int, so the value is kept exactly as given.
         */
        private String order_id;

        public insurance() {
        }

        public int getMobile_type() {
            return mobile_type;
        }

        public void setMobile_type(int mobile_type) {
            this.mobile_type = mobile_type;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getPee() {
            return pee;
        }

        public void setPee(String pee) {
            this.pee = pee;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
