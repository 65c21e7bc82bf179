package particle;

/**
 * 粒子效果接口
 */
public interface Effect {

    /**
     * 启动粒子效果
     */
    void start();

    /**
     * 隐藏粒子效果
     */
    void hide();

    /**
     * 从容器中移除粒子效果视图
     */
    void remove();

}
