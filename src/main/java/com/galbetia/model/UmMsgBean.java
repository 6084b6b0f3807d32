package com.galbetia.model;

/**
 * A push message's text, posted on the EventBus when it arrives.
 */
public class UmMsgBean {
    public String text;

    public UmMsgBean(String text) {
        this.text = text;
    }
}
