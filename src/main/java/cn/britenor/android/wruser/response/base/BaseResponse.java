/*
 * Carries the status code and message that every reply shares. isSuccess and isTokenTimeout only
 * compare code with the two constants, so a code that was never set stays 0 and makes both return
 * false.
 */
package cn.britenor.android.wruser.response.base;

/**
 * 接口返回的公共部分：状态码和提示信息
 */
public class BaseResponse {

    /** 请求成功 */
    public static final int SUCCESS = 200;
    /** token过期 */
    public static final int TOKEN_TIMEOUT = -1;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean isTokenTimeout() {
        return code == TOKEN_TIMEOUT;
    }
}
