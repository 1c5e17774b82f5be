/*
 * An empty final class with no members.
 */
package cn.talletor.light_control;

public final class LightControlApp
{
}
