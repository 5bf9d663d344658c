package com.qianfanyun.base.entity.event.my;

/**
 * Result of opening a red packet for a web page: open is the callback status, object the packet data, err the error.
 */
public class JsOpenRedPacketEvent {
    private String functionName;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

     public Object object;
     public int open;
     public String err;
}
