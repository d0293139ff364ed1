package cn.britenor.android.wruser.event;

/**
 * Event types posted through EventBus, where subscribers pick events by class. Most carry no data;
 * PushMessageEvent carries a push message, and the two toolbar events carry a boolean.
 */
public class Events {

    public static class NotifyEvent{

    }

    public static class OrderEvent{

    }

    public static class LoginEvent{

    }

    public static class RefreshEvent{

    }

    /**
     * Posted by MyApplication when a custom push message arrives while the app is in the
     * foreground.
     */
    public static class PushMessageEvent{
        private com.umeng.message.a.a_2 message;

        public PushMessageEvent(com.umeng.message.a.a_2 message) {
            this.message = message;
        }

        public com.umeng.message.a.a_2 getMessage() {
            return message;
        }
    }

    public static class ToolbarShowEvent{
        private boolean hidden;

        public ToolbarShowEvent(boolean hidden) {
            this.hidden = hidden;
        }

        /**
         * The no-argument constructor leaves hidden false.
         */
        public ToolbarShowEvent() {
        }

        public boolean getHidden() {
            return hidden;
        }
    }

    public static class ToolbarHideEvent{
        private boolean hidden;

        /**
         * The no-argument constructor leaves hidden false, so getHidden returns false.
         */
        public ToolbarHideEvent() {
        }

        public ToolbarHideEvent(boolean hidden) {
            this.hidden = hidden;
        }

        public boolean getHidden() {
            return hidden;
        }
    }

    public static class ExitEvent{

    }

    public static class LogoutEvent{

    }
}
