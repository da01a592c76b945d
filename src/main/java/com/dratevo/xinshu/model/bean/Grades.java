/*
 * Declares an empty class with no fields, methods or interfaces.
 */
package com.dratevo.xinshu.model.bean;

public class Grades {
}
