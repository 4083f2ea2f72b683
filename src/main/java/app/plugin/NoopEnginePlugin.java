/*
 * Implements gi.a_2 with empty attach and detach callbacks that take no action.
 */
package app.plugin;

/**
 * 占位插件，什么都不做。
 */
public class NoopEnginePlugin implements gi.a_2 {
    @Override
    public void onAttachedToEngine(b_2 binding) {
        // 不操作，仅保留空实现以满足接口。
    }

    @Override
    public void onDetachedFromEngine(b_2 binding) {
        // 同样什么都不做。
    }
}
