package app.main.core.home.sidemenu.myinstitute.menu;

/**
 * One shortcut of the institute's section grid.
 */
public class MenuItem {
    /**
     * id picks the section in MenuAdapter.open. image is a drawable resource id.
     */
    public int id;
    public int image;
    public String name;

    public MenuItem(int id, int image, String name) {
        this.id = id;
        this.image = image;
        this.name = name;
    }
}
