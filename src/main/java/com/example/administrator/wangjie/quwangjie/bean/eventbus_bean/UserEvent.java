/*
 * Immutable message holder whose toString returns the wrapped string fixed at construction.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

public class UserEvent {
    private String message;

    public UserEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
