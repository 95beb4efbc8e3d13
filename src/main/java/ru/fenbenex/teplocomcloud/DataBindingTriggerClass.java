/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ru.fenbenex.teplocomcloud;

public class DataBindingTriggerClass {
}
