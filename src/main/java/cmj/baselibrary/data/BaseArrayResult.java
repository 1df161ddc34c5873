/*
 * Generic response envelope with a success flag, message, gift string and a list payload of T;
 * isSuccessRequest returns success.
 */
package cmj.baselibrary.data;

import java.util.ArrayList;

public class BaseArrayResult<T> {
    public boolean success;
    public String msg;
    public String gift;
    public ArrayList<T> data;

    public boolean isSuccessRequest() {
        return success;
    }
}
