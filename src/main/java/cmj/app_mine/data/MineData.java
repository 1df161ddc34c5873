/*
 * Read-only row model for the mine list: a title, a message shown beside it (such as the cache
 * size), and a drawable resource id for the icon.
 */
package cmj.app_mine.data;

public class MineData {

    private String title;
    private String message;
    private int iconRes;

    public MineData(String title, String message, int iconRes) {
        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getIconRes() {
        return iconRes;
    }
}
