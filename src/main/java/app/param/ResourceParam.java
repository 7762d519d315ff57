/*
 * Read-only push parameter describing a resource by type code, name, size and path, with getters
 * and no setters.
 */
package app.param;

/**
 * 资源参数
 */
public class ResourceParam extends PushParam {

    private int type;

    private String name;

    private long size;

    private String path;

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }
}
