/*
 * Distinguishes a top-level menu button from a second-level one; toString returns the stored
 * label.
 */
package analytics;

public enum MenuButton {
    MainMenuButton("MainMenuButton"),  // 首层菜单
    SubmenuButton("SubmenuButton"),  // 二级菜单
    ;

    public final String mValue;

    MenuButton(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
