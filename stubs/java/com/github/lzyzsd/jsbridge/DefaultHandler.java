// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): the handler for messages that
// name no registered handler (WebUrlActivity subclasses it).
package com.github.lzyzsd.jsbridge;

/** Base default handler: answers every message with an empty reply. */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
