/*
 * Declares a package-private class with no members or behaviour.
 */
package cn.talletor.light_control.util;

class EmptyHolder {
}
