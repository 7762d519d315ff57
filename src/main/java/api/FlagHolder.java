/*
 * Base type carrying an enabled flag that starts true; transient keeps it out of Java
 * serialization and, by default, Gson.
 */
package api;

public abstract class FlagHolder {

    protected transient boolean enabled = true;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }
}
