/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.quararen.yum.k71d49;

public class DataBindingTriggerClass {
}
