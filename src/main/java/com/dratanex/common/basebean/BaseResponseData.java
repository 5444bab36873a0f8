/*
 * Generic holder for a parsed answer envelope: a numeric code, a message and a typed payload, with
 * isOk testing the code against 200.
 */
package com.dratanex.common.basebean;

/**
 * The envelope of every cloud and NAS answer: {"code":int,"msg":string,"data":...}. Only code 200
 * is success.
 */
public class BaseResponseData<T> {
    private int code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only the code is checked, so a 200 envelope with null data still counts as ok.
     */
    public boolean isOk() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "BaseResponseData{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
