// Stand-in for the SMSSDK's EventHandler: SMSSDK calls afterEvent with the outcome of an event.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
