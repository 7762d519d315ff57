package app.image;

/**
 * The group alias editor screen as AliasPresenter drives it.
 */
public interface AliasView extends MaskProgressHost {

    void setAlias(String alias, boolean focus);

    void onSetAliasSuccess();
}
