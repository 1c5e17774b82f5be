package cn.talletor.light_control.adapter;

/**
 * 情景列表的扩展监听器(暂无方法)
 */
public interface SceneSetExtraListener {
}
