// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): the reply channel a Java handler
// uses to answer a message sent from the page's JavaScript.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
