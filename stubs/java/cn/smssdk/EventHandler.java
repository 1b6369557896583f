// Stand-in for the MobTech SMSSDK (cn.smssdk): the listener RegisterActivity and ForgotActivity
// register to learn the outcome of sending and checking verification codes.
package cn.smssdk;

public abstract class EventHandler {
    /**
     * Called on a background thread.
     *
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   on error a Throwable whose message is JSON {"status":int,"detail":text};
     *               on success the phone number
     */
    public abstract void afterEvent(int event, int result, Object data);
}
