/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.talletor.light_control.entity;

public class TextEntitiy {

}
