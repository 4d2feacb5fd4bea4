package app.home.loader.ui.sidemenu.myinstitute.classes;

/**
 * One entry of the institute's class list.
 */
public class ClassItem {
    public int id;
    /**
     * A drawable resource id, passed to setImageResource.
     */
    public int image;
    public String name;

    public ClassItem(int id, int image, String name) {
        this.id = id;
        this.image = image;
        this.name = name;
    }
}
