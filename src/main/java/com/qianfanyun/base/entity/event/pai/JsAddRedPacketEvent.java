package com.qianfanyun.base.entity.event.pai;

/**
 * A red packet was added for a web page; funcationName is its JS callback.
 */
public class JsAddRedPacketEvent {
    private String order_id;
    private String package_id;
    private String funcationName;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getFuncationName() {
        return funcationName;
    }

    public void setFuncationName(String funcationName) {
        this.funcationName = funcationName;
    }
}
