/*
 * Immutable event posted through RxBus. All three values are fixed at construction and read
 * through getters.
 */
package cmj.app_government.bus;

// RxBus 事件：request 事件号，type 所属对象（如机构 agid），data 附带值
public class MsgEvent {

    private final int request;
    private final int type;
    /**
     * The posters shown here pass a boxed Integer 1.
     */
    private final Object data;

    public MsgEvent(int request, int type, Object data) {
        this.request = request;
        this.type = type;
        this.data = data;
    }

    public int getRequest() {
        return request;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
