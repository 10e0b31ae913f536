/*
 * Forwards a string to a named method on a named Unity GameObject, either as given, through
 * toString, or as fastjson output.
 */
package com.evretix.game;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;

/**
 * 发送消息到Unity 给其他Object或组件
 */
public class UnityMessage {
    public static void sendMsg(String gameObjectName, String functionName, String message) {
        UnityPlayer.UnitySendMessage(gameObjectName, functionName, message);
    }

    public static void sendObject(String gameObjectName, String functionName, Object message) {
        // The message must be non-null, since toString is called on it directly.
        sendMsg(gameObjectName, functionName, message.toString());
    }

    public static void sendJson(String gameObjectName, String functionName, Object message) {
        sendMsg(gameObjectName, functionName, JSON.toJSONString(message));
    }
}
