/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package cn.talletor.light_control.adapter;

public interface SceneMarker {
}
