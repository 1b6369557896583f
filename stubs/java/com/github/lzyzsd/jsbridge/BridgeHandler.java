// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): a Java handler for messages sent
// from the page's JavaScript through BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    /**
     * @param data     the message text from the page
     * @param function reply channel, or null when the page asked for no reply
     */
    void handler(String data, CallBackFunction function);
}
