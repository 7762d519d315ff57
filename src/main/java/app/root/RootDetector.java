package app.root;

/**
 * 该类为root的检测基类。
 */
@Deprecated
public interface RootDetector {


    /**
     * 判断是否为root
     *
     * @return 如果设备被root，返回true。
     */
    @Deprecated
    boolean isRooted();
}
