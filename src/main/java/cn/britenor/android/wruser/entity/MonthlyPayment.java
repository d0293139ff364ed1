/*
 * Bean for one payment entry: a period count plus two prices, with no calculation of its own.
 */
package cn.britenor.android.wruser.entity;

public class MonthlyPayment {

    private int periods;
    /**
     * Prices are float, so amounts carry binary rounding; 0.1, for example, is not stored exactly.
     */
    private float principalPrice;
    private float synthesisPrice;

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public float getPrincipalPrice() {
        return principalPrice;
    }

    public void setPrincipalPrice(float principalPrice) {
        this.principalPrice = principalPrice;
    }

    public float getSynthesisPrice() {
        return synthesisPrice;
    }

    public void setSynthesisPrice(float synthesisPrice) {
        this.synthesisPrice = synthesisPrice;
    }

}
