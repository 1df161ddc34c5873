package cmj.baselibrary.data;

import java.util.ArrayList;

/**
 * 接口统一返回：成功标识、提示信息、附带值和数据数组
 */
public class BaseArrayResult<T> {

    public boolean success;
    public String msg;
    public String gift;
    public ArrayList<T> data;

    public boolean isSuccessRequest() {
        return success;
    }
}
