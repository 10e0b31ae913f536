/*
 * Carries the result of one ad event: ad unit id, code, message and success flag, set and read
 * through plain accessors, with toString joining them into one pipe-separated line in the order
 * code, succ, msg, adUnitId.
 */
package com.evretix.game.adinterface;

public class AdMessage {
    private String adUnitId;
    private String code;
    private String msg;
    private boolean succ;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        // A null or empty text field prints as null, so output always has four fields; e.g. code
        // 3, succ false, empty msg, adUnitId u1 gives 3|false|null|u1.
        StringBuffer buffer = new StringBuffer();
        if (this.code != null && !this.code.isEmpty()) {
            buffer.append(this.code).append("|");
        } else {
            buffer.append("null").append("|");
        }
        buffer.append(this.succ).append("|");
        if (this.msg != null && !this.msg.isEmpty()) {
            buffer.append(this.msg).append("|");
        } else {
            buffer.append("null").append("|");
        }
        if (this.adUnitId != null && !this.adUnitId.isEmpty()) {
            buffer.append(this.adUnitId);
        } else {
            buffer.append("null");
        }
        return buffer.toString();
    }
}
