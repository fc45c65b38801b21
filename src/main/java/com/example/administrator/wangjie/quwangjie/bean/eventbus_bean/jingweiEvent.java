/*
 * Carries three StringBuffer values as an event object; the constructor and setters keep the
 * references passed in, so later appends by whoever holds the same buffers show through the
 * getters.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

public class jingweiEvent {
    private StringBuffer buffer1;
    private StringBuffer buffer2;
    private StringBuffer buffer;

    public  jingweiEvent(StringBuffer buffer1,StringBuffer buffer2,StringBuffer buffer){
        this.buffer1=buffer1;
        this.buffer2=buffer2;
        this.buffer=buffer;
    }

    public StringBuffer getBuffer() {
        return buffer;
    }

    public void setBuffer(StringBuffer buffer) {
        this.buffer = buffer;
    }

    public StringBuffer getBuffer1() {
        return buffer1;
    }

    public void setBuffer1(StringBuffer buffer1) {
        this.buffer1 = buffer1;
    }

    public StringBuffer getBuffer2() {
        return buffer2;
    }

    public void setBuffer2(StringBuffer buffer2) {
        this.buffer2 = buffer2;
    }

    @Override
    public String toString() {
        // Only buffer1 and buffer2 appear in the text and buffer is left out, so two events that
        // differ only in buffer print alike.
        return "jingweiEvent{" +
                "buffer1='" + buffer1 + '\'' +
                ", buffer2='" + buffer2 + '\'' +
                '}';
    }
}
