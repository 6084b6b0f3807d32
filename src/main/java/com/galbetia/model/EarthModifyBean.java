/*
 * Declares an empty type with no fields or behavior.
 */
package com.galbetia.model;

public class EarthModifyBean {
}
