// Stand-in for the game engine's script bridge: hands each message to the listener the script side set.
package com.cocos.lib;

public class JsbBridge {
    private static ICallback callback;

    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    public static void setCallback(ICallback scriptCallback) {
        callback = scriptCallback;
    }

    public static void sendToScript(String arg0, String arg1) {
        if (callback != null) {
            callback.onScript(arg0, arg1);
        }
    }
}
